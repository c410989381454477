/*
 * Robolectric tests of the inspection tab: filling the form, submitting, retries, and the history,
 * search and result screens. pick runs each picker for real by building the activity from the
 * started intent with AppRun.build and handing its result back to the home screen. shoot injects a
 * PictureSelector camera result. A submission passes the tab's commit button and then the
 * TaskCommitDailog's. What the server kept is read back through its API with call and results, and
 * recorded adds results as if entered elsewhere.
 */
package com.renrora.checkdepot.inspection

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.PictureVideoPlayActivity
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.PictureFileUtils
import com.previewlibrary.GPreviewActivity
import com.renrora.checkdepot.AppRun
import com.renrora.checkdepot.R
import com.renrora.checkdepot.activity.home.HomeAct
import com.renrora.checkdepot.activity.home.fragment.inspectionFragment.InspectionFragment
import com.renrora.checkdepot.activity.inspection.InspectionAct
import com.renrora.checkdepot.activity.inspection.InspectionResultAct
import com.renrora.checkdepot.activity.inspection.InspectionSearchAct
import com.renrora.checkdepot.activity.task.dialog.TaskCommitDailog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.nio.file.Files

/** The inspection tab, its history, search and one result. */
@RunWith(RobolectricTestRunner::class)
class InspectionTest {
    /**
     * Photos and the video are written here; a successful submission removes the folder, so a test
     * submitting again recreates it.
     */
    private val dir: File = Files.createTempDirectory("insp").toFile()

    private fun press(v: View) {
        v.performClick()
        shadowOf(Looper.getMainLooper()).idle() // ButterKnife takes the next click once the looper has run
    }

    /**
     * Flattens the view tree depth first, each parent before its children.
     */
    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    /**
     * Measures and lays out the decor view at 1080 by 1920 so lists create their row views; exact
     * fixes that size, otherwise the views may take what they ask for.
     */
    private fun lay(a: Activity, exact: Boolean = false): View = a.window.decorView.also {
        val mode = if (exact) View.MeasureSpec.EXACTLY else View.MeasureSpec.UNSPECIFIED
        it.measure(View.MeasureSpec.makeMeasureSpec(1080, mode), View.MeasureSpec.makeMeasureSpec(1920, mode))
        it.layout(0, 0, 1080, 1920)
    }

    /**
     * Returns the first TextView whose text equals the given string, or null.
     */
    private fun text(root: View, text: String): TextView? =
        views(root).filterIsInstance<TextView>().firstOrNull { it.text.toString() == text }

