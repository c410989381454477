/*
 * Drives the sign-in tab of HomeAct and its task, depot, history, search and detail screens under
 * Robolectric, with location and photo answers fed in by the tests. PlaceGeocoder replaces
 * Geocoder, so the address comes from an Address the test sets. LocationManager is driven through
 * its shadow. Photos and picker answers reach HomeAct through receiveResult, because Robolectric
 * does not deliver activity results by itself. Tests fill the tab in the order the app checks it
 * (task, then depot, then photo) and read what the server kept through AppRun.api. History and
 * search tests seed sign-ins straight through the API and check paging by ten rows.
 */
package com.renrora.checkdepot.sign

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.renrora.checkdepot.AppRun
import com.renrora.checkdepot.MyApplication
import com.renrora.checkdepot.R
import com.renrora.checkdepot.activity.home.HomeAct
import com.renrora.checkdepot.activity.home.fragment.signFragment.SignFragment
import com.renrora.checkdepot.activity.inspection.SelectDepotAct
import com.renrora.checkdepot.activity.inspection.SelectTaskAct
import com.renrora.checkdepot.activity.sign.SignDetailAct
import com.renrora.checkdepot.activity.sign.SignHistoryAct
import com.renrora.checkdepot.activity.sign.SignSearchAct
import com.renrora.checkdepot.bean.PatrilTaskBean
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Locale

/** Geocoder whose answer the test sets once for every Geocoder the app makes. */
@Implements(Geocoder::class)
class PlaceGeocoder {
    /**
     * place lives in the companion object, so one value answers every Geocoder the app creates
     * until a test sets it again.
     */
    companion object {
        var place: Address? = null

        /**
         * JvmStatic makes this a static Java method matching Geocoder.isPresent, so the app finds
         * a geocoder.
         */
        @JvmStatic
        @Implementation
        fun isPresent() = true
    }

    /**
     * The coordinates and maxResults are ignored: the answer is a one-element list, or an empty
     * one while place is null.
     */
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> = listOfNotNull(place)
}

