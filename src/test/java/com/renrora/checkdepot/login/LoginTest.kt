/*
 * Drives the code login, password login, register and password-reset screens under Robolectric
 * against the server AppRun runs. Instead of a phone, the tests read the SMS codes that server
 * records. Screens are reached by clicks, and AppRun.next returns the activity the previous one
 * started, so each test walks the path a user would. Each test makes its own random phone number
 * and registers it through AppRun when it needs an existing account. Toasts are read from
 * ShadowToast, either at once or by waiting for the expected text, because server answers arrive
 * after the click.
 */
package com.renrora.checkdepot.login

import android.app.Activity
import android.os.Looper
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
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
import com.renrora.checkdepot.activity.login.RegisterAct
import com.renrora.checkdepot.core.managers.SharedPreferencesTools
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * Math.random() is in [0, 1), so the sum stays between 10_000_000 and 99_999_998. That is
     * always eight digits, giving an 11-digit number starting with 138; random 0.5 gives
     * 13854999999.
     */
    private fun phone() = "138" + (10_000_000 + (Math.random() * 89_999_999).toLong())
    private fun type(a: Activity, id: Int, text: String) { a.findViewById<EditText>(id).setText(text) }
    private fun click(a: Activity, id: Int) {
        a.findViewById<View>(id).performClick()
        // idle runs every task queued on the main looper right now, without moving its clock, so
        // delayed work is left to AppRun.until.
        shadowOf(Looper.getMainLooper()).idle()
    }
    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()
    private fun toast(): String? = ShadowToast.getTextOfLatestToast()
    private fun code(phone: String, type: String): String {
        // The server makes the code only after the app's request, so the test polls until one
        // exists for this phone and kind.
        AppRun.until { AppRun.server!!.lastSmsCode(phone, type) != null }
        return AppRun.server!!.lastSmsCode(phone, type)
    }
    private fun toast(text: String) = AppRun.until { toast() == text }

    private fun byPassword(login: Activity): Activity {
        click(login, R.id.login_with_pass_tv)
        return AppRun.next(login)
    }

    private fun passwordLogin(act: Activity, phone: String, password: String) {
        type(act, R.id.phone_edt, phone)
        type(act, R.id.psd_edt, password)
        click(act, R.id.login_tv)
    }

    @Test
    fun smsCodeOnEachScreen() {
        val known = phone().also { AppRun.register(it) }
        val login = AppRun.launch() as LoginWithCodeAct
        click(login, R.id.register_tv)
        val register = AppRun.next(login) as RegisterAct
        val forget = byPassword(login).let { click(it, R.id.forget_password_tv); AppRun.next(it) as ForgetPasswordAct }
        val fresh = phone()
        // Each row holds a screen, the id of its phone field, a number and the SMS kind the server
        // records for that screen. Login and reset need a registered number; register needs a
        // fresh one.
        for ((screen, phoneId, number, kind) in listOf(
            listOf(login, R.id.phone_edt, known, "1"), listOf(register, R.id.phone_edt, fresh, "2"),
            listOf(forget, R.id.phone_num_tv, known, "3"))) {
            // The list elements are typed Any, and these casts let the destructured values be used
            // as their real types.
            screen as Activity; phoneId as Int; number as String
            // The toasts are cleared so the one checked next comes from this screen.
            ShadowToast.reset()
            // Ten digits fail the app's own check, so no request reaches the server and no code is
            // recorded.
            type(screen, phoneId, number.take(10))
            click(screen, R.id.get_code_tv)
            assertEquals("请检查手机号是否正确！", toast())
            assertNull(AppRun.server!!.lastSmsCode(number, kind as String))
            type(screen, phoneId, number)
            click(screen, R.id.get_code_tv)
            code(number, kind)
            // Once a code is sent, the button counts down and stops taking clicks.
            assertTrue(text(screen, R.id.get_code_tv).matches(Regex("\\d+秒后重新获取")))
            assertFalse(screen.findViewById<View>(R.id.get_code_tv).isClickable)
        }
    }

    @Test
    fun codeLoginStoresUserAndLaterStartGoesHome() {
        val number = phone().also { AppRun.register(it, name = "张三") }
        val login = AppRun.launch()
        type(login, R.id.phone_edt, number)
        click(login, R.id.get_code_tv)
        type(login, R.id.code_edt, code(number, "1"))
        click(login, R.id.login_tv)
        AppRun.await(login, HomeAct::class.java)
        assertEquals("登录成功", toast())
        val app = MyApplication.getInstance()!!
        val sp = SharedPreferencesTools.getInstance(app)
        assertEquals(app.userToken, sp.getStringValue("user_token", ""))
        assertTrue(app.isLogin)
        assertEquals("张三", app.userDetailBean.userName)
        // The saved user_data JSON is read back as the same bean class.
        assertEquals(number, sp.getObject("user_data", "{}", app.userDetailBean.javaClass)!!.userPhone)
        assertTrue(login.isFinishing)
        // Emptying the in-memory token and running onCreate again leaves only the saved
        // preferences, yet the launch still goes to HomeAct.
        app.userToken = ""
        app.onCreate()
        assertTrue(AppRun.launch() is HomeAct)
    }

    @Test
    fun passwordLoginAndWrongPassword() {
        val number = phone().also { AppRun.register(it) }
        val login = AppRun.launch()
        val byPassword = byPassword(login)
        // AppRun.register gives the account the password secret1, which the login below uses.
        passwordLogin(byPassword, number, "wrong")
        toast("手机号或密码错误")
        passwordLogin(byPassword, number, "secret1")
        AppRun.await(byPassword, HomeAct::class.java)
        assertTrue(login.isFinishing && byPassword.isFinishing)
        assertEquals(number, MyApplication.getInstance()!!.userDetailBean.userPhone)
    }

    @Test
    fun registerThenLogIn() {
        val number = phone()
        val login = AppRun.launch()
        click(login, R.id.register_tv)
        val register = AppRun.next(login)
        type(register, R.id.name_edt, "李四")
        type(register, R.id.phone_edt, number)
        click(register, R.id.get_code_tv)
        type(register, R.id.code_edt, code(number, "2"))
        type(register, R.id.psd_edt, "pass99")
        val psd = register.findViewById<EditText>(R.id.psd_edt)
        // Each click on the eye switches between showing the password and masking it.
        click(register, R.id.see_psd_img)
        assertTrue(psd.transformationMethod is HideReturnsTransformationMethod)
        click(register, R.id.see_psd_img)
        assertTrue(psd.transformationMethod is PasswordTransformationMethod)
        click(register, R.id.register_tv)
        toast("注册成功!")
        // Registering closes the screen and leaves the code login underneath, from which the
        // password screen is opened.
        assertTrue(register.isFinishing)
        val byPassword = byPassword(login)
        passwordLogin(byPassword, number, "pass99")
        AppRun.await(byPassword, HomeAct::class.java)
        assertEquals("李四", MyApplication.getInstance()!!.userDetailBean.userName)
    }

    @Test
    fun resetPasswordThenOnlyNewOneWorks() {
        val number = phone().also { AppRun.register(it) }
        val byPassword = byPassword(AppRun.launch())
        click(byPassword, R.id.forget_password_tv)
        val forget = AppRun.next(byPassword)
        type(forget, R.id.phone_num_tv, number)
        click(forget, R.id.get_code_tv)
        type(forget, R.id.code_edt, code(number, "3"))
        type(forget, R.id.psd_edt, "newpass")
        click(forget, R.id.submit_tv)
        toast("密码重置成功！")
        assertTrue(forget.isFinishing)
        // The reset screen only finishes and starts nothing; the password screen below it is used
        // next.
        assertNull(shadowOf(forget).nextStartedActivity)
        passwordLogin(byPassword, number, "secret1")
        toast("手机号或密码错误")
        passwordLogin(byPassword, number, "newpass")
        AppRun.await(byPassword, HomeAct::class.java)
    }

    @Test
    fun agreementPageComesFromServer() {
        val login = AppRun.launch()
        click(login, R.id.user_agreement_tv)
        val tips = AppRun.next(login) as AgreementTipsAct
        val web = tips.webViewLayout.getChildAt(0) as android.webkit.WebView
        val url = shadowOf(web).lastLoadedUrl
        // The URL is the checkdepot.server system property with xj/index.html appended directly,
        // so the property must end with a slash.
        assertEquals(System.getProperty("checkdepot.server") + "xj/index.html", url)
        // The same page is fetched through AppRun to confirm the server serves the agreement text.
        assertTrue(AppRun.api("xj/index.html").contains("用户服务协议"))
        click(tips, R.id.back_img)
        assertTrue(tips.isFinishing)
    }

    @Test
    fun refusalsAndFailures() {
        val known = phone().also { AppRun.register(it) }
        val login = AppRun.launch()
        // the server refuses a code for an unknown phone: the count-down is undone
        type(login, R.id.phone_edt, phone())
        click(login, R.id.get_code_tv)
        toast("该手机号未注册")
        // Once the server refuses, the button gets back its first text and takes clicks again.
        assertEquals("获取验证码", text(login, R.id.get_code_tv))
        assertTrue(login.findViewById<View>(R.id.get_code_tv).isClickable)
        // a wrong code is refused; unticking the agreement disables the login button
        type(login, R.id.phone_edt, known)
        type(login, R.id.code_edt, "000000")
        val loginTv = login.findViewById<View>(R.id.login_tv)
        assertTrue(loginTv.isClickable)
        // check_img toggles the agreement, and login_tv takes clicks only while it is ticked.
        click(login, R.id.check_img)
        assertFalse(loginTv.isClickable)
        click(login, R.id.check_img)
        click(login, R.id.login_tv)
        toast("验证码错误")
        // A wrong code leaves the app logged out.
        assertFalse(MyApplication.getInstance()!!.isLogin)
        // Seven digits are refused before any request is made.
        type(login, R.id.phone_edt, "1380013")
        click(login, R.id.login_tv)
        assertEquals("请检查手机号是否正确！", toast())
        // registering a phone that already has an account
        click(login, R.id.register_tv)
        val register = AppRun.next(login)
        type(register, R.id.phone_edt, known)
        click(register, R.id.get_code_tv)
        toast("该手机号已注册")
        // The register screen stays open after the refusal.
        assertFalse(register.isFinishing)
    }
}
