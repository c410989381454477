package com.renrora.checkdepot

import com.renrora.checkdepot.activity.login.LoginWithCodeAct
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's start: prints the screen it reaches; with nobody logged in that is the code login. */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val top = AppRun.launch()
        println(AppRun.screen(top))
        assertTrue(top is LoginWithCodeAct)
    }
}