/**
 * The Config annotation installs PlaceGeocoder for every test in this class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlaceGeocoder::class])
class SignTest {

    /**
     * single fails if HomeAct holds no SignFragment or more than one.
     */
    private fun signTab(home: HomeAct) = home.supportFragmentManager.fragments.filterIsInstance<SignFragment>().single()

    private fun tabView(home: HomeAct): View = (signTab(home) as androidx.fragment.app.Fragment).view!!

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    private fun click(root: View, id: Int) {
        root.findViewById<View>(id).performClick()
        idle()
    }

    /** Clicks [id] and returns the toast it shows. */
    private fun toast(root: View, id: Int): String {
        // Counting toasts before and after proves that this click showed exactly one new toast, so
        // an older toast with the same text cannot pass.
        val shown = ShadowToast.shownToastCount()
        click(root, id)
        assertEquals(shown + 1, ShadowToast.shownToastCount())
        return ShadowToast.getTextOfLatestToast()
    }

    private fun grant() = RuntimeEnvironment.getApplication().also {
        // The permissions are granted on the application's shadow, so the app's checks pass
        // without any prompt.
        shadowOf(it).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE)
    }

    /** Grants the permissions, puts the phone at [province][city] and lets the tab locate it. */
    private fun locate(home: HomeAct, province: String, city: String) {
        val app = grant()
        // The tab is expected to show locality, subLocality and featureName joined together, while
        // the province goes into checkingProvinceCity.
        PlaceGeocoder.place = Address(Locale.CHINA).apply {
            adminArea = province; locality = city; subLocality = "天河区"; featureName = "东区粮库"
        }
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val root = tabView(home)
        click(root, R.id.refresh_address_tv)
        // The location is sent only after the tab has registered a GPS listener; sent earlier, it
        // would reach no one.
        AppRun.until { shadowOf(lm).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isNotEmpty() }
        // These coordinates reach the server as "longitude,latitude", which
        // signInWithTaskDepotPhotoAndPlace checks as 113.3,23.1.
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 23.1; longitude = 113.3 })
        AppRun.until { text(root, R.id.address_tv) == city + "天河区东区粮库" }
    }

    /** Opens a picker from the tab, taps the row showing [name] and hands its answer back to HomeAct. */
    private fun <T : Activity> pick(home: HomeAct, id: Int, cls: Class<T>, name: String): T {
        click(tabView(home), id)
        val picker = AppRun.await(home, cls)
        val list = picker.findViewById<RecyclerView>(R.id.recycler_view)
        AppRun.until { rows(list).isNotEmpty() }
        // Both pickers show their names in task_name_tv; first throws if no row shows [name].
        rows(list).first { it.findViewById<TextView>(R.id.task_name_tv).text == name }.performClick()
        // The picker's result code and intent are handed to HomeAct against the request it started
        // for a result.
        shadowOf(home).receiveResult(forResult(home), shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        return picker
    }

    /** The screen HomeAct opened for a result last. */
    private fun forResult(home: HomeAct) = shadowOf(home).nextStartedActivityForResult.intent

    private fun photo(home: HomeAct) {
        grant()
        Thread.sleep(850) // PictureSelector ignores a second open within 0.8 s (wall clock).
        click(tabView(home), R.id.take_photo_layout)
        // A four-byte temporary file named .jpg serves as the photo.
        val jpg = File.createTempFile("sign", ".jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -39)) }
        // path and compressPath both point at the file, and isCompressed is set.
        val media = LocalMedia().apply { path = jpg.path; compressPath = jpg.path; isCompressed = true; mimeType = "image/jpeg" }
        // putIntentResult packs the media list the way PictureSelector returns it, and it arrives
        // with RESULT_OK.
        shadowOf(home).receiveResult(forResult(home), Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
    }

    @Test
    fun signInWithTaskDepotPhotoAndPlace() {
        val home = AppRun.loggedIn()
        val root = tabView(home)
        // The clock shows the date and the time with two spaces between them; the wait ends once
        // it has written its first value.
        AppRun.until { text(root, R.id.time_tv).matches(Regex("\\d{4}-\\d\\d-\\d\\d  \\d\\d:\\d\\d:\\d\\d")) }
        locate(home, "广东省", "广州市")
        // In Guangdong the label reads 签到. In refusalsOffSiteAndRevokedTask, a place in Hunan
        // turns it to 异地 and the stored status to 2.
        assertEquals("签到", text(root, R.id.sign_tv))
        pick(home, R.id.task_name_layout, SelectTaskAct::class.java, "春季粮情巡检")
        pick(home, R.id.depot_layout, SelectDepotAct::class.java, "东区粮库")
        assertEquals("春季粮情巡检", text(root, R.id.task_name_tv))
        assertEquals("东区粮库", text(root, R.id.depot_tv))
        photo(home)
        click(root, R.id.sign_layout)
        // The form clears after the server accepts the sign-in, and the success dialog is then the
        // latest one shown.
        AppRun.until { text(root, R.id.task_name_tv).isEmpty() }
        assertEquals("", text(root, R.id.depot_tv))
        assertEquals(View.GONE, root.findViewById<View>(R.id.photo_img).visibility)
        assertEquals("签到成功！", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.content_tv).text.toString())
        val kept = checkings()
        // kept doubles as the failure message, so a failing check prints the server's whole list.
        assertTrue(kept, kept.contains("\"checkingAddress\":\"广州市天河区东区粮库\"") && kept.contains("\"checkingProvinceCity\":\"广东省广州市\""))
        assertTrue(kept, kept.contains("\"checkingLongla\":\"113.3,23.1\""))
    }

    @Test
    fun clockStopsWithTheScreen() {
        val home = AppRun.loggedIn()
        // AppRun.field reads the tab's private thread field by reflection.
        val clock = AppRun.field(signTab(home), "thread") as Thread
        assertTrue(clock.isAlive)
        home.finish()
        // The activity is finished and taken through the lifecycle to destroy, which the test
        // expects to end the clock thread.
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(home); callActivityOnStop(home); callActivityOnDestroy(home) }
        // join waits at most 3 s, so a thread that keeps running fails the next assertion rather
        // than hanging the run.
        clock.join(3000)
        assertFalse(clock.isAlive)
    }

    @Test
    fun refusalsOffSiteAndRevokedTask() {
        val home = AppRun.loggedIn()
        val root = tabView(home)
        assertEquals("请选择巡检任务", toast(root, R.id.sign_layout))
        // The depot picker refuses to open until a task is chosen.
        assertEquals("请先选择巡检任务", toast(root, R.id.depot_layout))
        pick(home, R.id.task_name_layout, SelectTaskAct::class.java, "春季粮情巡检")
        assertEquals("请选择巡检粮库", toast(root, R.id.sign_layout))
        pick(home, R.id.depot_layout, SelectDepotAct::class.java, "东区粮库")
        assertEquals("请拍摄照片", toast(root, R.id.sign_layout))
        // A photo the user deleted, or took at another depot, is not sent.
        photo(home)
        click(root, R.id.delete_phone_img)
        assertEquals("请拍摄照片", toast(root, R.id.sign_layout))
        photo(home)
        // Choosing another depot drops the photo taken for the earlier one.
        pick(home, R.id.depot_layout, SelectDepotAct::class.java, "西区粮库")
        assertEquals("请拍摄照片", toast(root, R.id.sign_layout))

        // After the phone is located in another province, the next sign-in is stored with
        // checkingStatus 2.
        locate(home, "湖南省", "长沙市")
        assertEquals("异地", text(root, R.id.sign_tv))
        photo(home)
        click(root, R.id.sign_layout)
        AppRun.until { text(root, R.id.task_name_tv).isEmpty() }
        assertTrue(checkings().contains("\"checkingStatus\":2"))

        // A task revoked after it was picked: the depot picker gets statusCode 100.
        signTab(home).onActivityResult(1122, 3, android.content.Intent().putExtra("patrilTaskBean",
            PatrilTaskBean(taskId = "103", taskTitle = "汛期防水巡查（已撤销）")))
        click(root, R.id.depot_layout)
        val picker = AppRun.await(home, SelectDepotAct::class.java)
        // The dialog appears after the depot request returns.
        AppRun.until { ShadowDialog.getLatestDialog()?.isShowing == true }
        val tips = ShadowDialog.getLatestDialog()
        assertEquals("该巡检任务已撤销或不存在", tips.findViewById<TextView>(R.id.content_tv).text.toString())
        // The refused task is cleared from the tab.
        assertEquals("", text(root, R.id.task_name_tv))
        tips.findViewById<View>(R.id.commit_tv).performClick()
        assertTrue(picker.isFinishing)
    }

    @Test
    fun pickersSearchOnEnterAndWhenCleared() {
        val home = AppRun.loggedIn()
        fun search(picker: Activity, word: String, rows: Int) {
            val list = picker.findViewById<RecyclerView>(R.id.recycler_view)
            picker.findViewById<EditText>(R.id.search_edt).setText(word)
            // Only the Enter key-up event is sent, so the search has to run on key up.
            enter(picker.findViewById(R.id.search_edt))
            // The adapter count is polled rather than the row views, since the list updates only
            // after the request returns.
            AppRun.until { list.adapter!!.itemCount == rows }
        }
        click(tabView(home), R.id.task_name_layout)
        val tasks = AppRun.await(home, SelectTaskAct::class.java)
        search(tasks, "消防", 1)
        // delete_img clears the word, and the full list of two tasks comes back.
        click(tasks.window.decorView, R.id.delete_img)
        AppRun.until { tasks.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount == 2 }
        // The task picker is closed by hand before pick opens a new one.
        tasks.finish()
        pick(home, R.id.task_name_layout, SelectTaskAct::class.java, "春季粮情巡检")
        click(tabView(home), R.id.depot_layout)
        val depots = AppRun.await(home, SelectDepotAct::class.java)
        search(depots, "西区", 1)
        assertEquals("西区粮库", rows(depots.findViewById(R.id.recycler_view))[0].findViewById<TextView>(R.id.task_name_tv).text)
    }

    @Test
    fun historyNewestFirstPagedByLoadMoreAndRefresh() {
        val home = AppRun.loggedIn()
        // Seeded in order, so 地点12 is the newest.
        for (i in 1..12) seed("101", "11", "地点$i")
        click(tabView(home), R.id.record_img)
        val history = AppRun.await(home, SignHistoryAct::class.java)
        val list = history.findViewById<RecyclerView>(R.id.recycler_view)
        AppRun.until { rows(list).isNotEmpty() }
        // The first page holds ten rows, newest first.
        assertEquals(10, list.adapter!!.itemCount)
        assertEquals("地点12", rows(list)[0].findViewById<TextView>(R.id.address_tv).text)
        // Scrolling far past the end shows the last row, which loads the next page of two.
        list.scrollBy(0, 100_000)
        AppRun.until { list.adapter!!.itemCount == 12 }
        // The list goes back to the top so that the drag starts a refresh instead of a scroll.
        list.scrollToPosition(0)
        // rows() is called here only to run a frame so that the scroll takes effect.
        rows(list)
        drag(history.findViewById(R.id.refresh_layout), 600f)
        // A refresh reloads only the first page, so the count drops back to ten.
        AppRun.until { list.adapter!!.itemCount == 10 }
        AppRun.failedLoadMoreThenAgain(history, 12)
    }

    @Test
    fun searchByTaskNameOnEnterAndWhenCleared() {
        val home = AppRun.loggedIn()
        seed("101", "11", "东区")
        seed("102", "13", "北区")
        // 13 sign-ins in all: one each for tasks 101 and 102, then eleven more for 101.
        repeat(11) { seed("101", "12", "西区") }
        click(tabView(home), R.id.record_img)
        val history = AppRun.await(home, SignHistoryAct::class.java)
        history.findViewById<View>(R.id.right_img).performClick()
        val search = AppRun.await(history, SignSearchAct::class.java)
        val list = search.findViewById<RecyclerView>(R.id.recycler_view)
        // The search screen first lists ten of the thirteen.
        AppRun.until { list.adapter!!.itemCount == 10 }
        val edit = search.findViewById<EditText>(R.id.search_edittext)
        edit.setText("消防")
        enter(edit)
        // Only task 102 matches the word, and its single sign-in is at 北区.
        AppRun.until { list.adapter!!.itemCount == 1 }
        assertEquals("北区", rows(list)[0].findViewById<TextView>(R.id.address_tv).text)
        search.findViewById<View>(R.id.delete_img).performClick()
        AppRun.failedLoadMoreThenAgain(search, 13)
    }

    @Test
    fun detailShowsTheSignInAndPreviewsItsPhoto() {
        val home = AppRun.loggedIn()
        val png = File.createTempFile("sign", ".png")
        // ImageIO comes from the JVM, so a real 8x8 PNG is written without Android.
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png)
        // The upload returns the stored file's URL as the first string in records, and the seed
        // uses it as the photo.
        val url = Regex("\"records\":\\[\"([^\"]+)\"").find(AppRun.api("app/manage/fileupload", mapOf(), png))!!.groupValues[1]
        seed("102", "13", "广州市天河区北区粮库", url)
        click(tabView(home), R.id.record_img)
        val history = AppRun.await(home, SignHistoryAct::class.java)
        val list = history.findViewById<RecyclerView>(R.id.recycler_view)
        AppRun.until { rows(list).isNotEmpty() }
        rows(list)[0].performClick()
        val detail = AppRun.await(history, SignDetailAct::class.java)
        val v = detail.window.decorView
        AppRun.until { text(v, R.id.task_name_tv).isNotEmpty() }
        // The user name field shows 巡检员 followed by the phone number.
        assertEquals(listOf("消防设施安全检查", "北区粮库", "巡检员" + MyApplication.getInstance()!!.userDetailBean.userPhone, "广州市天河区北区粮库", "已签到"),
            listOf(R.id.task_name_tv, R.id.depot_name_tv, R.id.user_name_tv, R.id.address_tv, R.id.sign_tv).map { text(v, it) })
        val picture = v.findViewById<ImageView>(R.id.picture_img)
        // The picture loads after the text fields, so the test waits for a drawable.
        AppRun.until { picture.drawable != null }
        picture.performClick()
        val preview = shadowOf(detail).nextStartedActivity
        assertEquals(com.previewlibrary.GPreviewActivity::class.java.name, preview.component!!.className)
        // The preview receives the uploaded URL as the first entry of imagePaths.
        assertEquals(url, preview.getParcelableArrayListExtra<com.previewlibrary.enitity.IThumbViewInfo>("imagePaths")!![0].url)
    }

    /** Lets ButterKnife's click guard re-arm itself (a static flag) before the next test. */
    @After
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs a frame and returns the list's row views. */
    private fun rows(list: RecyclerView): List<View> {
        // 50 ms of looper time lets the list lay out before its children are read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * The key event is dispatched straight to the view, not through the window.
     */
    private fun enter(v: View) = v.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))

    /** A finger drawn down [dy] pixels over [v]. */
    private fun drag(v: View, dy: Float) {
        val t = android.os.SystemClock.uptimeMillis()
        // All events share one time stamp t, and x stays at 100.
        fun ev(action: Int, y: Float) = MotionEvent.obtain(t, t, action, 100f, y, 0)
        v.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, 50f))
        // The moves go from 50 through 80 and 200 to 50 + dy (650 for dy 600), so the layout sees
        // a pull growing in steps rather than one jump.
        for (y in listOf(80f, 200f, 50f + dy)) v.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, y))
        v.dispatchTouchEvent(ev(MotionEvent.ACTION_UP, 50f + dy))
    }

    /** A sign-in kept straight on the stand-in for the logged-in user. */
    private fun seed(taskId: String, depotId: String, address: String, photo: String = "") {
        // checkingLongla is left empty, and every seeded row uses the same province and city.
        AppRun.api("app/checking/addCheckingData", mapOf("taskId" to taskId, "depotId" to depotId, "checkingLongla" to "",
            "checkingAddress" to address, "checkingProvinceCity" to "广东省广州市", "checkingPhoto" to photo))
    }

    /**
     * This is the raw JSON of the first 50 sign-ins, which the tests search as text.
     */
    private fun checkings() = AppRun.api("app/checking/getCheckingListByUserId?currentPage=1&pageSize=50")
}
