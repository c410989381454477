/*
 * The password-login screen. It enables its login button only when both fields are non-blank and
 * the agreement box is checked, then sends phone, password and push client id to the presenter. A
 * successful login saves the token and asks the presenter for the user detail. Success on that
 * saves the profile, closes the code-login screen, opens home and closes this one; either failure
 * only shows a toast. An intent extra of "0" hides the back image and makes the system back key do
 * nothing.
 */
package com.renrora.checkdepot.activity.login

import android.content.Context
import android.content.Intent
import android.text.Html
import android.view.KeyEvent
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

import com.renrora.checkdepot.MyApplication
import com.renrora.checkdepot.R
import com.renrora.checkdepot.activity.base.BaseActivity
import com.renrora.checkdepot.activity.home.HomeAct
import com.renrora.checkdepot.activity.login.present.LoginWithPasswordPresent
import com.renrora.checkdepot.activity.login.view.LoginWithPasswordView
import com.renrora.checkdepot.bean.LoginUserDataBean
import com.renrora.checkdepot.bean.UserDetailBean
import com.renrora.checkdepot.core.managers.ActivitiesManager
import com.renrora.checkdepot.core.managers.SharedPreferencesTools
import com.igexin.sdk.PushManager

class LoginWithPasswordAct : BaseActivity<LoginWithPasswordView, LoginWithPasswordPresent>(),
    LoginWithPasswordView {
    //来源标记：为 0 时隐藏返回按钮并屏蔽系统返回键
    private var needGoLogin = "1"

    @BindView(R.id.phone_layout)
    lateinit var phoneLayout: RelativeLayout

    @BindView(R.id.phone_edt)
    lateinit var phoneEdt: EditText

    @BindView(R.id.code_layout)
    lateinit var codeLayout: LinearLayout

    @BindView(R.id.psd_edt)
    lateinit var psdEdt: EditText

    @BindView(R.id.user_agreement_tv)
    lateinit var userAgreementTv: TextView

    @BindView(R.id.check_img)
    lateinit var checkImg: ImageView

    @BindView(R.id.login_tv)
    lateinit var loginTv: TextView

    @BindView(R.id.forget_password_tv)
    lateinit var forgetPasswordTv: TextView

    @BindView(R.id.login_with_code_tv)
    lateinit var loginWithCodeTv: TextView

    // 注册
    @BindView(R.id.register_tv)
    lateinit var registerTv: TextView

    @BindView(R.id.back_img)
    lateinit var backImg: ImageView

    /**
     * Starts true, so the agreement counts as accepted until the check image is tapped.
     */
    private var isChecked = true

    override fun getLayoutId(): Int {
        return R.layout.activity_login_with_password
    }

    override fun init() {
        // 用户协议和隐私政策
        val str =
            "登录代表同意<font color='#157cf5'>用户协议</font>和<font color='#157cf5'>隐私政策</font>"
        // The two font tags become blue spans; tapping anywhere on the text opens the agreement
        // screen.
        userAgreementTv.text = Html.fromHtml(str)
        // A missing extra falls back to "1", so the back image stays visible.
        needGoLogin = intent.getStringExtra("needGoLogin")?:"1"
        if(needGoLogin == "0"){
            backImg.visibility = View.GONE
        }

    }

    override fun createView(): LoginWithPasswordView {
        return this
    }

    override fun createPresenter(): LoginWithPasswordPresent {
        return LoginWithPasswordPresent()
    }

    /**
     * Called after every text change in either field and after every checkbox toggle. Clearing
     * isClickable stops the click binding from firing, so a disabled button cannot start a login.
     */
    private fun changeViewClickable() {
        if (phoneEdt.text.isNotBlank() && psdEdt.text.isNotBlank() && isChecked) {
            loginTv.isClickable = true
            loginTv.setBackgroundResource(R.drawable.bg_clicked_green)
        } else {
            loginTv.isClickable = false
            loginTv.setBackgroundResource(R.drawable.cornor_20_green_b2)
        }
    }

    /**
     * 密码登录成功
     */
    override fun loginWithPsdSuccess(loginUserDataBean: LoginUserDataBean) {
        // The token is saved to preferences and the application before the detail request. It
        // stays stored even if that request later fails.
        SharedPreferencesTools
            .getInstance(applicationContext)
            .putStringValue("user_token", loginUserDataBean.userToken)
        // If the application instance is null, the safe call skips the assignment; the saved
        // preference is still written.
        MyApplication.getInstance()?.userToken = loginUserDataBean.userToken
        // 获取个人信息
        presenter.getUserDetailData()
    }

    override fun loginWithPsdFail(string: String) {
        showToast(string)
    }

    /**
     *获取个人信息成功
     */
    override fun getUserDetailDataSuccess(userDetailBean: UserDetailBean) {
        // 存储在手机个人本地信息
        SharedPreferencesTools
            .getInstance(applicationContext)
            .putObject("user_data", userDetailBean,UserDetailBean::class.java)
        MyApplication.getInstance()?.userDetailBean = userDetailBean
        showToast("登录成功")
        // Closes the code-login activity that ActivitiesManager tracks, opens home, then closes
        // this screen. This order leaves neither login screen behind home.
        ActivitiesManager.getInstance().finishActivity(LoginWithCodeAct::class.java)
        startActivity(Intent(this, HomeAct::class.java))
        finishActivity()
    }

    override fun getUserDetailDataFail(string: String) {
        showToast(string)
    }

    @OnClick(
        R.id.register_tv,
        R.id.forget_password_tv,
        R.id.login_with_code_tv,
        R.id.login_tv,
        R.id.user_agreement_tv,
        R.id.check_img, R.id.back_img
    )
    /**
     * Dispatches on the tapped view's id; ids with no branch do nothing.
     */
    fun OnViewClicked(view: View) {
        when (view.id) {
            R.id.back_img -> {
                finishActivity()
            }
            R.id.check_img -> {
                isChecked = !isChecked
                if (isChecked) {
                    checkImg.setBackgroundResource(R.mipmap.ic_selected)
                } else {
                    checkImg.setBackgroundResource(R.mipmap.ic_unselected)
                }
                changeViewClickable()
            }
            R.id.user_agreement_tv -> {
                //协议与声明
                startActivity(Intent(this, AgreementTipsAct::class.java))
            }
            R.id.login_tv -> {
                // Only the length is checked: a 10-character entry is rejected, while any 11 or
                // more characters pass whatever they contain.
                if (phoneEdt.text.length < 11) {
                    showToast("请检查手机号是否正确！")
                    return
                }
                presenter.loginWithPsd(
                    phoneEdt.text.toString(),
                    psdEdt.text.toString(),
                    PushManager.getInstance().getClientid(this)
                )
            }
            // 切换到验证码登录
            R.id.login_with_code_tv -> {
                // Only finishes this screen and starts nothing, so the activity beneath becomes
                // visible.
                finishActivity()
            }
            R.id.forget_password_tv -> {
                startActivity(Intent(this, ForgetPasswordAct::class.java))
            }
            R.id.register_tv -> {
                startActivity(Intent(this, RegisterAct::class.java))
            }
        }
    }


    @OnTextChanged(
        value = [R.id.phone_edt, R.id.psd_edt],
        callback = OnTextChanged.Callback.TEXT_CHANGED
    )
    /**
     * The arguments are ignored; each keystroke in either field just recomputes the button state.
     */
    fun onViewTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        changeViewClickable()
    }

    /**
     * Shows a highlight background on the row that has focus and removes it with resource 0 when
     * focus leaves.
     */
    @OnFocusChange(R.id.phone_edt, R.id.psd_edt)
    fun onEditFocusChanged(v: View, hasFocus: Boolean) {
        when (v.id) {
            R.id.phone_edt -> {
                if (hasFocus) {
                    phoneLayout.setBackgroundResource(R.mipmap.bg_login_edt)
                } else {
                    phoneLayout.setBackgroundResource(0)
                }
            }
            R.id.psd_edt -> {
                if (hasFocus) {
                    codeLayout.setBackgroundResource(R.mipmap.bg_login_edt)
                } else {
                    codeLayout.setBackgroundResource(0)
                }
            }
        }
    }

    /**
     * 处理点击系统返回键后的响应。
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // For a back key-down: with "0", returns true and consumes the key, so the screen stays.
        // Otherwise it finishes the screen and returns false without calling super. Every other
        // key or action goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null) {
            //只处理按下事件
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (needGoLogin != "0") {
                    finishActivity()
                }
                return needGoLogin == "0"
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