    private fun View.txt(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Climbs to the nearest ancestor with a click listener, since a row's text often has none
     * itself.
     */
    private fun tap(v: View) {
        var c = v
        while (!c.hasOnClickListeners() && c.parent is View) c = c.parent as View
        c.performClick()
    }

    private fun toast(): String? = ShadowToast.getTextOfLatestToast()

    private fun started(a: Activity): Intent = shadowOf(a).nextStartedActivity

    /**
     * first throws if the home screen holds no InspectionFragment.
     */
    private fun tab(home: HomeAct): View = home.supportFragmentManager.fragments.first { it is InspectionFragment }.view!!

    /** Opens a picker from the tab, taps [labels] (and [then], then [after]) and hands its result back. */
    private fun pick(home: HomeAct, id: Int, vararg labels: String, then: Int = 0, after: String? = null) {
        press(tab(home).findViewById(id))
        // This consumes the started intent, so the next pick sees only its own.
        val intent = shadowOf(home).nextStartedActivityForResult.intent
        val act = AppRun.build(intent)
        // The first label appears only once the picker has loaded its data.
        AppRun.until { text(lay(act), labels[0]) != null }
        labels.forEach { tap(text(act.window.decorView, it)!!) }
        if (then != 0) press(act.findViewById(then))
        after?.let { tap(text(act.window.decorView, it)!!) }
        // The item picker, which takes several items, returns its result only after select_tv.
        if (id == R.id.depot_item_layout) press(act.findViewById(R.id.select_tv))
        assertTrue(act.isFinishing)
        // The picker's own result code and intent are delivered to the home screen, as the system
        // would.
        shadowOf(home).receiveResult(intent, shadowOf(act).resultCode, shadowOf(act).resultIntent)
    }

    /** Records [file] through PictureSelector's camera (result 909 or 2). */
    private fun shoot(home: HomeAct, id: Int, file: File) {
        Thread.sleep(850) // PictureSelector ignores a second call within 800 ms
        press(tab(home).findViewById(id))
        val intent = shadowOf(home).nextStartedActivityForResult.intent
        val media = LocalMedia().apply { path = file.path; compressPath = file.path; isCompressed = true }
        // A single media entry with compressPath equal to its path.
        shadowOf(home).receiveResult(intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
    }

    private fun photo(name: String): File = File(dir, name).apply {
        // A 16 by 16 JPEG; a repeated name overwrites the file.
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", this)
    }

    private fun commit(activity: FragmentActivity) {
        // Waits for the confirmation dialog and presses commit in the newest one.
        AppRun.until { activity.supportFragmentManager.fragments.any { it is TaskCommitDailog } }
        press(activity.supportFragmentManager.fragments.filterIsInstance<TaskCommitDailog>().last().view!!.findViewById(R.id.commit_tv))
    }

    private fun call(path: String, form: Map<String, String>): JsonObject = JsonParser.parseString(AppRun.api(path, form)).asJsonObject

    /** An inspection this user recorded on another device. */
    private fun recorded(task: String, depot: String, item: String, level: Int, photo: String = "", video: String = "") =
        call("app/patrolResult/addPatrolResultData", mapOf("taskId" to task, "depotId" to depot, "numberId" to item,
            "numberName" to item, "resultContent" to "记录$item", "resultLevel" to "$level", "resultPhoto" to photo,
            "resultVideo" to video, "resultVideoimg" to ""))

    /**
     * Page 1 with 20 rows is enough for every test here; the rows are under message.records.
     */
    private fun results() = call("app/patrolResult/getPatrolResultByUserId", mapOf("currentPage" to "1", "pageSize" to "20"))
        .getAsJsonObject("message").getAsJsonArray("records").map { it.asJsonObject }

    /**
     * Touches at x 100 and y 500 plus the offset, moving a quarter of dy first.
     */
    private fun pull(layout: View, dy: Float) {
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to dy / 4, MotionEvent.ACTION_MOVE to dy, MotionEvent.ACTION_UP to dy)
            .forEach { (action, y) -> layout.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100f, 500f + y, 0)) }
    }

    private fun history(home: HomeAct): InspectionAct {
        press(tab(home).findViewById(R.id.right_img))
        return AppRun.await(home, InspectionAct::class.java)
    }

    /**
     * Counts adapter items, which needs no layout, unlike childCount.
     */
    private fun rows(a: Activity) = a.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount

    @Test
    fun submitInspectionWithPhotosAndVideo() {
        // Storage permission is granted so the camera and the video step can proceed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val home = AppRun.loggedIn()
        val tab = tab(home)
        pick(home, R.id.task_name_layout, "春季粮情巡检")
        pick(home, R.id.depot_layout, "东区粮库")
        pick(home, R.id.depot_item_layout, "1号仓")
        assertEquals("1号仓", tab.txt(R.id.depot_item_tv))
        tab.findViewById<View>(R.id.radio_button_3).performClick()
        tab.findViewById<TextView>(R.id.feed_back_edt).text = "仓顶漏水"

        // After three photos the add tile is hidden.
        for (i in 1..3) shoot(home, R.id.add_img_layout, photo("p$i.jpg"))
        assertEquals(View.GONE, tab.findViewById<View>(R.id.add_img_layout).visibility)
        val photos = tab.findViewById<RecyclerView>(R.id.recycler_view)
        // childCount reflects the photo list only after a layout pass.
        lay(home, exact = true)
        assertEquals(3, photos.childCount)
        photos.getChildAt(2).findViewById<View>(R.id.delete_phone_img).performClick()
        lay(home, exact = true)
        assertEquals(2, photos.childCount)
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.add_img_layout).visibility)
        photos.getChildAt(0).findViewById<View>(R.id.photo_img).performClick()
        assertEquals(GPreviewActivity::class.java.name, started(home).component!!.className)

        // The video compressor writes into PictureSelector's disk cache folder.
        val cache = File(PictureFileUtils.getDiskCacheDir(home))
        // 200,000 bytes cycling through 0 to 250.
        val video = File(dir, "v.mp4").apply { writeBytes(ByteArray(200_000) { (it % 251).toByte() }) }
        shoot(home, R.id.add_video_layout, video)
        var compressed: File? = null
        while (compressed == null) { // give it a frame before the looper hears the compressor finish
            Thread.sleep(20)
            compressed = cache.listFiles()?.firstOrNull { it.name.endsWith(".mp4") }
        }
        val frame = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        // Frames are registered at times -1 and 1 for the compressed path, so reading a frame from
        // it yields a bitmap and a .jpg thumbnail is written.
        listOf(-1L, 1L).forEach { ShadowMediaMetadataRetriever.addFrame(compressed.path, it, frame) }
        AppRun.until { cache.listFiles()!!.any { it.name.endsWith(".jpg") } }
        // Sleeps past the picker's 800 ms window before it is started again.
        Thread.sleep(850)
        press(tab.findViewById(R.id.video_img))
        assertEquals(PictureVideoPlayActivity::class.java.name, started(home).component!!.className)

        press(tab.findViewById(R.id.commit_tv))
        // The tab's commit button only opens the confirmation; commit presses the dialog's button.
        commit(home)
        AppRun.until { toast() == "提交成功！" }
        // Success resets the form: the task text is empty and the photo list has no items.
        assertEquals("", tab.txt(R.id.task_name_tv))
        assertEquals(0, photos.adapter!!.itemCount)

        val kept = results().single()
        // 1101 is the server id of the first depot item; the level of radio_button_3 is stored as
        // 3.
        assertEquals(listOf("1101", "3", "仓顶漏水"), listOf("numberId", "resultLevel", "resultContent").map { kept[it].asString })
        val urls = kept["resultPhoto"].asString.split("#")
        assertEquals(2, urls.size)
        // Both remaining photos are stored as URLs under /files/, joined by '#'.
        assertTrue(urls.all { it.contains("/files/") && it.endsWith(".jpg") })
        assertTrue(kept["resultVideo"].asString.endsWith(".mp4"))
        assertTrue(kept["resultVideoimg"].asString.endsWith(".jpg"))
    }

    @Test
    fun formRefusesMissingPartsAndFollowsItemRules() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val home = AppRun.loggedIn()
        val tab = tab(home)
        fun click(id: Int) = press(tab.findViewById(id))
        // Each refusal is checked in order: no photo or video, then depot before task, then item
        // before depot.
        click(R.id.commit_tv)
        assertEquals("请拍摄完照片或者视频后再来尝试！", toast())
        click(R.id.depot_layout)
        assertEquals("请先选择巡检任务", toast())
        pick(home, R.id.task_name_layout, "春季粮情巡检")
        click(R.id.depot_item_layout)
        assertEquals("请先选择粮库信息", toast())

        // With a photo taken, commit reaches the confirmation dialog, and the missing depot is
        // refused only after it is confirmed.
        shoot(home, R.id.add_img_layout, photo("p.jpg"))
        click(R.id.commit_tv)
        commit(home)
        assertEquals("请先选择粮库信息", toast())
        pick(home, R.id.depot_layout, "东区粮库")
        click(R.id.commit_tv)
        commit(home)
        assertEquals("请先选择仓号信息", toast())

        // 1号仓 is inspected already: tapping it takes nothing, before select-all or after it; select-all takes
        // the rest, and only level 1 is left
        recorded("101", "11", "1101", 1)
        // Level 3 is selected before the items, so the item pick below must reset it.
        click(R.id.radio_button_3)
        // 1号仓 is tapped before and after select_all_tv; select-all is pressed in between.
        pick(home, R.id.depot_item_layout, "1号仓", then = R.id.select_all_tv, after = "1号仓")
        // The chosen items are shown joined by commas.
        assertEquals("2号仓,3号仓", tab.txt(R.id.depot_item_tv))
        assertTrue(tab.findViewById<RadioButton>(R.id.radio_button_1).isChecked)
        assertFalse(tab.findViewById<View>(R.id.radio_button_3).isEnabled)
        click(R.id.commit_tv)
        commit(home)
        // With task, depot, items and photo set, only the missing feedback text is left to refuse.
        assertEquals("请先填写反馈信息", toast())

        // the stand-in refuses an item inspected meanwhile; the form keeps its state
        recorded("101", "11", "1102", 1)
        tab.findViewById<TextView>(R.id.feed_back_edt).text = "正常"
        click(R.id.commit_tv)
        commit(home)
        // The server refuses because 1102 was recorded meanwhile; the form keeps its items.
        AppRun.until { toast() == "所选仓号已巡检" }
        assertEquals("2号仓,3号仓", tab.txt(R.id.depot_item_tv))
        // Only the two results recorded directly exist: the refused submission added none.
        assertEquals(2, results().size)

        // another task clears the depot and items and frees the levels again
        pick(home, R.id.task_name_layout, "消防设施安全检查")
        // Both the depot and the item text are empty after the task changes.
        assertEquals("", tab.txt(R.id.depot_tv) + tab.txt(R.id.depot_item_tv))
        assertTrue(tab.findViewById<View>(R.id.radio_button_3).isEnabled)
    }

    @Test
    fun retriedSubmissionSendsEachPhotoOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val home = AppRun.loggedIn()
        val tab = tab(home)
        // The fragment is kept so its private steps and imagePaths fields can be read by
        // reflection.
        val form = home.supportFragmentManager.fragments.first { it is InspectionFragment }
        fun field(name: String) = AppRun.field(form, name)
        // submit fills the whole form again each time before committing with a chosen request
        // failing.
        fun submit(item: String, photos: List<File>, failing: Int) {
            pick(home, R.id.task_name_layout, "春季粮情巡检")
            pick(home, R.id.depot_layout, "东区粮库")
            pick(home, R.id.depot_item_layout, item)
            tab.findViewById<TextView>(R.id.feed_back_edt).text = "正常"
            photos.forEach { shoot(home, R.id.add_img_layout, it) }
            AppRun.failCall(failing)
            press(tab.findViewById(R.id.commit_tv))
            commit(home)
        }
        // one of two uploads fails; once the other is in, a retry sends both anew
        submit("1号仓", listOf(photo("a.jpg"), photo("b.jpg")), 1)
        // steps reaching 1 marks the first attempt stopping with one upload in.
        AppRun.until { field("steps") == 1 }
        // The URL that got in, without its trailing '#'; the retry must not send it.
        val stale = field("imagePaths").toString().trimEnd('#')
        press(tab.findViewById(R.id.commit_tv))
        commit(home)
        AppRun.until { toast() == "提交成功！" }
        val sent = results().single()["resultPhoto"].asString.split("#")
        assertEquals(2, sent.size)
        // Both photos are sent with new URLs.
        assertFalse(sent.contains(stale))
        // every photo is in and the result itself fails: a retry posts it, and a photo swapped after that is sent anew
        dir.mkdirs() // the success took the photos' folder away
        // Only one photo and the result post is the second request, so the post itself fails.
        submit("2号仓", listOf(photo("c.jpg")), 2)
        AppRun.until { toast() == "网络连接失败" }
        // The photo's URL, already uploaded, is held for the retry.
        val uploaded = field("imagePaths").toString()
        // Counting toasts lets the wait below end on any new toast, whatever its text.
        val toasts = ShadowToast.shownToastCount()
        AppRun.failCall()
        press(tab.findViewById(R.id.commit_tv))
        commit(home)
        AppRun.until { ShadowToast.shownToastCount() > toasts }
        lay(home, exact = true)
        // The only photo is deleted and replaced, so the last commit must upload it anew.
        tab.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).findViewById<View>(R.id.delete_phone_img).performClick()
        shoot(home, R.id.add_img_layout, photo("d.jpg"))
        press(tab.findViewById(R.id.commit_tv))
        commit(home)
        AppRun.until { toast() == "提交成功！" }
        // The newest result comes first, so index 0 is the one for 2号仓.
        val kept = results()[0]
        assertEquals("1102", kept["numberId"].asString)
        assertTrue(kept["resultPhoto"].asString.let { it.endsWith(".jpg") && it != uploaded })
    }

    @Test
    fun historyNewestFirstRefreshAndLoadMore() {
        val home = AppRun.loggedIn()
        recorded("101", "11", "1101", 1)
        // The second record is newer, so it is the first row: task 102, depot 13, level 3.
        recorded("102", "13", "1301", 3)
        val act = history(home)
        AppRun.until { rows(act) == 2 }
        val list = act.findViewById<RecyclerView>(R.id.recycler_view)
        lay(act)
        val first = list.getChildAt(0)
        assertEquals("消防设施安全检查", first.txt(R.id.depot_name_tv))
        assertEquals("北区粮库", first.txt(R.id.address_tv))
        // Level 3 shows the serious icon as the row background.
        assertEquals(R.mipmap.ic_serious, shadowOf(first.findViewById<View>(R.id.image_view).background).createdFromResId)

        val refresh = act.findViewById<View>(R.id.refresh_layout)
        // A load-more pull with both results already shown must leave two rows.
        pull(refresh, -600f)
        Thread.sleep(300)
        // until with a true condition just runs pending work once.
        AppRun.until { true }
        assertEquals(2, rows(act))
        // A newer record in depot 12 must appear at the top after the pull-down refresh.
        recorded("101", "12", "1201", 2)
        pull(refresh, 600f)
        AppRun.until { rows(act) == 3 }
        lay(act)
        assertEquals("西区粮库", list.getChildAt(0).txt(R.id.address_tv))
        tap(list.getChildAt(0))
        assertEquals(InspectionResultAct::class.java.name, started(act).component!!.className)
    }

    @Test
    fun searchByTaskName() {
        val home = AppRun.loggedIn()
        recorded("101", "11", "1101", 1)
        recorded("102", "13", "1301", 2)
        val hist = history(home)
        press(hist.findViewById(R.id.right_img))
        // The search screen first lists every result.
        val search = AppRun.await(hist, InspectionSearchAct::class.java)
        AppRun.until { rows(search) == 2 }
        val edit = search.findViewById<TextView>(R.id.search_edittext)
        edit.text = "消防"
        // Enter, down then up, starts the search for the typed text.
        edit.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        edit.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        AppRun.until { rows(search) == 1 }
        assertTrue(text(lay(search), "消防设施安全检查") != null)
        // delete_img clears the query and brings back every result.
        press(search.findViewById(R.id.delete_img))
        AppRun.until { rows(search) == 2 }
    }

    @Test
    fun resultShowsRecordAndPlaysVideo() {
        val home = AppRun.loggedIn()
        // File URLs are built on the server address from the checkdepot.server system property.
        val files = System.getProperty("checkdepot.server") + "files/"
        recorded("101", "12", "1202", 3, "${files}a.jpg#${files}b.jpg", "${files}v.mp4")
        val hist = history(home)
        AppRun.until { rows(hist) == 1 }
        tap(hist.findViewById<RecyclerView>(R.id.recycler_view).also { lay(hist) }.getChildAt(0))
        val result = AppRun.await(hist, InspectionResultAct::class.java)
        val root = result.window.decorView
        // Level 3 is shown as 严重, in red_3; the user name is whatever the server stored.
        assertEquals(listOf("春季粮情巡检", "西区粮库", "1202", "严重", results()[0]["userName"].asString, "记录1202"),
            listOf(R.id.task_name_tv, R.id.depot_name_tv, R.id.depot_item_name_tv, R.id.feed_back_tv, R.id.user_name_tv,
                R.id.feed_back_content_tv).map { root.txt(it) })
        assertEquals(result.resources.getColor(R.color.red_3), result.findViewById<TextView>(R.id.feed_back_tv).currentTextColor)

        val photos = result.findViewById<RecyclerView>(R.id.recycler_view)
        lay(result)
        assertEquals(2, photos.childCount)
        photos.getChildAt(1).findViewById<View>(R.id.image_view).performClick()
        assertEquals(GPreviewActivity::class.java.name, started(result).component!!.className)

        val play = result.findViewById<View>(R.id.play_video_layout)
        assertEquals(View.VISIBLE, play.visibility)
        Thread.sleep(850) // PictureSelector ignores a second call within 800 ms, also one from the test before
        press(play)
        // Playing first passes the same confirmation dialog as a submission.
        commit(result)
        val video = started(result)
        assertEquals(PictureVideoPlayActivity::class.java.name, video.component!!.className)
        // The player gets the stored video URL unchanged.
        assertEquals("${files}v.mp4", video.getStringExtra("videoPath"))
    }
}
