/*
 * Shows one inspection result: the task, depot, inspector, time, severity, feedback text, photos
 * and an optional video. Views are bound with ButterKnife. init reads the result id and an
 * optional detail bean from the intent. setData fills the views, either at once from that bean or
 * later through the getInspectionDetailSuccess callback. Photo URLs go into dataList, which the
 * horizontal ImageAdapter shares, and a tapped image opens as a single-image preview. A video
 * cover appears only when a video URL exists, and tapping it asks for confirmation before the
 * video plays externally.
 */
package com.renrora.checkdepot.activity.inspection

import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.renrora.checkdepot.MyApplication
import com.renrora.checkdepot.R
import com.renrora.checkdepot.activity.base.BaseActivity
import com.renrora.checkdepot.activity.inspection.adapter.ImageAdapter
import com.renrora.checkdepot.activity.inspection.present.InspectionResultPresent
import com.renrora.checkdepot.activity.inspection.view.InspectionResultView
import com.renrora.checkdepot.activity.task.dialog.TaskCommitDailog
import com.renrora.checkdepot.bean.InspectionDetailBean
import com.renrora.checkdepot.core.utils.imagePreviewUtil.PicturePreviewBean
import com.luck.picture.lib.PictureSelector
import com.previewlibrary.GPreviewBuilder

/**
 * The activity is also its own InspectionResultView, so createView returns this and the presenter
 * calls back into it.
 */
