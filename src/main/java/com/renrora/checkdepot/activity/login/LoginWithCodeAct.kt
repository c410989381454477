/*
 * Drives a phone-number and SMS-code login screen, handing requests to LoginWithCodePresent and
 * receiving results through the LoginWithCodeView callbacks it implements. Tapping the get-code
 * button starts a 60-second countdown and asks the presenter for a code. A successful login stores
 * the token and then requests user details. Only when those details arrive are they saved and
 * HomeAct opened, so the presenter callbacks must arrive in that order. Text, focus and checkbox
 * events keep the login button's enabled state and the field highlights in sync.
 */
package com.renrora.checkdepot.activity.login

import android.content.Intent
import android.os.CountDownTimer
import android.text.Html
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.OnClick
import butterknife.OnFocusChange
import butterknife.OnTextChanged

import com.renrora.checkdepot.MyApplication
import com.renrora.checkdepot.R
import com.renrora.checkdepot.activity.base.BaseActivity
import com.renrora.checkdepot.activity.home.HomeAct
import com.renrora.checkdepot.activity.login.present.LoginWithCodePresent
import com.renrora.checkdepot.activity.login.view.LoginWithCodeView
import com.renrora.checkdepot.bean.LoginUserDataBean
import com.renrora.checkdepot.bean.UserDetailBean
import com.renrora.checkdepot.core.managers.ActivitiesManager
import com.renrora.checkdepot.core.managers.SharedPreferencesTools
import com.igexin.sdk.PushManager

class LoginWithCodeAct : BaseActivity<LoginWithCodeView, LoginWithCodePresent>(), LoginWithCodeView {

    @BindView(R.id.phone_edt)
    lateinit var phoneEdt: EditText

    @BindView(R.id.code_edt)
    lateinit var codeEdt: EditText

    @BindView(R.id.check_img)
    lateinit var checkImg: ImageView

    @BindView(R.id.login_tv)
    lateinit var loginTv: TextView

    @BindView(R.id.get_code_tv)
    lateinit var getCodeTv: TextView

    @BindView(R.id.register_tv)
    lateinit var registerTv: TextView

    @BindView(R.id.login_with_pass_tv)
    lateinit var loginTvWithPassTv: TextView

    @BindView(R.id.user_agreement_tv)
    lateinit var userAgreementTv: TextView

    @BindView(R.id.phone_layout)
    lateinit var phoneLayout: RelativeLayout

    @BindView(R.id.code_layout)
    lateinit var codeLayout: LinearLayout

    @BindView(R.id.back_img)
    lateinit var backImg: ImageView

    /**
     * Starts true, so the agreement counts as accepted until the check image is tapped;
     * changeViewClickable reads it to gate the login button.
     */
    private var isChecked = true
    private var myCountDownTimer: MyCountDownTimer? = null
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show the toast.
     */
    private var firstTime: Long = 0L

    override fun getLayoutId(): Int {
        return R.layout.activity_login_with_code
    }

    override fun createView(): LoginWithCodeView {
        return this
    }

    override fun createPresenter(): LoginWithCodePresent {
        return LoginWithCodePresent()
    }

    override fun init() {
        val countDownText: String = resources.getString(R.string.count_down_time_text)
        // Sixty seconds in total, one tick per second; built once here and reused by each start()
        // and cancel().
        myCountDownTimer = MyCountDownTimer(60 * 1000, 1000, getCodeTv, countDownText)
        userAgreementTv.text = Html.fromHtml(
            "登录代表同意<font color='#157cf5'>用户协议</font>和<font color='#157cf5'>隐私政策</font>",
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        if (myCountDownTimer != null) {
            myCountDownTimer!!.cancel()
        }
    }

    /**
     * Enables login only when both fields hold non-whitespace text and the agreement is checked;
     * isBlank treats "   " as empty. Called after every text change and checkbox toggle.
     */
    private fun changeViewClickable() {
        if (phoneEdt.text.isBlank() || codeEdt.text.isBlank() || !isChecked) {
            loginTv.isClickable = false
            loginTv.setBackgroundResource(R.drawable.cornor_20_green_b2)
        } else {
            loginTv.isClickable = true
            loginTv.setBackgroundResource(R.drawable.bg_clicked_green)
        }
    }

    @OnClick(R.id.get_code_tv, R.id.login_tv, R.id.register_tv, R.id.login_with_pass_tv, R.id.user_agreement_tv, R.id.check_img)
    fun OnViewClicked(view: View) {
        when (view) {
            getCodeTv -> {
                // Only the length is checked: 10 characters shows the toast, while 11 or more
                // passes on to the presenter.
                if (phoneEdt.text.length < 11) {
                    showToast("请检查手机号是否正确！")
                } else {
                    // The timer starts before the request so the button stops accepting taps at
                    // once; getVerCodeFail undoes this if the request fails.
                    myCountDownTimer?.start()
                    presenter.getVerCode(phoneEdt.text.toString())
                }
            }
            loginTv -> {
                if (phoneEdt.text.length < 11) {
                    showToast("请检查手机号是否正确！")
                } else {
                    // The push client id from PushManager is sent with the phone number and code.
                    presenter.loginWithCode(
                        phoneEdt.text.toString(),
                        codeEdt.text.toString(),
                        PushManager.getInstance().getClientid(this)
                    )
                }
            }
            registerTv -> {
                startActivity(Intent(this@LoginWithCodeAct, RegisterAct::class.java))
            }
            userAgreementTv -> {
                startActivity(Intent(this@LoginWithCodeAct, AgreementTipsAct::class.java))
            }
            loginTvWithPassTv -> {
                startActivity(Intent(this@LoginWithCodeAct, LoginWithPasswordAct::class.java))
            }
            checkImg -> {
                // Each tap flips the flag, swaps the icon and re-evaluates the login button.
                isChecked = !isChecked
                if (isChecked) {
                    checkImg.setBackgroundResource(R.mipmap.ic_selected)
                } else {
                    checkImg.setBackgroundResource(R.mipmap.ic_unselected)
                }
                changeViewClickable()
            }
        }
    }

    /**
     * One handler serves both fields, since any edit can change whether login is allowed.
     */
    @OnTextChanged(R.id.phone_edt, R.id.code_edt, callback = OnTextChanged.Callback.TEXT_CHANGED)
    fun onViewTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        changeViewClickable()
    }

