/*
 * Drives a registration screen where the user enters a phone number, verification code, password
 * and name, ticks an agreement box, and then asks for a code or submits. Both requests go to
 * RegisterPresent. The presenter answers through the RegisterView callbacks this activity
 * implements, which show toasts, close the screen or reset the code button. The isChecked flag and
 * the four text fields decide whether the register button is enabled, and isShowPassword decides
 * whether the password is masked. A 60-second MyCountDownTimer relabels the code button while a
 * code request is pending, and is cancelled on failure or when the screen is destroyed.
 */
package com.renrora.checkdepot.activity.login

import android.content.Intent
import android.os.CountDownTimer
import android.text.Html
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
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
import com.renrora.checkdepot.activity.login.present.RegisterPresent
import com.renrora.checkdepot.activity.login.view.RegisterView

class RegisterAct : BaseActivity<RegisterView, RegisterPresent>(), RegisterView {
    override fun getLayoutId(): Int {
        return R.layout.acivity_register
    }

    override fun createPresenter(): RegisterPresent {
        return RegisterPresent()
    }

    /**
     * The activity is its own view, so presenter callbacks such as goRegisterSuccess land on the
     * methods below.
     */
    override fun createView(): RegisterView {
        return this
    }

    @BindView(R.id.back_img)
    lateinit var backImg: ImageView
    @BindView(R.id.phone_layout)
    lateinit var phoneLayout: RelativeLayout
    @BindView(R.id.phone_edt)
    lateinit var phoneEdt: EditText
    @BindView(R.id.check_img)
    lateinit var checkImg: ImageView
    @BindView(R.id.code_edt)
    lateinit var codeEdt: EditText
    @BindView(R.id.get_code_tv)
    lateinit var getCodeTv: TextView
    @BindView(R.id.psd_edt)
    lateinit var psdEdt: EditText
    @BindView(R.id.name_edt)
    lateinit var nameEdt: EditText
    @BindView(R.id.register_tv)
    lateinit var registerTv: TextView
    @BindView(R.id.user_agreement_tv)
    lateinit var userAgreementTv: TextView
    @BindView(R.id.name_layout)
    lateinit var nameLayout: LinearLayout
    @BindView(R.id.password_layout)
    lateinit var passwordLayout: LinearLayout
    @BindView(R.id.code_layout)
    lateinit var codeLayout: LinearLayout
    @BindView(R.id.see_psd_img)
    lateinit var seePsdImg: ImageView
    /**
     * Starts true, so the agreement box begins ticked and only the four fields decide whether the
     * register button is enabled.
     */
    private var isChecked = true
    private var myCountDownTimer: MyCountDownTimer? = null
    /**
     * Reads getCodeTv, so it relies on the views having been bound before it runs. The timer
     * counts down 60000 ms in 1000 ms steps and formats the label with the count_down_time_text
     * string.
     */
    override fun init() {
        myCountDownTimer = MyCountDownTimer(
            60 * 1000,
            1000,
            getCodeTv,
            resources.getString(R.string.count_down_time_text)
        )
        userAgreementTv.text =
            Html.fromHtml("注册代表同意<font color='#157cf5'>用户协议</font>和<font color='#157cf5'>隐私政策</font>")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further ticks from writing to the code button once the screen is gone.
        if (myCountDownTimer != null) {
            myCountDownTimer?.cancel()
        }
    }

    @OnClick(R.id.back_img, R.id.get_code_tv, R.id.check_img, R.id.register_tv, R.id.user_agreement_tv, R.id.see_psd_img)
    fun onClicked(view: View) {
        when (view.id) {
            R.id.back_img -> {
                finishActivity()
            }
            // Each tap flips the agreement flag, swaps the icon and re-checks whether registering
            // is allowed.
            R.id.check_img -> {
                isChecked = !isChecked
                if (isChecked) {
                    checkImg.setBackgroundResource(R.mipmap.ic_selected)
                } else {
                    checkImg.setBackgroundResource(R.mipmap.ic_unselected)
                }
                changeViewClickable()
            }
            R.id.get_code_tv -> {
                // Only a lower bound is checked: a 10-character entry shows a toast and returns,
                // while 11 or more characters go on to the presenter.
                if (phoneEdt.text.length < 11) {
                    showToast("请检查手机号是否正确！")
                    return
                }
                presenter.getVerCode(phoneEdt.text.toString())
                // The countdown starts as soon as the request is sent, not when it succeeds, and
                // getVerCodeFail undoes it.
                if (myCountDownTimer != null) {
                    myCountDownTimer?.start()
                }
            }
            R.id.register_tv -> {
                if (phoneEdt.text.length < 11) {
                    showToast("请检查手机号是否正确！")
                    return
                }
                // Only the phone length is checked here. The other fields are passed as typed, in
                // the order name, phone, password, code.
                presenter.goRegister(
                    nameEdt.text.toString(),
                    phoneEdt.text.toString(),
                    psdEdt.text.toString(),
                    codeEdt.text.toString()
                );
            }
            R.id.user_agreement_tv -> {
                var intent = Intent(this@RegisterAct, AgreementTipsAct::class.java)
                startActivity(intent)
            }
            R.id.see_psd_img -> {
                isShowPassword = !isShowPassword;
                if (isShowPassword) {
                    seePsdImg.setImageResource(R.mipmap.ic_show_password)
                    psdEdt.transformationMethod = HideReturnsTransformationMethod.getInstance();
                } else {
                    seePsdImg.setImageResource(R.mipmap.ic_invisiable_password)
                    psdEdt.transformationMethod = PasswordTransformationMethod.getInstance();
                }
                // Keeps the cursor at the end of the text after switching between masked and plain
                // display.
                psdEdt.setSelection(psdEdt.length());
            }
        }
    }

