package com.renrora.checkdepot

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrora.checkdepot.activity.home.HomeAct
import com.renrora.checkdepot.activity.home.SplashAct
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.robolectric.Robolectric
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.io.File
import java.time.Duration

/**
 * Runs the app as Robolectric's host would: the stand-in back end on this machine, the address setting
 * pointed at it, SplashAct first, and each activity the app starts built in turn.
 */
object AppRun {
    /** The stand-in started in this JVM, unless -Dcheckdepot.server already names a running one. */
    val server: StubServer? by lazy {
        if (System.getProperty("checkdepot.server").isNullOrEmpty())
            StubServer.start(0).also { System.setProperty("checkdepot.server", "http://127.0.0.1:${it.port()}/") }
        else null
    }

    /** Starts the app at SplashAct, lets the 1.5 s splash run out and returns the screen it reaches. */
    fun launch(): Activity {
        server
        // ButterKnife re-arms clicks through the main looper; a test that ended right after a click leaves it disarmed.
        butterknife.internal.DebouncingOnClickListener::class.java.getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(null, true)
        val splash = Robolectric.buildActivity(SplashAct::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        var top = next(splash)
        while (true) {
            val intent = shadowOf(top).nextStartedActivity ?: return top
            if (intent.component != null) top = build(intent)
        }
    }

    /** Registers a user straight on the stand-in, as the back office's own page would. */
    fun register(phone: String, srv: StubServer = server ?: error("needs the in-process stand-in"),
                 password: String = "secret1", name: String = "巡检员$phone") {
        api("app/sendVerificationCode", mapOf("userPhone" to phone, "type" to "2"))
        val code = srv.lastSmsCode(phone, "2")
        api("app/register", mapOf("userName" to name, "userPhone" to phone, "userPassword" to password, "verificationCode" to code))
    }

    /** Calls the stand-in with the app's stored token, as another device of the same user would; a [form] or [file] makes it a POST. Returns the reply's body. */
    fun api(path: String, form: Map<String, String>? = null, file: File? = null): String {
        val req = Request.Builder().url(System.getProperty("checkdepot.server") + path)
            .header("token", MyApplication.instance?.userToken ?: "")
        if (file != null) req.post(MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", file.name, RequestBody.create(MediaType.parse("image/png"), file)).build())
        else if (form != null) req.post(FormBody.Builder().apply { form.forEach { (k, v) -> add(k, v) } }.build())
        return OkHttpClient().newCall(req.build()).execute().use { it.body()!!.string() }
    }

    /** A new user registers on [srv] (the one checkdepot.server names), starts the app and logs in with the password; returns HomeAct. */
    fun loggedIn(phone: String = "139" + (10_000_000 + (Math.random() * 89_999_999).toLong()),
                 srv: StubServer = server ?: error("needs the in-process stand-in")): HomeAct {
        register(phone, srv)
        val login = launch()
        login.findViewById<View>(R.id.login_with_pass_tv).performClick()
        val byPassword = next(login)
        byPassword.findViewById<TextView>(R.id.phone_edt).text = phone
        byPassword.findViewById<TextView>(R.id.psd_edt).text = "secret1"
        byPassword.findViewById<View>(R.id.login_tv).performClick()
        return await(byPassword, HomeAct::class.java)
    }

    /** Runs [body] logged in on a second stand-in whose data.json [edit] changes; the setting points back afterwards. */
    fun withData(edit: (String) -> String, body: (HomeAct) -> Unit) {
        server
        val main = System.getProperty("checkdepot.server")
        val json = edit(javaClass.getResource("/stubserver/data.json")!!.readText())
        System.setProperty("stubserver.data", File.createTempFile("data", ".json").apply { writeText(json) }.path)
        val second = StubServer.start(0)
        System.clearProperty("stubserver.data")
        try {
            System.setProperty("checkdepot.server", "http://127.0.0.1:${second.port()}/")
            body(loggedIn("13600000001", second))
        } finally {
            System.setProperty("checkdepot.server", main)
            second.stop()
        }
    }

    /** The app's [n]th next call to the back end fails as a dropped connection would. */
    fun failCall(n: Int = 1) {
        var left = n
        RxJavaPlugins.setOnObservableAssembly { o ->
            if (!o.javaClass.name.startsWith("retrofit2.") || --left > 0) o
            else Observable.error<Any>(java.io.IOException("网络连接失败")).also { RxJavaPlugins.setOnObservableAssembly(null) }
        }
    }

    /** On the first page of ten that [screen] lists, a load-more fails and adds nothing; pulling up again brings the rest, [all] rows. */
    fun failedLoadMoreThenAgain(screen: Activity, all: Int) = failedLoadMoreThenAgain(screen.window.decorView, all)

    fun failedLoadMoreThenAgain(screen: View, all: Int) {
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        until { list.adapter!!.itemCount == 10 }
        list.scrollToPosition(9)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        val toasts = ShadowToast.shownToastCount()
        failCall()
        pullUp(screen.findViewById(R.id.refresh_layout))
        until { ShadowToast.shownToastCount() > toasts }
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast())
        assertEquals(10, list.adapter!!.itemCount)
        pullUp(screen.findViewById(R.id.refresh_layout))
        until { list.adapter!!.itemCount == all }
    }

    private fun pullUp(v: View) {
        val t = SystemClock.uptimeMillis()
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 500f, MotionEvent.ACTION_MOVE to 450f, MotionEvent.ACTION_MOVE to 100f, MotionEvent.ACTION_UP to 100f))
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100f, y, 0))
    }

    /** A private field of [o] (a screen of the app, or the in-process stand-in), declared on its class or a superclass. */
    fun field(o: Any, name: String): Any? = generateSequence<Class<*>>(o.javaClass) { it.superclass }
        .firstNotNullOf { c -> c.declaredFields.firstOrNull { it.name == name } }.apply { isAccessible = true }.get(o)

    /** Builds the activity that [from] started last. */
    fun next(from: Activity): Activity = build(shadowOf(from).nextStartedActivity ?: error("no activity started"))

    /** Runs the app until it starts [cls] (other starts are passed over) and builds it. */
    fun <T : Activity> await(from: Activity, cls: Class<T>): T {
        var found: T? = null
        until {
            generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }
                ?.let { found = cls.cast(build(it)) }
            found != null
        }
        return found!!
    }

    fun build(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()

    /** Lets the main looper and the network threads run until [done] holds (or 10 s pass). */
    fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** The activity's name and the texts it shows. */
    fun screen(activity: Activity): String {
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) texts.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return activity.javaClass.simpleName + ": " + texts.joinToString(" | ")
    }
}