    @OnFocusChange(R.id.phone_edt, R.id.code_edt)
    fun onEditFocusChanged(v: View, hasFocus: Boolean) {
        if (v.id == R.id.phone_edt) {
            if (hasFocus) {
                phoneLayout.setBackgroundResource(R.mipmap.bg_login_edt)
            } else {
                // A resource id of 0 removes the highlight background when the field loses focus.
                phoneLayout.setBackgroundResource(0)
            }
        } else if (v.id == R.id.code_edt) {
            if (hasFocus) {
                codeLayout.setBackgroundResource(R.mipmap.bg_login_edt)
            } else {
                codeLayout.setBackgroundResource(0)
            }

        }

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // 直接返回true表示自己处理，false由系统处理
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_DOWN) {
            // Double-press to exit: with firstTime 0, a press at 5000 ms gives a gap of 5000 >
            // 2000, so the toast shows and firstTime becomes 5000; a press at 6500 gives 1500, so
            // every activity is finished. Returning true keeps the system from handling back.
            if (System.currentTimeMillis() - firstTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show()
                firstTime = System.currentTimeMillis()
            } else { // 完全退出应用程序
                ActivitiesManager.getInstance().finishAllActivity()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Shows the remaining seconds on the given TextView and keeps it unclickable while counting.
     */
    private class MyCountDownTimer(
        millisInFuture: Long,
        countDownInterval: Long,
        var view: TextView,
        var string: String
    ) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            //每隔countDownInterval毫秒会回调一次onTick()方法
            view.isClickable = false
            // The string is used as a format pattern with whole seconds; integer division turns
            // 59,999 ms into 59.
            val s: String = java.lang.String.format(
                string,
                millisUntilFinished / 1000
            ) //提示文本
            view.text = s
        }

        /**
         * Restores the label and makes the view clickable again when the full minute elapses.
         */
        override fun onFinish() {
            view.text = "获取验证码"
            view.isClickable = true //重新获得点击
        }

    }

    override fun getVerCodeSuccess() {

    }

    override fun getVerCodeFail(string: String) {
        showToast(string)
        // Cancelling stops the ticks, and onFinish does not run, so the label and clickability are
        // restored by hand below.
        myCountDownTimer?.cancel()

        getCodeTv.text = resources.getText(R.string.get_verification_code)
        getCodeTv.isClickable = true
    }

    /**
     * The token is written to preferences and to the application object before requesting user
     * details, because that request follows this login.
     */
    override fun loginWithCodeSuccess(loginUserDataBean: LoginUserDataBean) {
        SharedPreferencesTools.getInstance(applicationContext)
            .putStringValue("user_token", loginUserDataBean.userToken)
        MyApplication.getInstance()?.userToken = loginUserDataBean.userToken

        presenter.getUserDetailData();
    }

    override fun loginWithCodeFail(string: String) {
        showToast(string)
    }

    /**
     * User details are saved to preferences and the application object before HomeAct starts, and
     * this screen then finishes.
     */
    override fun getUserDetailDataSuccess(userDetailBean: UserDetailBean) {
        SharedPreferencesTools.getInstance(applicationContext)
            .putObject("user_data", userDetailBean, UserDetailBean::class.java)
        MyApplication.getInstance()?.userDetailBean = userDetailBean
        showToast("登录成功")
        startActivity(Intent(this@LoginWithCodeAct, HomeAct::class.java))
        finishActivity()
    }

    /**
     * The user stays on this screen after the toast; no navigation happens.
     */
    override fun getUserDetailDataFail(string: String) {
        showToast(string)
    }
}