class InspectionResultAct : BaseActivity<InspectionResultView, InspectionResultPresent>(),
    InspectionResultView {
    @BindView(R.id.title_tv)
    lateinit var titleTv: TextView

    @BindView(R.id.feed_back_tv)
    lateinit var feedBackTv: TextView

    @BindView(R.id.task_name_tv)
    lateinit var taskNameTv: TextView

    @BindView(R.id.depot_name_tv)
    lateinit var depotNameTv: TextView

    @BindView(R.id.user_name_tv)
    lateinit var userNameTv: TextView

    @BindView(R.id.time_tv)
    lateinit var timeTv: TextView

    @BindView(R.id.depot_item_name_tv)
    lateinit var depotItemNameTv: TextView

    @BindView(R.id.feed_back_content_tv)
    lateinit var feedBackContentTv: TextView

    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.play_video_layout)
    lateinit var playVideoLayout: RelativeLayout

    @BindView(R.id.video_img)
    lateinit var videoImg: ImageView

    @BindView(R.id.back_img)
    lateinit var backImg: ImageView

    /**
     * ImageAdapter is given this same list instance, so setData appends to it in place and then
     * notifies the adapter instead of replacing the list.
     */
    private val dataList: MutableList<String> = ArrayList()

    private var adapter: ImageAdapter? = null
    private var inspectionResultId = ""
    /**
     * Filled from the intent or by getInspectionDetailSuccess; onViewClicked checks it before
     * offering video playback.
     */
    private var inspectionDetailBean: InspectionDetailBean? = null

    override fun init() {
        // Falls back to the placeholder org text when the application instance, its user detail or
        // orgName is null.
        val orgName = MyApplication.instance?.userDetailBean?.orgName ?: "暂无机构"
        titleTv?.text = orgName
        inspectionResultId = intent.getStringExtra("inspectionResultId")
        inspectionDetailBean = intent.getParcelableExtra("inspectionDetailBean")

        recyclerView.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }

        // The adapter and its click listener are created only once, and the activity keeps reusing
        // that same instance.
        if (adapter == null) {
            adapter = ImageAdapter(this, dataList)
            adapter?.setOnItemClickedListener(object : ImageAdapter.OnItemClickedListener {
                override fun onItemClicked(position: Int) {
                    previewPicture(position)
                }
            })
        }
        recyclerView.adapter = adapter

        // The views are filled right away only when the intent carried a bean; otherwise they stay
        // empty until getInspectionDetailSuccess arrives.
        inspectionDetailBean?.let { setData(it) }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_inspection_result
    }

    override fun createView(): InspectionResultView {
        return this
    }

    override fun createPresenter(): InspectionResultPresent {
        return InspectionResultPresent()
    }

    /**
     * 预览图片
     */
    private fun previewPicture(position: Int) {
        // Ignores positions outside the list; for example, with three URLs, position 3 returns
        // because 3 > 2.
        if (dataList.isEmpty() || position > dataList.size - 1) return
        val list = mutableListOf<PicturePreviewBean>()
        // Only the tapped image is passed to the preview, so the current index is always 0 and no
        // indicator paging takes place.
        val bean = PicturePreviewBean(dataList[position])
        bean.bounds = Rect()
        list.add(bean)

        GPreviewBuilder.from(this)
            .setData(list)
            .setCurrentIndex(0)
            .setSingleFling(true)
            .setType(GPreviewBuilder.IndicatorType.Number)
            .start()
    }

    /**
     * 设置界面数据
     */
    private fun setData(inspectionDetailBean: InspectionDetailBean) {
        taskNameTv?.text = inspectionDetailBean.taskName
        depotNameTv?.text = inspectionDetailBean.depotName
        depotItemNameTv?.text = inspectionDetailBean.numberName
        // resultLevel 1, 2 and 3 map to the three labels, and any other value leaves the label
        // empty.
        feedBackTv?.text = when (inspectionDetailBean.resultLevel) {
            1 -> "正常"
            2 -> "一般"
            3 -> "严重"
            else -> ""
        }

        // Colours follow the same levels, and any unknown level gets the green used for level 1.
        when (inspectionDetailBean.resultLevel) {
            1 -> feedBackTv?.setTextColor(resources.getColor(R.color.green_3))
            2 -> feedBackTv?.setTextColor(resources.getColor(R.color.yellow_3))
            3 -> feedBackTv?.setTextColor(resources.getColor(R.color.red_3))
            else -> feedBackTv?.setTextColor(resources.getColor(R.color.green_3))
        }

        userNameTv?.text = inspectionDetailBean.userName
        timeTv?.text = inspectionDetailBean.crttime
        feedBackContentTv?.text = inspectionDetailBean.resultContent

        //图片列表
        if (inspectionDetailBean.resultPhoto.isNotBlank()) {
            dataList.addAll(inspectionDetailBean.resultPhoto.split("#"))
            adapter?.notifyDataSetChanged()
        }

        //视频封面
        if (inspectionDetailBean.resultVideo.isNotBlank()) {
            // The cover is shown only when resultVideo is non-blank, while the image itself comes
            // from resultVideoimg and uses a placeholder until it loads.
            playVideoLayout.visibility = View.VISIBLE
            Glide.with(this).load(inspectionDetailBean.resultVideoimg)
                .apply(RequestOptions().placeholder(R.mipmap.ic_video_holder)).into(videoImg)
        }
    }

    /**
     * 视频加载提示框，确认后播放视频
     */
    private fun showDialog() {
        val dailog = TaskCommitDailog("加载视频需要时间，请耐心等待...").apply {
            setOnButtonClickedListener(object : TaskCommitDailog.OnButtonClickedListener {
                override fun onCommitClicked() {
                    // The non-null assertion depends on the dialog being opened only from
                    // onViewClicked, after inspectionDetailBean has been checked.
                    PictureSelector.create(this@InspectionResultAct).externalPictureVideo(inspectionDetailBean!!.resultVideo)
                }
            })
        }

        dailog.show(supportFragmentManager, "")
    }

    override fun getInspectionDetailSuccess(inspectionDetailBean: InspectionDetailBean) {
        // The bean is stored before rendering so that a later tap on the video layout can find
        // resultVideo.
        this.inspectionDetailBean = inspectionDetailBean
        setData(inspectionDetailBean)
    }

    override fun getInspectionDetailFail(string: String) {
        showToast(string)
    }

    @OnClick(R.id.back_img, R.id.play_video_layout)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_img -> {
                finishActivity()
            }
            R.id.play_video_layout -> {
                // Both the bean and a non-blank video URL are required before the dialog is shown.
                if (inspectionDetailBean != null && inspectionDetailBean!!.resultVideo.isNotBlank()) {
                    showDialog()
                }
            }
        }
    }
}
