/*
 * Shows a single sign-in record. init reads the "checkingId" extra and asks SignDetailPresent for
 * the record, which answers through getSignDetailSuccess or getSignDetailFail. On success the
 * bound views are filled, Glide loads the photo, and its URL is kept in pictureUrl. A later tap on
 * the photo uses that URL to open a full-screen preview. createView, createPresenter and
 * getLayoutId give the base class this activity as the view, a new presenter and the layout.
 */
package com.renrora.checkdepot.activity.sign

import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.renrora.checkdepot.MyApplication
import com.renrora.checkdepot.R
import com.renrora.checkdepot.activity.base.BaseActivity
import com.renrora.checkdepot.activity.sign.present.SignDetailPresent
import com.renrora.checkdepot.activity.sign.view.SignDetailView
import com.renrora.checkdepot.bean.SignHistoryBean
import com.renrora.checkdepot.core.utils.imagePreviewUtil.PicturePreviewBean
import com.previewlibrary.GPreviewBuilder

import java.util.ArrayList

/**
 * 签到详情
 */
class SignDetailAct : BaseActivity<SignDetailView, SignDetailPresent>(), SignDetailView {

    @BindView(R.id.address_tv)
    lateinit var addressTv: TextView
    @BindView(R.id.back_img)
    lateinit var backImg: ImageView
    @BindView(R.id.depot_name_tv)
    lateinit var depotNameTv: TextView
    @BindView(R.id.picture_img)
    lateinit var pictureImg: ImageView
    @BindView(R.id.sign_tv)
    lateinit var signTv: TextView
    @BindView(R.id.task_name_tv)
    lateinit var taskNameTv: TextView
    @BindView(R.id.time_tv)
    lateinit var timeTv: TextView
    @BindView(R.id.title_tv)
    lateinit var titleTv: TextView
    @BindView(R.id.user_name_tv)
    lateinit var userNameTv: TextView

    private var checkId = ""
    /**
     * Stays empty until the detail arrives, and also when the record's photo is empty. The photo
     * tap is ignored while this is blank.
     */
    private var pictureUrl = ""

    override fun init() {
        val userDetailBean = MyApplication.getInstance()?.userDetailBean
        // Falls back to the fixed placeholder title when the application instance, its user detail
        // or orgName is null.
        val orgName = userDetailBean?.orgName ?: "暂无机构"
        titleTv.text = orgName

        // The record id must come in the "checkingId" extra and is sent to the presenter at once.
        checkId = intent.getStringExtra("checkingId")

        presenter.getSignDetail(checkId)
    }

    override fun createView(): SignDetailView {
        return this
    }

    override fun createPresenter(): SignDetailPresent {
        return SignDetailPresent()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_sign_detail
    }

    @OnClick(R.id.back_img, R.id.picture_img)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_img -> {
                finishActivity()
            }
            R.id.picture_img -> {
                // Blank covers both the starting value and a record with a blank photo URL, so no
                // preview opens before the detail loads.
                if (pictureUrl.isBlank()) return
                previewPicture()
            }
        }
    }

    private fun previewPicture() {
        val imageInfo = ArrayList<PicturePreviewBean>()
        val info = PicturePreviewBean(pictureUrl)
        // An empty Rect is passed as the picture's bounds.
        var bounds = Rect()
        info.bounds = bounds
        imageInfo.add(info)
        // Index 0 is the only entry in the list.
        GPreviewBuilder.from(this)
            .setData(imageInfo)
            .setCurrentIndex(0)
            .setSingleFling(true)
            .setType(GPreviewBuilder.IndicatorType.Number)
            .start()
    }

    override fun getSignDetailSuccess(signHistoryBean: SignHistoryBean) {
        taskNameTv.text = signHistoryBean.taskTitle
        depotNameTv.text = signHistoryBean.depotName
        userNameTv.text = signHistoryBean.userName

        pictureUrl = signHistoryBean.checkingPhoto
        // If loading fails, ic_img_holder is shown instead.
        Glide.with(this).load(signHistoryBean.checkingPhoto).apply(RequestOptions().error(R.mipmap.ic_img_holder)).into(pictureImg)
        timeTv.text = signHistoryBean.checkingTime
        addressTv.text = signHistoryBean.checkingAddress

        // Only status 1 gets the signed-in text; every other value shows the other-location text.
        if (signHistoryBean.checkingStatus == 1) {
            signTv.text = "已签到"
        } else {
            signTv.text = "异地"
        }
    }

    override fun getSignDetailFail(msg: String) {
        // Only a toast is shown; the views keep the content they had.
        showToast(msg)
    }
}
