package com.renrora.checkdepot.activity.home.fragment.myFragment

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.renrora.checkdepot.MyApplication
import com.renrora.checkdepot.R
import com.renrora.checkdepot.activity.base.BaseFragment
import com.renrora.checkdepot.activity.home.fragment.myFragment.present.MyFragemntPresent
import com.renrora.checkdepot.activity.home.fragment.myFragment.view.MyFragemntView
import com.renrora.checkdepot.activity.userCenter.AboutUsAct
import com.renrora.checkdepot.activity.userCenter.FeedBackAct
import com.renrora.checkdepot.activity.userCenter.NotificationCenterAct
import com.renrora.checkdepot.activity.userCenter.UserInforAct

class MyFragemnt : BaseFragment<MyFragemntView, MyFragemntPresent>(), MyFragemntView {

    @BindView(R.id.user_infor_layout)
    lateinit var userInforLayout: LinearLayout

    @BindView(R.id.head_img)
    lateinit var headImg: ImageView

    @BindView(R.id.user_name_tv)
    lateinit var userNameTv: TextView

    @BindView(R.id.phone_tv)
    lateinit var phoneTv: TextView

    @BindView(R.id.org_name_tv)
    lateinit var orgNameTv: TextView

    @BindView(R.id.notification_layout)
    lateinit var notificationLayout: RelativeLayout

    @BindView(R.id.feed_back_layout)
    lateinit var feedBackLayout: RelativeLayout

    @BindView(R.id.about_us_layout)
    lateinit var aboutUsLayout: RelativeLayout

    override fun getContentViewId(): Int = R.layout.fragment_my

    override fun init() {
    }

    override fun onResume() {
        super.onResume()
        val userDetailBean = MyApplication.instance?.userDetailBean
        userNameTv.text = userDetailBean?.userName
        phoneTv.text = userDetailBean?.userPhone
        orgNameTv.text = userDetailBean?.orgName ?: "暂无机构"
        if (!userDetailBean?.userPhoto.isNullOrBlank()) {
            Glide.with(this).load(userDetailBean?.userPhoto).apply(RequestOptions.bitmapTransform(CircleCrop())).into(headImg)
        } else {
            Glide.with(this).clear(headImg)
        }
    }

    override fun createView(): MyFragemntView {
        return this
    }

    override fun createPresenter(): MyFragemntPresent {
        return MyFragemntPresent()
    }

    @OnClick(R.id.user_infor_layout, R.id.notification_layout, R.id.feed_back_layout, R.id.about_us_layout)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.user_infor_layout -> {
                startActivity(Intent(context, UserInforAct::class.java))
            }
            R.id.notification_layout -> {
                startActivity(Intent(context, NotificationCenterAct::class.java))
            }
            R.id.feed_back_layout -> {
                startActivity(Intent(context, FeedBackAct::class.java))
            }
            R.id.about_us_layout -> {
                startActivity(Intent(context, AboutUsAct::class.java))
            }
        }
    }

}
