/*
 * Shows an about page. On init it writes the installed app's version name into the version text.
 * Two click targets either close the screen or open the agreement page. The base activity gets the
 * layout id, the view and a new AboutUsActPresent through the overridden factory methods. The view
 * is the activity itself.
 */
package com.renrora.checkdepot.activity.userCenter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.renrora.checkdepot.R
import com.renrora.checkdepot.activity.base.BaseActivity
import com.renrora.checkdepot.activity.login.AgreementTipsAct
import com.renrora.checkdepot.activity.userCenter.present.AboutUsActPresent
import com.renrora.checkdepot.activity.userCenter.view.AboutUsActView
import com.renrora.checkdepot.core.utils.PackageInfoUtil

/**
 * 关于我们
 */
class AboutUsAct : BaseActivity<AboutUsActView, AboutUsActPresent>(),AboutUsActView {

    @BindView(R.id.back_img)
    lateinit var backImg: ImageView
    @BindView(R.id.current_version_tv)
    lateinit var currentVersionTv: TextView
    @BindView(R.id.version_tv)
    lateinit var versionTv: TextView
    @BindView(R.id.user_agreement_layout)
    lateinit var userAggreementLayout: RelativeLayout

    override fun getLayoutId(): Int {
        return R.layout.activity_about_us
    }

    override fun init() {
        versionTv.text = PackageInfoUtil.versionName(this).toString()
    }
    /**
     * The activity implements AboutUsActView, so it passes itself as the view its presenter
     * reports to.
     */
    override fun createView(): AboutUsActView  = this

    override fun createPresenter(): AboutUsActPresent  = AboutUsActPresent()


    /**
     * Both ids go to one handler that branches on the clicked view's id. An id added to this
     * annotation needs a matching branch in the when below, or its click does nothing.
     */
    @OnClick(R.id.back_img,R.id.user_agreement_layout)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_img -> {
                finishActivity()
            }
            R.id.user_agreement_layout -> {
                startActivity(Intent(this,AgreementTipsAct::class.java))
            }
        }
    }
}
