/*
 * Checks the my tab's user info, logout and about flows by clicking through real screens under
 * Robolectric. Every click idles the main looper, so the work it posted has run before the next
 * step. Each test starts from a fresh login through fromMyTab. The password test also picks a
 * random phone number, so each run uses a different number, and reads back the SMS code the test
 * server recorded for it.
 */
package com.renrora.checkdepot.usercenter

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.renrora.checkdepot.AppRun
import com.renrora.checkdepot.MyApplication
import com.renrora.checkdepot.R
import com.renrora.checkdepot.activity.home.HomeAct
import com.renrora.checkdepot.activity.login.AgreementTipsAct
import com.renrora.checkdepot.activity.login.ForgetPasswordAct
import com.renrora.checkdepot.activity.login.LoginWithCodeAct
import com.renrora.checkdepot.activity.login.LoginWithPasswordAct
import com.renrora.checkdepot.activity.userCenter.AboutUsAct
import com.renrora.checkdepot.activity.userCenter.UserInforAct
import com.renrora.checkdepot.core.managers.SharedPreferencesTools
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class UserCenterTest {
    /**
     * Idling after the click runs what the click posted before the caller reads the screen.
     */
    private fun click(v: View) {
        v.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
    private fun click(a: Activity, id: Int) = click(a.findViewById<View>(id))
    private fun type(a: Activity, id: Int, text: String) { a.findViewById<EditText>(id).setText(text) }

    /** Logs a new user in and opens a screen from the my tab. */
    private fun <T : Activity> fromMyTab(id: Int, cls: Class<T>, phone: String? = null): Pair<HomeAct, T> {
        // Without a phone, the default login of AppRun is used.
        val home = if (phone == null) AppRun.loggedIn() else AppRun.loggedIn(phone)
        click(home, id)
        return home to AppRun.await(home, cls)
    }

    private fun logOut(user: Activity) {
        click(user, R.id.login_out_tv)
        // Confirms the logout through the commit button of the latest dialog.
        click(ShadowDialog.getLatestDialog().findViewById<View>(R.id.commit_tv))
    }

    @Test
    fun changePasswordGoesToPasswordLogin() {
        // The number is 137 followed by eight digits from 10,000,000 to 99,999,998. Math.random()
        // = 0.5 gives 10,000,000 + 44,999,999 = 54,999,999, so the phone is 13754999999.
        val phone = "137" + (10_000_000 + (Math.random() * 89_999_999).toLong())
        val (_, user) = fromMyTab(R.id.user_infor_layout, UserInforAct::class.java, phone)
        assertEquals(phone, user.findViewById<TextView>(R.id.phone_tv).text.toString())
        click(user, R.id.password_layout)
        val forget = AppRun.next(user) as ForgetPasswordAct
        // The user info screen passes needGoLogin "0", and after the reset this flow ends on
        // password login.
        assertEquals("0", forget.intent.getStringExtra("needGoLogin"))
        type(forget, R.id.phone_num_tv, phone)
        click(forget, R.id.get_code_tv)
        // The code is read back from the test server for the same phone and kind "3".
        AppRun.until { AppRun.server!!.lastSmsCode(phone, "3") != null }
        type(forget, R.id.code_edt, AppRun.server!!.lastSmsCode(phone, "3"))
        type(forget, R.id.psd_edt, "changed")
        click(forget, R.id.submit_tv)
        val login = AppRun.await(forget, LoginWithPasswordAct::class.java)
        // The password login opened here hides its back button.
        assertEquals(View.GONE, login.findViewById<View>(R.id.back_img).visibility)
        type(login, R.id.phone_edt, phone)
        type(login, R.id.psd_edt, "changed")
        click(login, R.id.login_tv)
        AppRun.await(login, HomeAct::class.java)
    }

    @Test
    fun logOutClearsSession() {
        val (_, user) = fromMyTab(R.id.user_infor_layout, UserInforAct::class.java)
        val app = MyApplication.getInstance()!!
        logOut(user)
        AppRun.await(user, LoginWithCodeAct::class.java)
        assertTrue(user.isFinishing)
        assertEquals("", app.userToken)
        // Asking with default x and getting an empty string shows the token was stored as empty
        // rather than left out.
        assertEquals("", SharedPreferencesTools.getInstance(app).getStringValue("user_token", "x"))
        assertEquals("", app.userDetailBean.userPhone)
        // Running onCreate again acts as a restart; with the session cleared, launch must land on
        // code login.
        app.onCreate()
        assertTrue(AppRun.launch() is LoginWithCodeAct)
    }

    @Test
    fun logOutWithExpiredTokenOnlyAsksToLogIn() {
        val (_, user) = fromMyTab(R.id.user_infor_layout, UserInforAct::class.java)
        val app = MyApplication.getInstance()!!
        val token = app.userToken
        // The server logs this token out first, so the app's logout call meets an expired token.
        AppRun.api("app/logout")
        logOut(user)
        AppRun.await(user, LoginWithCodeAct::class.java)
        // Here the user screen stays open and the in-memory token is kept; only the code login
        // screen opens.
        assertFalse(user.isFinishing)
        assertEquals(token, app.userToken)
    }

    @Test
    fun aboutShowsVersionAndOpensAgreement() {
        val (_, about) = fromMyTab(R.id.about_us_layout, AboutUsAct::class.java)
        // The about screen shows version 1.0.
        assertEquals("1.0", about.findViewById<TextView>(R.id.version_tv).text.toString())
        click(about, R.id.user_agreement_layout)
        assertTrue(AppRun.next(about) is AgreementTipsAct)
    }
}
