/*
 * Robolectric tests that drive the logged-in home screen and the screens under its My tab: tabs,
 * badges, the update dialog, notices, avatar upload and feedback. Every test starts from
 * AppRun.loggedIn or AppRun.withData, which yield a HomeAct. Helpers click views and then idle the
 * main looper, and AppRun.until polls a condition until it holds. AppRun.next and AppRun.await
 * return the activity a screen started. Picker results are injected with pickResult, which matches
 * the request code the screen started with. Outcomes are checked on the views and in the server's
 * backend, which feedbacks reads by reflection.
 */
package com.renrora.checkdepot.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.os.SystemClock
import android.view.*
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.previewlibrary.GPreviewActivity
import com.renrora.checkdepot.AppRun
import com.renrora.checkdepot.MyApplication
import com.renrora.checkdepot.R
import com.renrora.checkdepot.activity.home.HomeAct
import com.renrora.checkdepot.activity.home.dialog.UpDateDialog
import com.renrora.checkdepot.activity.home.fragment.inspectionFragment.InspectionFragment
import com.renrora.checkdepot.activity.home.fragment.leaveFragment.LeaveFragment
import com.renrora.checkdepot.activity.home.fragment.myFragment.MyFragemnt
import com.renrora.checkdepot.activity.home.fragment.signFragment.SignFragment
import com.renrora.checkdepot.activity.home.fragment.taskFragment.TaskFragment
import com.renrora.checkdepot.activity.home.present.HomePresent
import com.renrora.checkdepot.activity.login.LoginWithCodeAct
import com.renrora.checkdepot.activity.task.SystemNotifactionAct
import com.renrora.checkdepot.activity.userCenter.*
import com.renrora.checkdepot.core.bean.MessageEvent
import com.vector.update_app.view.NumberProgressBar
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import java.nio.file.Files
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @Test
    fun homeTabsBadgesReloadAndExit() {
        val home = AppRun.loggedIn()
        val pager = home.findViewById<ViewPager>(R.id.view_pager)
        // page asks the adapter's getItem, so this checks the adapter's five pages in order, not
        // only the fragments that are attached.
        assertEquals(listOf(TaskFragment::class.java, SignFragment::class.java, InspectionFragment::class.java,
            LeaveFragment::class.java, MyFragemnt::class.java), (0 until 5).map { page(home, it).javaClass })
        // Bars are numbered from 1 and pages from 0, so bottom_bar_4 leads to page index 3.
        home.findViewById<View>(R.id.bottom_bar_4).performClick()
        assertEquals(3, pager.currentItem)
        // Setting the pager directly checks the other direction: the page drives which bar is
        // selected.
        pager.currentItem = 1
        assertTrue(home.findViewById<View>(R.id.bottom_bar_2).isSelected)

        // dot reads the visibility of the child tagged "notify" inside the bar with the given id.
        val dot = { id: Int -> home.findViewById<View>(id).findViewWithTag<View>("notify").visibility }
        // The events are posted in this order, so each hide code (30001, 40001) follows the show
        // code for the same bar and really changes the dot.
        for ((code, id, shown) in listOf(Triple(30000, R.id.bottom_bar_1, View.VISIBLE), Triple(30001, R.id.bottom_bar_1, View.GONE),
            Triple(40000, R.id.bottom_bar_4, View.VISIBLE), Triple(40001, R.id.bottom_bar_4, View.GONE))) {
            EventBus.getDefault().post(MessageEvent(code))
            AppRun.until { dot(id) == shown }
        }

        val app = MyApplication.getInstance()!!
        val phone = app.userDetailBean.userPhone
        // Blanking the phone first means the wait below can only end once event 50000 has refilled
        // userDetailBean with the remembered value.
        app.userDetailBean.userPhone = ""
        EventBus.getDefault().post(MessageEvent(50000))
        AppRun.until { app.userDetailBean.userPhone == phone }
        // the token request goes out to the address the app is set to; the stand-in knows no such call
        (AppRun.field(home, "presenter") as HomePresent).getUserToken()
        AppRun.until { ShadowToast.getTextOfLatestToast() == "HTTP 404 Not Found" }

        // After two back presses the latest toast must be the exit prompt and the activity must be
        // finishing.
        repeat(2) { home.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)) }
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertTrue(home.isFinishing)
    }

    @Test
    fun updateDialogDownloadsAndRefusesForeignFile() {
        val home = AppRun.loggedIn()
        // No click opens this dialog: updateDialog waits for the one the home screen shows by
        // itself after login.
        val dialog = updateDialog()
        assertEquals("1.1.0", text(dialog.window!!.decorView, R.id.version_name_tv))
        assertTrue(text(dialog.window!!.decorView, R.id.contact_tv).contains("优化巡检提交流程"))
        // updata_tv starts the download, and the progress bar appears at once.
        dialog.findViewById<View>(R.id.updata_tv).performClick()
        val npb = dialog.findViewById<NumberProgressBar>(R.id.npb)
        assertEquals(View.VISIBLE, npb.visibility)
        // The dialog closes itself when the download ends, so after that the bar must read 100 and
        // the file must be in cache/update with 4096 bytes.
        AppRun.until { !dialog.isShowing }
        assertEquals(100, npb.progress)
        assertEquals(4096L, File(home.cacheDir, "update/checkdepot-1.1.0.apk").length())
        // the downloaded file is no package of this app: no installer opens
        assertTrue(generateSequence { shadowOf(home).nextStartedActivity }.none { it.action == Intent.ACTION_VIEW })
    }

    @Test
    fun noNewerVersionNoDialogAndEmptyNoticeList() {
        // With versionCode 1 and an empty notice list, no update dialog may appear and the notice
        // screen shows its empty layout.
        withServer("[]") { home ->
            val notices = open(home, R.id.notification_layout) as NotificationCenterAct
            AppRun.until { notices.findViewById<View>(R.id.no_data_layout).visibility == View.VISIBLE }
            assertEquals(View.GONE, notices.findViewById<View>(R.id.recycler_view).visibility)
            // getShownDialogs keeps every dialog shown during the test, so this rules out an
            // update dialog at any point, not only one still open.
            assertTrue(ShadowDialog.getShownDialogs().none { it is UpDateDialog })
        }
    }

    @Test
    fun myTabShowsUserAndOpensScreens() {
        val phone = "13712345678"
        // loggedIn(phone) logs in with this number; the server data gives the name as the prefix
        // plus the phone and a fixed organisation.
        val home = AppRun.loggedIn(phone)
        home.findViewById<View>(R.id.bottom_bar_5).performClick()
        val my = page(home, 4).view!!
        assertEquals(listOf("巡检员$phone", phone, "云帆示例储备库"), listOf(R.id.user_name_tv, R.id.phone_tv, R.id.org_name_tv).map { text(my, it) })
        // Each My-tab row must open its own screen; open returns whatever activity the click
        // started.
        for ((id, cls) in listOf(R.id.user_infor_layout to UserInforAct::class.java, R.id.notification_layout to NotificationCenterAct::class.java,
            R.id.feed_back_layout to FeedBackAct::class.java, R.id.about_us_layout to AboutUsAct::class.java)) {
            assertTrue(cls.isInstance(open(home, id)))
        }
    }

    @Test
    fun avatarPickedUploadedShownAndPreviewed() {
        val home = AppRun.loggedIn()
        val info = open(home, R.id.user_infor_layout) as UserInforAct
        val app = MyApplication.getInstance()!!
        assertEquals(app.userDetailBean.userName, text(info.window.decorView, R.id.user_name_tv))
        // Granting both storage permissions up front lets the picker open with no permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*storage)
        click(info.findViewById(R.id.select_img))
        Thread.sleep(850) // PictureSelector ignores a second call within 800 ms, also one from the test before
        // menuItem finds the single view carrying this text in the latest dialog; single() throws
        // if there are none or several.
        menuItem("从相册选择").performClick()
        // 188 is the request code the album choice started with; pickResult answers only that
        // started activity.
        pickResult(info, 188, image("head.png"))
        // The upload replaces userPhoto with the URL it returns, so the wait ends on the http
        // prefix.
        AppRun.until { app.userDetailBean.userPhoto.startsWith("http") }
        assertTrue(app.userDetailBean.userPhoto.endsWith(".png"))
        click(info.findViewById(R.id.head_img))
        assertTrue(AppRun.next(info) is GPreviewActivity)
    }

    @Test
    fun avatarRefusalsAndUploadLock() {
        val home = AppRun.loggedIn()
        val info = open(home, R.id.user_infor_layout) as UserInforAct
        val app = RuntimeEnvironment.getApplication()
        // With storage denied, tapping select_img has to ask for the permissions instead of
        // opening the picker.
        shadowOf(app).denyPermissions(*storage)
        click(info.findViewById(R.id.select_img))
        // The request may come only after queued work runs, so it is polled for.
        AppRun.until { shadowOf(info).lastRequestedPermission != null }
        val req = shadowOf(info).lastRequestedPermission
        // Two denials, one for each of the two storage permissions requested, lead to the refusal
        // toast.
        info.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, IntArray(2) { PackageManager.PERMISSION_DENIED })
        AppRun.until { ShadowToast.getTextOfLatestToast() == "未授权无法使用该功能" }

        // camera result (909): while uploading, back is refused
        shadowOf(app).grantPermissions(*storage)
        click(info.findViewById(R.id.select_img))
        Thread.sleep(850) // PictureSelector ignores a second call within 800 ms, also one from the test before
        menuItem("拍照").performClick()
        pickResult(info, 909, image("cam.jpg"))
        // Back is tapped while the 909 upload is still running: it is refused with a toast and the
        // screen stays open.
        click(info.findViewById(R.id.back_img))
        assertEquals("正在上传头像，请稍候..", ShadowToast.getTextOfLatestToast())
        assertFalse(info.isFinishing)
        val user = MyApplication.getInstance()!!
        // The later steps start only after this first upload has finished.
        AppRun.until { user.userDetailBean.userPhoto.endsWith(".jpg") }

        // the session ended elsewhere: the upload's 1002 leads to the login
        AppRun.api("app/logout")
        Thread.sleep(850) // the picker refuses a second start within 800 ms (wall clock)
        click(info.findViewById(R.id.select_img))
        menuItem("拍照").performClick()
        pickResult(info, 909, image("again.jpg"))
        // await returns the login screen that the failed upload started from this screen.
        AppRun.await(info, LoginWithCodeAct::class.java)
    }

    @Test
    fun feedbackWithImagesIsKept() {
        val home = AppRun.loggedIn()
        val feed = open(home, R.id.feed_back_layout) as FeedBackAct
        val add = feed.findViewById<View>(R.id.add_img_layout)
        val list = feed.findViewById<RecyclerView>(R.id.img_recycler)
        Thread.sleep(850) // PictureSelector ignores a second call within 800 ms, also one from the test before
        click(add)
        // A commit with no text is refused with a toast before anything is sent.
        click(feed.findViewById(R.id.commit_tv))
        assertEquals("请填写您的意见", ShadowToast.getTextOfLatestToast())
        // All four images come back in one result with the album code 188.
        pickResult(feed, 188, *(1..4).map { image("f$it.png") }.toTypedArray())
        AppRun.until { list.childCount == 4 }
        // With four images the add tile is hidden, and deleting one brings it back.
        assertEquals(View.GONE, add.visibility)
        list.getChildAt(1).findViewById<View>(R.id.delete_img).performClick()
        AppRun.until { list.childCount == 3 }
        assertEquals(View.VISIBLE, add.visibility)

        feed.findViewById<TextView>(R.id.feed_edt).text = "仓库门锁损坏"
        click(feed.findViewById(R.id.commit_tv))
        AppRun.until { feed.isFinishing }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        // feedbacks reads what the server stored for this user; the first entry is checked.
        val kept = feedbacks(MyApplication.getInstance()!!.userDetailBean.userPhone).first()
        assertEquals("仓库门锁损坏", kept["suggestion"])
        // The photo URLs are stored joined by '#'; only the three images still shown after the
        // delete are sent.
        val photos = (kept["photo"] as String).split("#")
        assertEquals(3, photos.size)
        assertTrue(photos.all { it.startsWith("http") && it.endsWith(".png") })
    }

    @Test
    fun feedbackRetriesSendOnlyTheImagesShown() {
        val home = AppRun.loggedIn()
        val phone = MyApplication.getInstance()!!.userDetailBean.userPhone
        // write opens a new feedback screen, picks the images, makes a chosen request fail and
        // commits.
        fun write(images: List<File>, failing: Int): FeedBackAct {
            val feed = open(home, R.id.feed_back_layout) as FeedBackAct
            feed.findViewById<TextView>(R.id.feed_edt).text = "窗户破损"
            Thread.sleep(850) // PictureSelector ignores a second call within 800 ms
            click(feed.findViewById(R.id.add_img_layout))
            pickResult(feed, 188, *images.toTypedArray())
            // The argument picks which upcoming request fails: as the comments below show, 1 hits
            // an image upload, and 2, after a single upload, hits the feedback post.
            AppRun.failCall(failing)
            click(feed.findViewById(R.id.commit_tv))
            return feed
        }
        // one of two uploads fails; once the other is in, a retry sends both anew
        var feed = write(listOf(image("a.png"), image("b.png")), 1)
        // steps and imagePaths are private fields read by reflection; steps is 1 once the first
        // attempt has stopped with one upload in.
        AppRun.until { AppRun.field(feed, "steps") == 1 }
        // imagePaths ends each URL with '#'; trimmed, it is the URL that got in, and the retry
        // must not reuse it.
        var stale = AppRun.field(feed, "imagePaths").toString().trimEnd('#')
        click(feed.findViewById(R.id.commit_tv))
        AppRun.until { feed.isFinishing }
        var sent = (feedbacks(phone).first()["photo"] as String).split("#")
        assertEquals(2, sent.size)
        assertFalse(sent.contains(stale))
        // the upload goes through and the feedback fails; the image is swapped for another before the retry
        feed = write(listOf(image("c.png")), 2)
        AppRun.until { ShadowToast.getTextOfLatestToast() == "网络连接失败" }
        // The upload succeeded before the feedback post failed, so its URL is still held.
        stale = AppRun.field(feed, "imagePaths").toString()
        assertTrue(stale.isNotEmpty())
        val list = feed.findViewById<RecyclerView>(R.id.img_recycler)
        AppRun.until { list.childCount == 1 }
        // Deleting the only image and picking d.png means the retry must upload d and must not
        // send the held URL.
        list.getChildAt(0).findViewById<View>(R.id.delete_img).performClick()
        Thread.sleep(850)
        click(feed.findViewById(R.id.add_img_layout))
        pickResult(feed, 188, image("d.png"))
        click(feed.findViewById(R.id.commit_tv))
        AppRun.until { feed.isFinishing }
        sent = (feedbacks(phone).first()["photo"] as String).split("#")
        assertEquals(1, sent.size)
        assertTrue(sent[0].endsWith(".png") && sent[0] != stale)
    }

    @Test
    fun noticesPagedRefreshedAndOpened() {
        // Twelve notices with ids 91 to 912 and titles numbered 1 to 12.
        val twelve = (1..12).joinToString(",", "[", "]") {
            """{"id":"9$it","orgId":"","title":"通知$it","content":"内容$it","crttime":"2024-05-${"%02d".format(it)} 08:00:00"}"""
        }
        withServer(twelve) { home ->
            val act = open(home, R.id.notification_layout) as NotificationCenterAct
            val list = act.findViewById<RecyclerView>(R.id.recycler_view)
            val refresh = act.findViewById<View>(R.id.refresh_layout)
            // The first page holds ten notices.
            AppRun.until { list.adapter!!.itemCount == 10 && list.childCount > 0 }
            // Scrolling to the end and then dragging upward (negative dy) loads the next page,
            // which brings the count to 12.
            list.scrollBy(0, 100_000)
            pull(refresh, -400f)
            AppRun.until { list.adapter!!.itemCount == 12 }
            list.scrollToPosition(0)
            // The main looper runs 100 ms of delayed work before the downward pull.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            // Dragging down refreshes the list back to its first page of ten.
            pull(refresh, 400f)
            AppRun.until { list.adapter!!.itemCount == 10 && list.childCount > 0 }
            assertEquals("通知12", text(list.getChildAt(0), R.id.title_tv))
            click(list.getChildAt(0).findViewById(R.id.root_view))
            // A tap on the first row opens the notice screen with the notice's id as taskId.
            assertEquals("912", AppRun.await(act, SystemNotifactionAct::class.java).intent.getStringExtra("taskId"))
        }
    }

    /**
     * Both storage permissions are granted or denied together in the avatar tests.
     */
    private val storage = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    /**
     * Idling the main looper lets everything the click posted run before the next step.
     */
    private fun click(v: View) {
        v.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun updateDialog(): UpDateDialog {
        // Waits for a showing update dialog and takes the latest one.
        AppRun.until { ShadowDialog.getShownDialogs().any { it is UpDateDialog && it.isShowing } }
        return ShadowDialog.getShownDialogs().last { it is UpDateDialog && it.isShowing } as UpDateDialog
    }

    private fun open(home: HomeAct, id: Int): Activity {
        // The My tab (bar 5, page index 4) must be selected before its rows can be clicked.
        home.findViewById<View>(R.id.bottom_bar_5).performClick()
        click(page(home, 4).view!!.findViewById(id))
        return AppRun.next(home)
    }

    /**
     * Callers read view from the result, so this relies on getItem returning the fragment the
     * pager has attached.
     */
    private fun page(home: HomeAct, i: Int) = (home.findViewById<ViewPager>(R.id.view_pager).adapter as FragmentPagerAdapter).getItem(i)

    private fun menuItem(text: String) = ArrayList<View>().also {
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT)
    }.single()

    private fun image(name: String): File {
        // Each image gets its own temp folder, so names may repeat across calls; it is 8 by 8
        // pixels, written as png or jpg by its suffix.
        val f = File(Files.createTempDirectory("img").toFile(), name)
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), if (name.endsWith("png")) "png" else "jpg", f)
        return f
    }

    /** Answers the picker the activity started with PictureSelector's own result for [files]. */
    private fun pickResult(a: Activity, code: Int, vararg files: File) {
        // Takes started-for-result activities until one has this code; the ones before it are
        // dropped, and first() throws if none is found.
        val started = generateSequence { shadowOf(a).nextStartedActivityForResult }.first { it.requestCode == code }
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(files.map {
            // Marking each file as already compressed, with compressPath equal to its path, hands
            // the screen files that need no compression step.
            LocalMedia().apply { path = it.path; compressPath = it.path; isCompressed = true }
        }))
    }

    /** A finger drags [dy] pixels over [v] and lifts. */
    private fun pull(v: View, dy: Float) {
        // Every event shares one down and event time.
        val t = SystemClock.uptimeMillis()
        // Down at the centre, a move of an eighth of dy, the full move, then up: positive dy drags
        // down and negative drags up.
        for ((action, d) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to dy / 8, MotionEvent.ACTION_MOVE to dy, MotionEvent.ACTION_UP to dy))
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, v.width / 2f, v.height / 2f + d, 0))
    }

    @Suppress("UNCHECKED_CAST")
    private fun feedbacks(phone: String): List<Map<String, Any>> {
        // The chain server.backend.usersByPhone[phone].feedbacks is reached by reflection; !!
        // throws if no user has that phone.
        val users = AppRun.field(AppRun.field(AppRun.server!!, "backend")!!, "usersByPhone") as Map<String, Any>
        return AppRun.field(users[phone]!!, "feedbacks") as List<Map<String, Any>>
    }

    /** Runs [body] logged in on a second stand-in whose data has these notices and versionCode 1. */
    private fun withServer(notices: String, body: (HomeAct) -> Unit) = AppRun.withData({
        // The notices array is replaced up to its first closing bracket, and every versionCode
        // becomes 1.
        it.replace(Regex("\"notices\"\\s*:\\s*\\[[^\\]]*\\]"), "\"notices\": $notices")
            .replace(Regex("\"versionCode\"\\s*:\\s*\\d+"), "\"versionCode\": 1")
    }, body)
}
