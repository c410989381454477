/*
 * Drives the leave tab of HomeAct under Robolectric, filling the form with real clicks and touches
 * on its type and date dialogs, then reading back what the server kept through AppRun.api. Each UI
 * test starts from AppRun.loggedIn() and finds the LeaveFragment. It fills the form with submit,
 * pickTime and pickType, which need the main looper advanced after every step; idle() and
 * AppRun.until do that. The history and detail tests follow a submitted request into
 * LeaveHistoryAct and LeaveHistoryDetailAct. dayDiff checks LeavePresent's day arithmetic on its
 * own.
 */
package com.renrora.checkdepot.leave

import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.google.gson.Gson
import com.renrora.checkdepot.AppRun
import com.renrora.checkdepot.MyApplication
import com.renrora.checkdepot.R
import com.renrora.checkdepot.activity.home.HomeAct
import com.renrora.checkdepot.activity.home.fragment.leaveFragment.LeaveFragment
import com.renrora.checkdepot.activity.home.fragment.leaveFragment.dialog.RequestSuccessDialog
import com.renrora.checkdepot.activity.home.fragment.leaveFragment.dialog.SelectLeaveTypeDialog
import com.renrora.checkdepot.activity.home.fragment.leaveFragment.present.LeavePresent
import com.renrora.checkdepot.activity.leave.LeaveHistoryAct
import com.renrora.checkdepot.activity.leave.LeaveHistoryDetailAct
import com.renrora.checkdepot.activity.leave.dialog.DialogFragmentWindow
import com.renrora.checkdepot.activity.login.LoginWithCodeAct
import org.joda.time.LocalDate
import org.joda.time.Months
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The leave tab, its history and one request, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class LeaveTest {
    /**
     * Joda's LocalDate() is the current date in the default zone. Tomorrow may fall in the next
     * month, which pickTime handles by swiping the calendar forward.
     */
    private val today = LocalDate()
    private val tomorrow = today.plusDays(1)

    @Test
    fun requestLeave() {
        val home = AppRun.loggedIn()
        val f = leaveTab(home)
        assertEquals("云帆示例储备库", f.titleTv.text.toString())
        assertTrue(f.leavePersonTv.text.startsWith("巡检员"))
        submit(f, "家中有事")
        // A successful commit empties every form field, and later tests use this as the sign that
        // the request went through.
        listOf(f.leaveTypeTv, f.startTimeTv, f.endTimeTv, f.totalTimeTv, f.reasonEdt).forEach { assertEquals("", it.text.toString()) }
        // single() fails unless exactly one leave exists for this user, so each test relies on
        // starting with no leaves kept.
        val kept = serverLeaves().single()
        // Gson reads JSON numbers in an untyped Map as Double, hence 1.0 and 7.0. The leave_type_7
        // row that submit picks is stored as 7.
        assertEquals(1.0, kept["leaveStatus"])
        assertEquals(7.0, kept["leaveType"])
        assertEquals("家中有事", kept["leaveReason"])
        // Dates are stored apart from the half days: a morning start gives leaveStartRegion 0.0,
        // an afternoon end gives leaveEndRegion 1.0, and today morning to tomorrow afternoon
        // counts as 2.0 days.
        assertEquals("$today|$tomorrow|2.0|0.0|1.0", listOf("leaveStarttime", "leaveEndtime", "leaveLength", "leaveStartRegion", "leaveEndRegion").joinToString("|") { kept[it].toString() })
    }

    @Test
    fun unreadMark() {
        val home = AppRun.loggedIn()
        val f = leaveTab(home)
        // The badge on the fourth bottom tab is found by its "notify" tag, not by an id.
        val badge = home.bottomBar4.findViewWithTag<View>("notify")
        submit(f, "看病")
        // The red marks are only expected to change after HomeAct resumes, so each change on the
        // server is followed by resume.
        resume(home)
        AppRun.until { f.redDoyView.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, badge.visibility)
        // Fetching the detail through the API alone clears the unread state; the detail screen is
        // never opened here.
        call("app/leave/getLeaveDetail?leaveId=" + serverLeaves().single()["leaveId"])
        resume(home)
        AppRun.until { f.redDoyView.visibility == View.GONE }
        assertEquals(View.GONE, badge.visibility)
    }

    @Test
    fun leaveHistory() {
        val home = AppRun.loggedIn()
        submit(leaveTab(home), "回乡")
        val (list, detail) = openDetail(home)
        val row = list.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0)
        // A history row puts one space between the date and the half day, while the form's start
        // field puts two.
        assertEquals("丧假|$today 上午|$tomorrow 下午|2.0天", listOf(R.id.type_tv, R.id.start_time_tv, R.id.end_time_tv, R.id.time_length_tv).joinToString("|") { row.findViewById<TextView>(it).text })
        assertEquals(View.GONE, list.findViewById<View>(R.id.no_data_layout).visibility)
        // The row hands the server's leaveId to the detail screen as the "leaveId" string extra.
        assertEquals(serverLeaves().single()["leaveId"], detail.intent.getStringExtra("leaveId"))
    }

    @Test
    fun leaveDetail() {
        val home = AppRun.loggedIn()
        submit(leaveTab(home), "回乡")
        val d = openDetail(home).second
        // The detail screen fills its fields only after its own request returns, so the test waits
        // for the reason text.
        AppRun.until { d.reasonTv.text.isNotEmpty() }
        val shown = listOf(d.userNameTv, d.organizationTv, d.typeTv, d.startTimeTv, d.endTimeTv, d.reasonTv, d.timeLenghtTv).joinToString("|") { it.text }
        assertEquals("${MyApplication.instance?.userDetailBean?.userName}|云帆示例储备库|丧假|$today 上午|$tomorrow 下午|回乡|2.0天", shown)
        // The request is still at leaveStatus 1 here. The detail shows the ic_approval image and
        // keeps the approver row INVISIBLE, which still takes up its space.
        assertEquals(R.mipmap.ic_approval, shadowOf(d.imageView.background).createdFromResId)
        assertEquals(View.INVISIBLE, d.approverNameLayout.visibility)
    }

    @Test
    fun commitRefusals() {
        val home = AppRun.loggedIn()
        val f = leaveTab(home)
        // Each commit click must produce the given toast. The checks run as times, then type, then
        // reason, so each refusal is cleared before the next one is tested.
        fun commitSays(text: String) {
            click(f.commitTv)
            assertEquals(text, ShadowToast.getTextOfLatestToast())
        }
        commitSays("请检查请假开始时间和结束时间")
        // Swiping the calendar back a month from today is refused with a toast, and the date title
        // stays on today. pickTime then picks an afternoon start today.
        pickTime(f, f.startTimeTv, today, "下午") { cal, title ->
            swipe(cal, 1)
            assertEquals("不能选择比当前早的时间！", ShadowToast.getTextOfLatestToast())
            assertEquals(today.toString(), title.text.toString())
        }
        // An end at today morning before a start at today afternoon gives 0.0 days, and the commit
        // is still refused on the times.
        pickTime(f, f.endTimeTv, today, "上午")
        assertEquals("0.0天", f.totalTimeTv.text.toString())
        commitSays("请检查请假开始时间和结束时间")
        pickTime(f, f.endTimeTv, today, "下午")
        assertEquals("0.5天", f.totalTimeTv.text.toString())
        commitSays("请选择请假类型")
        pickType(f, R.id.leave_type_1)
        assertEquals("事假", f.leaveTypeTv.text.toString())
        commitSays("请填写请假事由")
        // an expired login sends the user to the login screen and keeps nothing
        f.reasonEdt.setText("有事")
        // The server refuses this token and the app opens LoginWithCodeAct; await fails if HomeAct
        // never starts it.
        MyApplication.instance?.userToken = "expired"
        click(f.commitTv)
        AppRun.await(home, LoginWithCodeAct::class.java)
    }

    @Test
    fun monthTurnedWithNoDay() {
        val home = AppRun.loggedIn()
        val f = leaveTab(home)
        pickType(f, R.id.leave_type_1)
        pickTime(f, f.startTimeTv, today, "上午")
        click(f.endTimeTv)
        // The end window is opened by hand so the month can be turned without picking a day.
        val d = f.activity!!.supportFragmentManager.fragments.filterIsInstance<DialogFragmentWindow>().last().dialog!!
        // -1 turns the calendar a month forward. Committing straight away leaves the end field
        // with no date, only a leading space before the half day.
        swipe(d.findViewById(R.id.miui9Calendar), -1)
        click(d.findViewById(R.id.commit_tv))
        assertTrue(f.endTimeTv.text.startsWith(" "))
        f.reasonEdt.setText("有事")
        click(f.commitTv)
        // The empty date is refused only after a delay, so the test waits for the toast and then
        // checks that the server kept nothing.
        AppRun.until { ShadowToast.getTextOfLatestToast() == "请假开始时间和结束时间不能为空" }
        assertTrue(serverLeaves().isEmpty())
        // Picking a proper end date after the refusal is enough for the same form to go through.
        pickTime(f, f.endTimeTv, tomorrow, "下午")
        click(f.commitTv)
        AppRun.until { f.leaveTypeTv.text.isEmpty() }
        assertEquals("$today|$tomorrow", serverLeaves().single().let { "${it["leaveStarttime"]}|${it["leaveEndtime"]}" })
    }

    @Test
    fun tabRemadeAndScreenStoppedMidRequest() {
        val home = AppRun.loggedIn()
        val f = leaveTab(home)
        assertEquals(Lifecycle.State.RESUMED, f.lifecycle.currentState)
        // the tab's view is made again, as a pager does with a page it dropped: requests still answer it
        home.supportFragmentManager.run { beginTransaction().detach(f).commitNow(); beginTransaction().attach(f).commitNow() }
        pickType(f, R.id.leave_type_7)
        // the date window stays usable when the screen goes to the background and comes back under it
        pickTime(f, f.startTimeTv, today, "上午") { _, _ ->
            InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(home); callActivityOnStop(home); callActivityOnRestart(home); callActivityOnStart(home); callActivityOnResume(home) }
            idle()
        }
        pickTime(f, f.endTimeTv, tomorrow, "下午")
        f.reasonEdt.setText("回乡")
        click(f.commitTv)
        AppRun.until { f.leaveTypeTv.text.isEmpty() }
        assertEquals(1, serverLeaves().size)
        // the screen's state is saved before the success window's timer closes it
        val ok = f.activity!!.supportFragmentManager.fragments.filterIsInstance<RequestSuccessDialog>().last()
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Any throwable that reaches the default handler is collected instead of ending the run.
        // The old handler is put back in finally, so other tests keep it.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(home); callActivityOnSaveInstanceState(home, Bundle()); callActivityOnStop(home) }
            // The wait ends when the dialog has left the fragment manager or when something
            // crashed; the assertion below tells which.
            AppRun.until { !ok.isAdded || crashes.isNotEmpty() }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        assertEquals(listOf<Throwable>(), crashes)
    }

    @Test
    fun dayDiff() {
        val p = LeavePresent()
        // getDayDiff returns end minus start in whole days. 2024 is a leap year, so 28 Feb to 1
        // Mar spans 29 Feb and gives 2, and going back from 1 Mar to 27 Feb gives -3.
        assertEquals(0, p.getDayDiff("2024-02-28", "2024-02-28"))
        assertEquals(2, p.getDayDiff("2024-02-28", "2024-03-01"))
        assertEquals(-3, p.getDayDiff("2024-03-01", "2024-02-27"))
        // An empty end date gives 0 instead of an error.
        assertEquals(0, p.getDayDiff("2024-03-01", ""))
    }

    /**
     * first throws NoSuchElementException if HomeAct holds no LeaveFragment; the cast cannot fail
     * after the type check.
     */
    private fun leaveTab(home: HomeAct) = home.supportFragmentManager.fragments.first { it is LeaveFragment } as LeaveFragment

    /**
     * Moves the main looper's clock on 50 ms and runs whatever falls due, so work posted by a
     * click runs before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    private fun click(v: View) {
        v.performClick()
        idle()
    }

    private fun touch(v: View, x1: Float, y1: Float, x2: Float, y2: Float) {
        // Both events share the down time t, and the up comes 100 ms later, so the view sees one
        // short gesture from (x1, y1) to (x2, y2).
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0),
            MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x2, y2, 0)).forEach { v.dispatchTouchEvent(it) }
        idle()
    }

    /** Swipes the calendar a month on (-1) or back (1). */
    private fun swipe(cal: View, way: Int) = touch(cal, cal.width * (0.5f - way * 0.4f), cal.height / 2f, cal.width * (0.5f + way * 0.4f), cal.height / 2f)

    /** Picks [date] on the calendar and [half] on the wheel in the window that [field] opens, then commits it. */
    private fun pickTime(f: LeaveFragment, field: View, date: LocalDate, half: String, before: (View, TextView) -> Unit = { _, _ -> }) {
        click(field)
        val d = f.activity!!.supportFragmentManager.fragments.filterIsInstance<DialogFragmentWindow>().last().dialog!!
        val cal = d.findViewById<View>(R.id.miui9Calendar)
        before(cal, d.findViewById(R.id.date_title_tv))
        // One forward swipe is made per month between today's month and the target month; 30 Jun
        // to 1 Jul gives one. swipe(cal, -1) drags from 90% to 10% of the width.
        repeat(Months.monthsBetween(today.withDayOfMonth(1), date.withDayOfMonth(1)).months) { swipe(cal, -1) }
        // The grid is taken to start on Sunday. Joda's dayOfWeek runs from 1 for Monday to 7 for
        // Sunday, so % 7 puts Sunday at 0. For a month starting on Wednesday (3), day 15 is cell 3
        // + 14 = 17: column 3, week row 2.
        val cell = date.withDayOfMonth(1).dayOfWeek % 7 + date.dayOfMonth - 1
        val x = (cell % 7 + 0.5f) * cal.width / 7
        // The view is taken as seven equal rows with the first above the dates, so week row 2 is
        // tapped at 3.5/7 of the height and column 3 at 3.5/7 of the width.
        val y = (cell / 7 + 1.5f) * cal.height / 7
        touch(cal, x, y, x, y)
        val title = d.findViewById<TextView>(R.id.time_title_tv)
        click(title)
        val loop = d.findViewById<View>(R.id.loop_view)
        // If the wheel already shows [half], the centre is tapped; otherwise the tap lands 40 dp
        // lower, converted to pixels by the screen density, to reach the next item.
        val y2 = loop.height / 2f + (if (title.text == half) 0 else 1) * 40 * loop.resources.displayMetrics.density
        touch(loop, loop.width / 2f, y2, loop.width / 2f, y2)
        // 400 ms lets the wheel settle before the chosen half is read back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        // Both titles must show the wanted values, so a missed tap fails here rather than at
        // commit.
        assertEquals(date.toString() + half, d.findViewById<TextView>(R.id.date_title_tv).text.toString() + title.text)
        click(d.findViewById(R.id.commit_tv))
    }

    private fun pickType(f: LeaveFragment, id: Int) {
        click(f.leaveTypeLayout)
        click(f.activity!!.supportFragmentManager.fragments.filterIsInstance<SelectLeaveTypeDialog>().last().dialog!!.findViewById(id))
    }

    /** Fills the form (丧假, today 上午 to tomorrow 下午) and commits it; the success dialog shows until its timer closes it. */
    private fun submit(f: LeaveFragment, reason: String) {
        pickType(f, R.id.leave_type_7)
        pickTime(f, f.startTimeTv, today, "上午")
        pickTime(f, f.endTimeTv, tomorrow, "下午")
        // The start field shows two spaces before its half day and the end field one; 2.0 days is
        // the length for today morning to tomorrow afternoon.
        assertEquals("$today  上午|$tomorrow 下午|2.0天", "${f.startTimeTv.text}|${f.endTimeTv.text}|${f.totalTimeTv.text}")
        f.reasonEdt.setText(reason)
        click(f.commitTv)
        // The form clears only after the server has accepted the request.
        AppRun.until { f.leaveTypeTv.text.isEmpty() }
        val ok = f.activity!!.supportFragmentManager.fragments.filterIsInstance<RequestSuccessDialog>().last()
        assertEquals("提交成功！", ok.contentTv.text.toString())
        assertTrue(ok.dialog!!.isShowing)
        // Waiting for the dialog to hide keeps it from covering the next step.
        AppRun.until { ok.dialog?.isShowing != true }
    }

    /** Opens the history from right_img and its first row; returns both screens. */
    private fun openDetail(home: HomeAct): Pair<LeaveHistoryAct, LeaveHistoryDetailAct> {
        click(leaveTab(home).rightImg)
        val list = AppRun.await(home, LeaveHistoryAct::class.java)
        val rv = list.findViewById<RecyclerView>(R.id.recycler_view)
        // Rows appear only after the list's request returns.
        AppRun.until { rv.childCount > 0 }
        rv.getChildAt(0).performClick()
        return list to AppRun.await(list, LeaveHistoryDetailAct::class.java)
    }

    private fun resume(home: HomeAct) {
        // The activity pauses and resumes without stopping, so HomeAct's onResume runs again while
        // its views stay.
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(home); callActivityOnResume(home) }
        idle()
    }

    /**
     * Parsing into Map::class.java gives untyped maps and lists, so numbers come back as Double.
     */
    private fun call(path: String): Map<*, *> = Gson().fromJson(AppRun.api(path), Map::class.java)

    /**
     * The leaves are read from message.records; a response of any other shape makes the casts
     * throw.
     */
    private fun serverLeaves(): List<Map<*, *>> = ((call("app/leave/getLeaveList")["message"] as Map<*, *>)["records"] as List<*>).map { it as Map<*, *> }
}
