/*
 * Drives the push flow, the foreground service and two test screens under Robolectric, reading the
 * results back through shadows of the application, the notification manager and pending intents.
 * Service starts collect in one queue on the application shadow, so each test drains that queue
 * before looking for the start it cares about, and the order of those drains matters. The push
 * test feeds the delivery intent that sendMessage queues into a hand-built MyIntentService and
 * checks the notification it posts. The service test builds MyService from the intent MainActivity
 * queued, and the screen test clicks MainActivity's buttons and swipes the calendar on SecondAct.
 */
package com.renrora.checkdepot.task

import android.app.Notification
import android.app.NotificationManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.igexin.sdk.PushManager
import com.renrora.checkdepot.AppRun
import com.renrora.checkdepot.MainActivity
import com.renrora.checkdepot.R
import com.renrora.checkdepot.SecondAct
import com.renrora.checkdepot.activity.home.SplashAct
import com.renrora.checkdepot.activity.leave.dialog.DialogFragmentWindow
import com.renrora.checkdepot.constants.Constants
import com.renrora.checkdepot.push.MyIntentService
import com.renrora.checkdepot.push.MyPushService
import com.renrora.checkdepot.service.MyService
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Push messages, the foreground service and the test screens, each from the class Android calls. */
@RunWith(RobolectricTestRunner::class)
class PushServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun pushMessageBecomesNotificationThatOpensTheApp() {
        // generateSequence ends at the first null, so this empties every start queued so far; the
        // later nextStartedService can then only return a start caused by sendMessage.
        val started = generateSequence { shadowOf(app).nextStartedService }.map { it.component!!.className }.toList()
        assertTrue(started.containsAll(listOf(MyPushService::class.java.name, MyIntentService::class.java.name)))
        // Two calls must give the same client id.
        assertEquals(PushManager.getInstance().getClientid(app), PushManager.getInstance().getClientid(app))

        // title and message become the notification's title and text, while type and bizID travel
        // as extras of the intent the notification opens.
        val payload = """{"title":"新任务","message":"请尽快领取春季粮情巡检","type":"1","bizID":"101"}"""
        assertTrue(PushManager.getInstance().sendMessage(app, payload.toByteArray()))
        val delivery = shadowOf(app).nextStartedService
        // The service is built by hand with the delivered intent; startCommand is given flags 0
        // and start id 1.
        Robolectric.buildService(MyIntentService::class.java, delivery).create().startCommand(0, 1)
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        AppRun.until { manager.allNotifications.isNotEmpty() }
        val n = manager.allNotifications[0]
        assertEquals("新任务", n.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("请尽快领取春季粮情巡检", n.extras.getString(Notification.EXTRA_TEXT))
        // savedIntent is the intent wrapped by the notification's PendingIntent.
        val open = shadowOf(n.contentIntent).savedIntent
        assertEquals(SplashAct::class.java.name, open.component!!.className)
        assertEquals("1", open.getStringExtra(Constants.PUSH_TYPE))
        assertEquals("101", open.getStringExtra(Constants.PUSH_BIZ_ID))
    }

    @Test
    fun mainActivityStartsForegroundServiceAndStopsItOnDestroy() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // first stops at MyService's start, and any earlier starts still in the queue are dropped
        // on the way.
        val intent = generateSequence { shadowOf(app).nextStartedService }.first { it.component!!.className == MyService::class.java.name }
        val started = System.currentTimeMillis()
        // Only create() runs here, with no startCommand, so the foreground notification read below
        // has to come from the service's onCreate.
        val service = Robolectric.buildService(MyService::class.java, intent).create().get()
        // Android wants startForeground within 5 s of startForegroundService, and the main thread free
        assertTrue(System.currentTimeMillis() - started < 5000)
        val n = shadowOf(service).lastForegroundNotification
        assertEquals(R.mipmap.ic_launcher_1, n.smallIcon.resId)
        assertEquals("收到一条重要通知", n.extras.getString(Notification.EXTRA_TITLE))
        main.destroy()
        // Destroying the activity must queue a stop for MyService.
        assertEquals(MyService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }

    @Test
    fun mainActivityOpensCalendarAndDialogThenCalendarShowsMonthAndYear() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.dialog_btn).performClick()
        AppRun.until { main.supportFragmentManager.fragments.filterIsInstance<DialogFragmentWindow>().any { it.dialog?.isShowing == true } }

        main.findViewById<View>(R.id.updata_btn).performClick()
        val second = AppRun.next(main) as SecondAct
        val today = LocalDate()
        // monthOfYear is an Int, so March is expected as "3", not "03".
        assertEquals("${today.monthOfYear}", second.findViewById<TextView>(R.id.month_tv).text.toString())
        assertEquals("${today.year}", second.findViewById<TextView>(R.id.year_tv).text.toString())

        val calendar = second.findViewById<View>(R.id.miui9Calendar)
        val t = SystemClock.uptimeMillis()
        val y = calendar.height / 2f
        // Down 10 px from the right edge, then up 10 px from the left edge on the same row 100 ms
        // later: a right-to-left swipe, which must move the calendar on by one month.
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, calendar.width - 10f, y, 0))
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10f, y, 0))
        // plusMonths rolls the year over, so from a December the month label becomes 1 and the
        // year label goes up by one.
        val next = today.plusMonths(1)
        assertEquals("${next.monthOfYear}", second.findViewById<TextView>(R.id.month_tv).text.toString())
        assertEquals("${next.year}", second.findViewById<TextView>(R.id.year_tv).text.toString())
    }
}
