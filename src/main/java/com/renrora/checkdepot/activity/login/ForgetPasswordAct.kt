/*
 * Lets a user reset a password with a phone number, an SMS verification code and a new password,
 * acting as the view for a presenter supplied through createPresenter. Clicks send requests to the
 * presenter, and it answers through the success and fail callbacks below. One 60-second countdown
 * timer locks the get-code button between requests: a click starts it, and a failed request or
 * onDestroy cancels it. The submit button is enabled and styled only while all three fields hold
 * non-blank text, checked again on every edit. The "needGoLogin" intent extra decides where a
 * successful reset leads.
 */
package com.renrora.checkdepot.activity.login

import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick
import butterknife.OnFocusChange
import butterknife.OnTextChanged

import com.renrora.checkdepot.R
import com.renrora.checkdepot.activity.base.BaseActivity
import com.renrora.checkdepot.activity.login.present.ForgetPasswordPresent
import com.renrora.checkdepot.activity.login.view.ForgetPasswordView

class ForgetPasswordAct : BaseActivity<ForgetPasswordView, ForgetPasswordPresent>(), ForgetPasswordView {
    @BindView(R.id.back_img)
    lateinit var backImg: ImageView
    @BindView(R.id.phone_num_tv)
    lateinit var phoneNumeEdt: EditText
    @BindView(R.id.get_code_tv)
    lateinit var getCodeTv: TextView
    @BindView(R.id.code_edt)
    lateinit var codeEdt: EditText
    @BindView(R.id.psd_edt)
    lateinit var psdEdt: EditText
    @BindView(R.id.submit_tv)
    lateinit var submitTv: TextView
    @BindView(R.id.code_layout)
    lateinit var codeLayout: LinearLayout
    @BindView(R.id.psd_layout)
    lateinit var psdLayout: LinearLayout
    @BindView(R.id.phone_layout)
    lateinit var phoneLayout: RelativeLayout
    /**
     * Stays null until init builds it, which is why every use goes through a null-safe call.
     */
    private var myCountDownTimer: MyCountDownTimer? = null
    /**
     * Only "0" sends the user on to the login screen after a reset; any other value, including the
     * default, just finishes.
     */
    private var needGoLogin = "1"

    /**
     * The format string receives the remaining whole seconds as its one argument.
     */
    private class MyCountDownTimer(millisInFuture: Long, countDownInterval: Long, var view: TextView, var string: String) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            view.text = "获取验证码"
            view.isClickable = true
        }

        override fun onTick(millisUntilFinished: Long) {
            view.isClickable = false
            // Integer division truncates, so 59500 ms left shows 59 and the last tick can show 0.
            view.text = String.format(string, millisUntilFinished / 1000)
        }

    }

    override fun init() {
        val strTemp = resources.getString(R.string.count_down_time_text)
        // Counts down 60000 ms, ticking every 1000 ms, and updates getCodeTv with strTemp as the
        // format.
        myCountDownTimer = MyCountDownTimer(60 * 1000, 1000, getCodeTv, strTemp)
        // A missing extra falls back to "1", so the default result is to finish without opening
        // login.
        needGoLogin = intent.getStringExtra("needGoLogin") ?: "1"
    }

    override fun createView(): ForgetPasswordView {
        return this
    }

    override fun createPresenter(): ForgetPasswordPresent {
        return ForgetPasswordPresent()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_forget_passeord
    }

    override fun onDestroy() {
        super.onDestroy()
        if (myCountDownTimer != null) {
            myCountDownTimer?.cancel()
        }
    }

    /**
     * isNotBlank treats whitespace-only input as empty, so such a field keeps submit disabled.
     */
    private fun changeViewClickable() {
        if (psdEdt.text.isNotBlank() && codeEdt.text.isNotBlank() && phoneNumeEdt.text.isNotBlank()) {
            submitTv.isClickable = true
            submitTv.setBackgroundResource(R.drawable.bg_clicked_green)
        } else {
            submitTv.isClickable = false
            submitTv.setBackgroundResource(R.drawable.cornor_20_green_b2)
        }
    }

    override fun getVerCodeSuccess() {

    }

    override fun getVerCodeFail(string: String) {
        showToast(string)
        // Cancelling stops onFinish from running, so the label and clickability are restored by
        // hand in the next lines.
        if (myCountDownTimer != null) {
            myCountDownTimer?.cancel()
        }
        getCodeTv.text = resources.getText(R.string.get_verification_code)
        getCodeTv.isClickable = true
    }

    override fun resetPasswordSuccess() {
        showToast("密码重置成功！")
        // "0" opens the login page before finishing, otherwise just finish
        if (needGoLogin != null && needGoLogin == "0") {
            val intent = Intent(this@ForgetPasswordAct, LoginWithPasswordAct::class.java)
            intent.putExtra("needGoLogin", "0")
            startActivity(intent)
            finishActivity()
        } else {
            finishActivity()
        }

    }

    override fun resetPasswordFail(string: String) {
        showToast(string)
    }

    @OnTextChanged(value = [R.id.code_edt, R.id.phone_num_tv, R.id.psd_edt], callback = OnTextChanged.Callback.TEXT_CHANGED)
    fun onViewTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        changeViewClickable()
    }

    @OnFocusChange(R.id.code_edt, R.id.phone_num_tv, R.id.psd_edt)
    fun onEditFocusChanged(v: View, hasFocus: Boolean) {
        when (v.id) {
            R.id.code_edt -> if (hasFocus) {
                codeLayout.setBackgroundResource(R.mipmap.bg_login_edt)
            } else {
                codeLayout.setBackgroundResource(0)
            }
            R.id.psd_edt -> if (hasFocus) {
                psdLayout.setBackgroundResource(R.mipmap.bg_login_edt)
            } else {
                psdLayout.setBackgroundResource(0)
            }
            R.id.phone_num_tv -> if (hasFocus) {
                phoneLayout.setBackgroundResource(R.mipmap.bg_login_edt)
            } else {
                phoneLayout.setBackgroundResource(0)
            }
        }
    }

    @OnClick(R.id.back_img, R.id.get_code_tv, R.id.submit_tv)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_img -> finishActivity()
            R.id.get_code_tv -> {
                // Only the length is checked: fewer than 11 characters stops here, before the
                // timer starts or any request is sent.
                if (phoneNumeEdt.text.length < 11) {
                    showToast("请检查手机号是否正确！")
                    return
                }
                // Starting the timer before the request locks the button at once, and
                // getVerCodeFail unlocks it if the request fails.
                myCountDownTimer?.start()
                presenter.getVerCode(phoneNumeEdt.text.toString())
            }
            R.id.submit_tv -> {
                // Sends the raw field texts, and the result comes back through
                // resetPasswordSuccess or resetPasswordFail.
                presenter.resetPassword(phoneNumeEdt.text.toString(), codeEdt.text.toString(), psdEdt.text.toString())
            }
        }
    }
}
