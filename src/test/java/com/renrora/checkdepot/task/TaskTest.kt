/*
 * Drives HomeAct's task tab and the screens it opens through clicks, hand-made touch drags and
 * direct calls, against data served through AppRun. Rows are read only from the RecyclerView's
 * attached children after the main looper is advanced, which is why the class runs on a 1200 dp
 * tall screen and why the helpers call settle before reading. Opening a row waits for the target
 * screen and then for its detail, and commit answers the TaskCommitDailog a button opens. A test
 * can therefore step a task from claim to complete by reopening it between steps. The last test
 * prepends twelve extra tasks to the data and walks each paged list with them.
 */
package com.renrora.checkdepot.task

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.renrora.checkdepot.AppRun
import com.renrora.checkdepot.R
import com.renrora.checkdepot.activity.home.HomeAct
import com.renrora.checkdepot.activity.home.fragment.inspectionFragment.InspectionFragment
import com.renrora.checkdepot.activity.home.fragment.signFragment.SignFragment
import com.renrora.checkdepot.activity.home.fragment.taskFragment.TaskFragment
import com.renrora.checkdepot.activity.inspection.InspectionAct
import com.renrora.checkdepot.activity.inspection.InspectionSearchAct
import com.renrora.checkdepot.activity.inspection.SelectTaskAct
import com.renrora.checkdepot.activity.task.SystemNotifactionAct
import com.renrora.checkdepot.activity.task.TaskAct
import com.renrora.checkdepot.activity.task.TaskSearchAct
import com.renrora.checkdepot.activity.task.dialog.TaskCommitDailog
import com.renrora.checkdepot.activity.userCenter.NotificationCenterAct
import com.renrora.checkdepot.bean.TaskDetailBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The task tab, a task's detail with claim and complete, the task search and system notices. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class TaskTest {
    /**
     * Organisation name from the served data; it is expected as the tab title, the task title, and
     * a notice's title and sender.
     */
    private val org = "云帆示例储备库"

    @Test
    fun myTasksShowTasksAndNoticesWithBadgeRefreshAndLoadMore() {
        val home = AppRun.loggedIn()
        val list = tab(home).findViewById<RecyclerView>(R.id.recycler_view)
        // The five rows mix tasks and system notices, and the left icon tells them apart.
        AppRun.until { rows(list).size == 5 }
        assertEquals(org, tab(home).findViewById<TextView>(R.id.title_tv).text.toString())
        val task = row(list, "春季粮情巡检")
        assertEquals("检查各仓粮温、湿度及虫害情况，发现异常及时上报。", text(task, R.id.content_tv))
        assertEquals("2024-02-28 09:30:00", text(task, R.id.date_tv))
        // An unread task shows its dot and the unread icon.
        assertEquals(View.VISIBLE, task.findViewById<View>(R.id.dot_tv).visibility)
        assertEquals(R.mipmap.ic_unread_task, icon(task))
        assertEquals(R.mipmap.ic_system_notification, icon(row(list, "系统升级通知")))
        // badge reads the view tagged "notify" in the bottom bar.
        assertEquals(View.VISIBLE, badge(home))

        // The task is read elsewhere (the same account on another phone); a pull down shows it.
        AppRun.api("app/patrolTask/getPatrolTaskDetail?taskId=101&type=1")
        val refresh = tab(home).findViewById<View>(R.id.refresh_layout)
        // Dragging down 400 px from the middle is a pull to refresh.
        drag(refresh, 400f)
        // The extra settle inside the condition advances the looper between checks so the refresh
        // can land.
        AppRun.until { settle(); row(list, "春季粮情巡检").findViewById<View>(R.id.dot_tv).visibility == View.GONE }
        // The refresh replaces rows rather than adding to them.
        assertEquals(5, rows(list).size)
        // Dragging up is a load more; translationY back at 0 shows the list has slid back, and the
        // count must stay at five.
        drag(refresh, -400f)
        AppRun.until { settle(); list.translationY == 0f }
        assertEquals(5, rows(list).size)
    }

    @Test
    fun openTaskClaimThenCompleteIt() {
        val home = AppRun.loggedIn()
        val list = tab(home).findViewById<RecyclerView>(R.id.recycler_view)
        AppRun.until { rows(list).size == 5 }

        // Each open waits until task_name_tv shows the title, so the assertions below read loaded
        // detail.
        var task = open(home, list, "春季粮情巡检")
        assertEquals(org, text(task, R.id.title_tv))
        assertEquals("检查各仓粮温、湿度及虫害情况，发现异常及时上报。", text(task, R.id.task_content_tv))
        assertTrue(text(task, R.id.inspector_tv).startsWith("巡检员"))
        assertEquals("2024-03-01 08:00:00", text(task, R.id.start_time_tv))
        assertEquals("2030-12-31 18:00:00", text(task, R.id.end_time_tv))
        assertEquals("东区粮库、西区粮库", text(task, R.id.depot_infor_tv))
        // Before a claim, tbc_ll shows and the button reads 确认; the dialog's tip tells which
        // action the button takes.
        assertEquals(View.VISIBLE, task.findViewById<View>(R.id.tbc_ll).visibility)
        assertEquals("确认", text(task, R.id.comfirm_tv))
        commit(task, "确定领取派发的任务吗？")
        // A successful claim closes the detail screen, so the next step reopens it from the list.
        AppRun.until { task.isFinishing }

        task = open(home, list, "春季粮情巡检")
        // After the claim, the executing section shows and the button turns to 完成.
        assertEquals(View.VISIBLE, task.findViewById<View>(R.id.executing_ll).visibility)
        assertEquals("完成", text(task, R.id.comfirm_tv))
        commit(task, "确定完成派发的任务吗？")
        AppRun.until { task.isFinishing }

        task = open(home, list, "春季粮情巡检")
        // Once the task is completed, the button is hidden and the list row switches to the read
        // icon with no dot.
        assertEquals(View.VISIBLE, task.findViewById<View>(R.id.complete_ll).visibility)
        assertEquals(View.GONE, task.findViewById<View>(R.id.comfirm_tv).visibility)
        AppRun.until { settle(); icon(row(list, "春季粮情巡检")) == R.mipmap.ic_readed_task }
        assertEquals(View.GONE, row(list, "春季粮情巡检").findViewById<View>(R.id.dot_tv).visibility)

        // the task as a whole still waits for claims while this inspector works on it: the button does what it shows
        task.getTaskDetailSuccess(TaskDetailBean(taskId = "101", taskTitle = "春季粮情巡检", taskStatus = 1, userStatus = 2))
        assertEquals("完成", text(task, R.id.comfirm_tv))
        commit(task, "确定完成派发的任务吗？")
    }

    @Test
    fun searchTasksByTitleAndClear() {
        val home = AppRun.loggedIn()
        tab(home).findViewById<View>(R.id.right_img).performClick()
        val search = AppRun.await(home, TaskSearchAct::class.java)
        val list = search.findViewById<RecyclerView>(R.id.recycler_view)
        AppRun.until { rows(list).size == 5 }
        // The keyword 消防 is expected to match one task.
        search.findViewById<TextView>(R.id.search_edittext).text = "消防"
        search.findViewById<View>(R.id.start_search).performClick()
        AppRun.until { rows(list).size == 1 }
        assertEquals("检查灭火器、消防栓及应急通道是否完好畅通。", text(rows(list)[0], R.id.content_tv))
        // Clearing the keyword brings back all five rows.
        search.findViewById<View>(R.id.delete_img).performClick()
        AppRun.until { rows(list).size == 5 }
    }

    @Test
    fun readSystemNoticeFromListAndNotificationCentre() {
        val home = AppRun.loggedIn()
        val list = tab(home).findViewById<RecyclerView>(R.id.recycler_view)
        AppRun.until { rows(list).size == 5 }
        // Notices open SystemNotifactionAct, so the wait is on content_tv instead of the task
        // name.
        val notice = open(home, list, "系统升级通知", SystemNotifactionAct::class.java)
        assertEquals("系统将于本周六22:00至24:00进行升级维护，期间暂停服务。", text(notice, R.id.content_tv))
        assertEquals("2024-03-05 17:00:00", text(notice, R.id.date_tv))
        assertEquals(org, text(notice, R.id.title_tv))
        assertEquals(org, text(notice, R.id.from_tv))
        // Reading the notice clears its dot in the home list.
        AppRun.until { settle(); row(list, "系统升级通知").findViewById<View>(R.id.dot_tv).visibility == View.GONE }

        home.findViewById<View>(R.id.notification_layout).performClick()
        val centre = AppRun.await(home, NotificationCenterAct::class.java)
        val notices = centre.findViewById<RecyclerView>(R.id.recycler_view)
        // The notification centre lists two notices.
        AppRun.until { rows(notices).size == 2 }
        open(centre, notices, "安全生产月活动", SystemNotifactionAct::class.java).let {
            assertEquals("请各岗位人员认真学习安全生产规程，做好巡检记录。", text(it, R.id.content_tv))
        }
        // This row is looked up in the home tab's list, so reading a notice in the centre must
        // also clear its dot there.
        AppRun.until { settle(); row(list, "安全生产月活动").findViewById<View>(R.id.dot_tv).visibility == View.GONE }
        // The badge stays visible after both notices are read.
        assertEquals(View.VISIBLE, badge(home))
    }

    @Test
    fun refusalsAndEmptySearch() {
        val home = AppRun.loggedIn()
        val list = tab(home).findViewById<RecyclerView>(R.id.recycler_view)
        AppRun.until { rows(list).size == 5 }
        val revoked = open(home, list, "汛期防水巡查（已撤销）")
        // Claiming a revoked task brings a toast and leaves the screen open.
        commit(revoked, "确定领取派发的任务吗？")
        AppRun.until { ShadowToast.getTextOfLatestToast() == "该任务已撤销" }
        assertTrue(!revoked.isFinishing)

        tab(home).findViewById<View>(R.id.right_img).performClick()
        val search = AppRun.await(home, TaskSearchAct::class.java)
        search.findViewById<TextView>(R.id.search_edittext).text = "不存在的任务"
        search.findViewById<View>(R.id.start_search).performClick()
        // An empty result shows no_data_layout and hides the refreshing list.
        AppRun.until { search.findViewById<View>(R.id.no_data_layout).visibility == View.VISIBLE }
        assertEquals(View.GONE, search.findViewById<View>(R.id.refresh_layout).visibility)
    }

    @Test
    fun listsAskForAFailedPageAgain() {
        // Twelve extra tasks with ids 51 to 512; %02d pads the day of crttime, so 3 gives day 03.
        // Each entry ends with a comma.
        val extra = (1..12).joinToString("") {
            """{"taskId": "5$it", "orgId": "1", "taskTitle": "加查任务$it", "taskContent": "加查$it", "taskStarttime": "2024-03-01 08:00:00",
              "taskEndtime": "2030-12-31 18:00:00", "taskRevoke": 0, "crttime": "2024-01-${"%02d".format(it)} 08:00:00",
              "depots": [{"depotId": "5$it", "depotName": "加查库$it", "items": [{"numberId": "5$it", "numberName": "1号仓"}]}]},"""
        }
        // Inserting the entries right after the array's opening bracket keeps the JSON valid,
        // because each entry ends with a comma and the original first task follows it. The task
        // tab and the search then hold 5 + 12 = 17 rows.
        AppRun.withData({ it.replaceFirst("\"tasks\": [", "\"tasks\": [$extra") }) { home ->
            AppRun.failedLoadMoreThenAgain(tab(home), 17)
            tab(home).findViewById<View>(R.id.right_img).performClick()
            AppRun.failedLoadMoreThenAgain(AppRun.await(home, TaskSearchAct::class.java), 17)
            // page finds the first fragment of a class in HomeAct, and view!! throws if that view
            // is not created.
            fun page(cls: Class<*>) = home.supportFragmentManager.fragments.first { cls.isInstance(it) }.view!!
            page(SignFragment::class.java).findViewById<View>(R.id.task_name_layout).performClick()
            // The task picker is opened from the sign page's task_name_layout and is expected to
            // reach 14 rows.
            AppRun.failedLoadMoreThenAgain(AppRun.await(home, SelectTaskAct::class.java), 14)
            // One patrol result per extra task, so the inspection history and its search each hold
            // 12.
            for (i in 1..12) AppRun.api("app/patrolResult/addPatrolResultData", mapOf("taskId" to "5$i", "depotId" to "5$i",
                "numberId" to "5$i", "numberName" to "1号仓", "resultContent" to "正常", "resultLevel" to "1"))
            page(InspectionFragment::class.java).findViewById<View>(R.id.right_img).performClick()
            val history = AppRun.await(home, InspectionAct::class.java)
            AppRun.failedLoadMoreThenAgain(history, 12)
            history.findViewById<View>(R.id.right_img).performClick()
            AppRun.failedLoadMoreThenAgain(AppRun.await(history, InspectionSearchAct::class.java), 12)
        }
    }

    /**
     * Advances the main looper's clock by 300 ms and runs everything posted for that window, so
     * layout and animations finish before views are read.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    /**
     * Only attached children are read, so rows off screen are not counted.
     */
    private fun rows(list: RecyclerView): List<View> {
        settle()
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Throws NoSuchElementException when no attached row has that title.
     */
    private fun row(list: RecyclerView, title: String) = rows(list).first { text(it, R.id.title_tv) == title }

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /**
     * Resource id the left image's background was created from, read through Robolectric's
     * drawable shadow.
     */
    private fun icon(row: View) = shadowOf(row.findViewById<View>(R.id.left_img).background).createdFromResId

    /**
     * View of the first TaskFragment in HomeAct; view!! throws if it is not created.
     */
    private fun tab(home: HomeAct) = home.supportFragmentManager.fragments.filterIsInstance<TaskFragment>().first().view!!

    private fun badge(home: HomeAct) = home.bottomBar1.findViewWithTag<View>("notify").visibility

    /**
     * Opens a non-task screen from a row and waits until its content_tv has text.
     */
    private fun <T : Activity> open(from: Activity, list: RecyclerView, title: String, cls: Class<T>): T {
        row(list, title).performClick()
        val screen = AppRun.await(from, cls)
        AppRun.until { text(screen, R.id.content_tv).isNotEmpty() }
        return screen
    }

    private fun open(from: Activity, list: RecyclerView, title: String): TaskAct {
        row(list, title).performClick()
        val task = AppRun.await(from, TaskAct::class.java)
        AppRun.until { text(task, R.id.task_name_tv) == title }
        return task
    }

    /**
     * Clicks the action button, polls the fragments until a TaskCommitDailog has a view, then
     * checks its tip and confirms. The dialog is captured inside the condition because it may not
     * exist yet on the first checks.
     */
    private fun commit(task: FragmentActivity, tip: String) {
        task.findViewById<View>(R.id.comfirm_tv).performClick()
        var dialog: TaskCommitDailog? = null
        AppRun.until { dialog = task.supportFragmentManager.fragments.filterIsInstance<TaskCommitDailog>().firstOrNull(); dialog?.view != null }
        assertEquals(tip, dialog!!.contentTv.text.toString())
        dialog!!.commitTv.performClick()
    }

    /**
     * Sends one down at the centre, four moves of a quarter of dy each, and an up at y + dy; for
     * dy = 400 the moves reach y + 100, 200, 300 and 400. The down time stays fixed while each
     * event takes the current time.
     */
    private fun drag(v: View, dy: Float) {
        val t = SystemClock.uptimeMillis()
        val x = v.width / 2f
        val y = v.height / 2f
        fun send(action: Int, yy: Float) = v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, x, yy, 0))
        send(MotionEvent.ACTION_DOWN, y)
        for (i in 1..4) send(MotionEvent.ACTION_MOVE, y + dy * i / 4)
        send(MotionEvent.ACTION_UP, y + dy)
    }
}
