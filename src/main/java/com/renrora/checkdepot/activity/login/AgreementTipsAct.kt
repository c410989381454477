/*
 * Shows the agreement page in a WebView that is built in code and placed inside a layout
 * container. The init step creates and configures the WebView first, and only then loads the
 * agreement URL. On destroy, the page is blanked, loading stops, the view is detached from its
 * parent, its history is cleared and it is destroyed. The reference is then nulled. The back icon
 * acts like the system back action.
 */
package com.renrora.checkdepot.activity.login

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout

import butterknife.BindView
import butterknife.OnClick

import com.renrora.checkdepot.R
import com.renrora.checkdepot.constants.Constants
import com.renrora.checkdepot.activity.base.BaseActivity
import com.renrora.checkdepot.activity.login.present.AgreementTipsPresent
import com.renrora.checkdepot.activity.login.view.AgreementTipsView

import org.greenrobot.eventbus.EventBus

class AgreementTipsAct : BaseActivity<AgreementTipsView, AgreementTipsPresent>(), AgreementTipsView {

    /**
     * The field is nullable so that onDestroy can release the WebView and clear the reference.
     * Every other use goes through a safe call.
     */
    private var myWebView: WebView? = null

    @BindView(R.id.web_view_layout)
    lateinit var webViewLayout: LinearLayout
    @BindView(R.id.back_img)
    lateinit var backImg: ImageView

    override fun getLayoutId(): Int {
        return R.layout.activity_aggrement_tips
    }

    override fun init() {
        initWebView()
        // This load must follow initWebView; before that, myWebView is null and the safe call
        // would do nothing.
        myWebView?.loadUrl(Constants.AGREEMENT_URL)
    }

    override fun createView(): AgreementTipsView {
        return this
    }

    override fun createPresenter(): AgreementTipsPresent {
        return AgreementTipsPresent()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        if (myWebView != null) {
            // The WebView is emptied and stopped before it is removed and destroyed, so no page
            // keeps running during teardown.
            myWebView?.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            myWebView?.stopLoading()
            val p = myWebView?.parent as ViewGroup
            p.removeView(myWebView)
            myWebView?.clearHistory()
            myWebView?.destroy()
            myWebView = null
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        //构建webView
        myWebView = WebView(applicationContext)
        //添加webView
        webViewLayout.addView(myWebView, webViewLayout.layoutParams)
        val settings = myWebView?.settings
        //支持js交互
        settings?.javaScriptEnabled = true
        //优先使用缓存
        settings?.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        //------- 设置图片自适应手机屏幕
        //屏幕宽度自适应
        settings?.useWideViewPort = true
        //图片自适应屏幕
        settings?.loadWithOverviewMode = true
    }


    @OnClick(R.id.back_img)
    fun onClick(view: View) {
        when (view.id) {
            R.id.back_img -> onBackPressed()
        }
    }

}
