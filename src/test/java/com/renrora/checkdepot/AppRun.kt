package com.renrora.checkdepot

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.renrora.checkdepot.activity.home.SplashAct
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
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

    /** Starts the app at SplashAct, lets the 1.5 s splash run out and returns the screens it reached. */
    fun launch(): Activity {
        server
        val splash = Robolectric.buildActivity(SplashAct::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        var top = next(splash)
        while (true) top = nextOrNull(top) ?: return top
    }

    /** Builds the activity that [from] started last. */
    fun next(from: Activity): Activity = nextOrNull(from).also { assertNotNull("no activity started", it) }!!

    fun nextOrNull(from: Activity): Activity? {
        val intent = shadowOf(from).nextStartedActivity ?: return null
        println("started: $intent")
        val cls = Class.forName(intent.component?.className ?: return null).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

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