    /**
     * Starts false, so the password is masked until the eye icon is first tapped.
     */
    private var isShowPassword = false

    /**
     * The focused field's container gets the highlight background, and resource 0 clears it when
     * focus leaves.
     */
    @OnFocusChange(R.id.phone_edt, R.id.code_edt, R.id.psd_edt, R.id.name_edt)
    fun onEditFocusChanged(v: View, hasFocus: Boolean) {
        when (v.id) {
            R.id.phone_edt -> {
                if (hasFocus) {
                    phoneLayout.setBackgroundResource(R.mipmap.bg_login_edt)
                } else {
                    phoneLayout.setBackgroundResource(0)
                }
            }
            R.id.code_edt -> {
                if (hasFocus) {
                    codeLayout.setBackgroundResource(R.mipmap.bg_login_edt)
                } else {
                    codeLayout.setBackgroundResource(0)
                }
            }
            R.id.name_edt -> {
                if (hasFocus) {
                    nameLayout.setBackgroundResource(R.mipmap.bg_login_edt)
                } else {
                    nameLayout.setBackgroundResource(0)
                }
            }
            R.id.psd_edt -> {
                if (hasFocus) {
                    passwordLayout.setBackgroundResource(R.mipmap.bg_login_edt)
                } else {
                    passwordLayout.setBackgroundResource(0)
                }
            }
        }
    }

    @OnTextChanged(value = [R.id.phone_edt, R.id.code_edt, R.id.psd_edt, R.id.name_edt],
        callback = OnTextChanged.Callback.TEXT_CHANGED)
    /**
     * Runs on every edit of any of the four fields, so the register button tracks their content.
     */
    fun onViewTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        changeViewClickable()
    }

    private fun changeViewClickable() {
        // Enabled only when all four fields hold non-whitespace text and the agreement is ticked.
        // For example, a name made only of spaces keeps the button disabled.
        if (!phoneEdt.text.isBlank() && !codeEdt.text.isBlank() && !psdEdt.text.isBlank() && !nameEdt.text.isBlank() && isChecked) {
            registerTv.isClickable = true
            registerTv.setBackgroundResource(R.drawable.bg_clicked_green)
        } else {
            registerTv.isClickable = false
            registerTv.setBackgroundResource(R.drawable.cornor_20_green_b2)
        }
    }

    override fun goRegisterSuccess() {
        showToast("注册成功!")
        finishActivity()
    }

    override fun goRegisterFail(string: String) {
        showToast(string)
    }

    override fun getVerCodeSuccess() {

    }

    /**
     * Cancels the running countdown, then restores the label and clickability by hand, because a
     * cancelled CountDownTimer does not call onFinish.
     */
    override fun getVerCodeFail(string: String) {
        showToast(string)
        if (myCountDownTimer != null) {
            myCountDownTimer?.cancel()
        }
        getCodeTv.text = resources.getText(R.string.get_verification_code);
        getCodeTv.isClickable = true
    }

    /**
     * Rewrites the given TextView on each tick and blocks taps on it until the countdown ends or
     * is cancelled.
     */
    private class MyCountDownTimer(millisInFuture: Long,
                           countDownInterval: Long,
                           var view: TextView,
                           var string: String) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            // Restores a fixed label and lets the button be tapped again.
            view.text = "获取验证码"
            view.isClickable = true
        }

        override fun onTick(millisUntilFinished: Long) {
            view.isClickable = false
            // The seconds are millisUntilFinished divided by 1000 with the remainder dropped, so
            // 45300 ms left shows 45.
            val time = String.format(string, millisUntilFinished / 1000)
            view.text = time
        }
    }
}
