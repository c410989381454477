/*
 * Builds and submits an inspection report. The user picks a task, a depot and depot items in
 * separate screens whose results return through onActivityResult, takes photos and one video, and
 * chooses a result level. Submission is a chain of presenter callbacks: every photo upload, then
 * the video, then its thumbnail, then postInspection. steps counts finished photo uploads, and
 * imagePaths collects the returned paths. The fragment registers with EventBus in init and
 * unregisters in onDestroy; a reset event clears the form the same way a successful post does.
 */
package com.renrora.checkdepot.activity.home.fragment.inspectionFragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Rect
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.bumptech.glide.Glide
import com.luck.picture.lib.config.PictureConfig
import com.renrora.checkdepot.MyApplication
import com.renrora.checkdepot.R
import com.renrora.checkdepot.activity.base.BaseFragment
import com.renrora.checkdepot.activity.home.fragment.inspectionFragment.adapter.PhotoAdapter
import com.renrora.checkdepot.activity.home.fragment.inspectionFragment.present.InspectionPresent
import com.renrora.checkdepot.activity.home.fragment.inspectionFragment.view.InspectionView
import com.renrora.checkdepot.activity.inspection.InspectionAct
import com.renrora.checkdepot.activity.inspection.SelectDepotAct
import com.renrora.checkdepot.activity.inspection.SelectDepotItemAct
import com.renrora.checkdepot.activity.inspection.SelectTaskAct
import com.renrora.checkdepot.activity.task.dialog.TaskCommitDailog
import com.renrora.checkdepot.bean.DepotBean
import com.renrora.checkdepot.bean.DepotItemBean
import com.renrora.checkdepot.bean.PatrilTaskBean
import com.renrora.checkdepot.constants.Constants
import com.renrora.checkdepot.core.bean.MessageEvent
import com.renrora.checkdepot.core.utils.PictureSelectorManager
import com.renrora.checkdepot.core.utils.imagePreviewUtil.PicturePreviewBean
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.tools.PictureFileUtils
import com.previewlibrary.GPreviewBuilder
import com.tbruyelle.rxpermissions2.RxPermissions
import com.vincent.videocompressor.VideoCompress

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as its own InspectionView because createView returns this, so every presenter callback
 * below reads and writes this fragment's fields.
 */
class InspectionFragment : BaseFragment<InspectionView, InspectionPresent>(),
        InspectionView {

    @BindView(R.id.title_tv)
    lateinit var titleTv: TextView
    @BindView(R.id.right_img)
    lateinit var rightImg: ImageView
    @BindView(R.id.video_img)
    lateinit var videoImg: ImageView
    @BindView(R.id.delete_video_img)
    lateinit var deleteVideoImg: ImageView
    @BindView(R.id.commit_tv)
    lateinit var commitTv: TextView//提交按钮
    @BindView(R.id.task_name_tv)
    lateinit var taskNameTv: TextView
    @BindView(R.id.depot_tv)
    lateinit var depotTv: TextView
    @BindView(R.id.depot_item_tv)
    lateinit var depotItemTv: TextView
    @BindView(R.id.feed_back_edt)
    lateinit var feedBackEdt: EditText
    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView
    /**
     * Created once in init over dataList and reused if init runs again; calls go through ?. so
     * they are skipped while it is still null.
     */
    private var adapter: PhotoAdapter? = null
    @BindView(R.id.task_name_layout)
    lateinit var taskNameLayout: LinearLayout
    @BindView(R.id.depot_layout)
    lateinit var depotLayout: LinearLayout
    @BindView(R.id.depot_item_layout)
    lateinit var depotItemLayout: LinearLayout
    @BindView(R.id.radio_group)
    lateinit var radioGroup: RadioGroup
    @BindView(R.id.radio_button_1)
    lateinit var radioButton1: RadioButton
    @BindView(R.id.radio_button_2)
    lateinit var radioButton2: RadioButton
    @BindView(R.id.radio_button_3)
    lateinit var radioButton3: RadioButton
    private var dialog: ProgressDialog? = null//视频压缩弹框
    /**
     * Each entry is a compressPath from the camera result; its size is the count that steps must
     * reach before the chain leaves the photo stage.
     */
    private var dataList = mutableListOf<String>()//拍摄图片的集合
    @BindView(R.id.add_img_layout)
    lateinit var addImgLayout: RelativeLayout
    @BindView(R.id.add_video_layout)
    lateinit var addVideoLayout: RelativeLayout
    @BindView(R.id.video_layout)
    lateinit var videoLayout: RelativeLayout
    /**
     * Number of photos uploaded successfully in the current attempt, from 0 up to dataList.size.
     * With three photos and two successes it is 2 and imagePaths is "a#b#". It is reset on photo
     * delete, photo upload failure, post success and each fresh photo upload.
     */
    @Volatile
    private var steps: Int = 0
    /**
     * Server paths returned for the photos, joined by "#" with no trailing separator once all are
     * in, e.g. "a#b#c"; the order follows the order in which the callbacks arrive.
     */
    private var imagePaths = StringBuilder()
    /**
     * Filled from depotItemList with "," separators when the item screen returns, and sent
     * unchanged to postInspection.
     */
    private var depotItemId = StringBuilder()//所选的仓号ID
    private var depotItemName = StringBuilder()//所选的仓号名称
    private var mThumbViewInfoList = mutableListOf<PicturePreviewBean>()//图片放大的集合
    private var file: File? = null
    /**
     * Set as soon as a video is picked; the commit button checks it, not the compressed path.
     */
    private var videoFile: File? = null//压缩前的视频文件
    private var lastSelectedPicturePath = ""//最近一次选择的图片文件路径
    private var lastSelectedVideoPath = ""//最近一次选择的视频文件路径
    /**
     * A blank value means there is no usable video. It is cleared when compression fails or the
     * video is deleted, and uploadPicture and uploadVideoOrPost use it to decide whether a video
     * upload happens.
     */
    private var compressedVideoPath = ""//压缩后的视频文件路径
    private var videoFirstImgPath = ""//压缩后视频的第一帧存储到本地的图片文件路径
    /**
     * Set in upLoadVideoSuccess and read in upLoadVideoImgSuccess, carrying the video address
     * across the thumbnail upload.
     */
    private var videoUrl = ""
    private var patrilTaskBean: PatrilTaskBean? = null//所选巡检任务
    private var depotBean: DepotBean? = null//所选粮库
    private var depotItemList: MutableList<DepotItemBean> = mutableListOf()//所选仓号
    /**
     * The last* fields hold the previous choices so a returning selection screen can tell whether
     * the task or depot really changed.
     */
    private var lastPatrilTaskBean: PatrilTaskBean? = null//上一次所选巡检任务
    private var lastDepotBean: DepotBean? = null//上一次所选粮库
    private var lastDepotItemList: MutableList<DepotItemBean> = mutableListOf()//上一次所选仓号
    /**
     * Sent as a string. It is forced back to "1" when more than one depot item is chosen.
     */
    private var resultLevel = "1"//巡检结果等级

    /**
     * Registration here is paired with the unregister in onDestroy; the photo list scrolls
     * horizontally.
     */
    override fun init() {
        EventBus.getDefault().register(this)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = layoutManager
        if (adapter == null) {
            adapter = PhotoAdapter(context, dataList)
        }
        recyclerView.adapter = adapter
        adapter?.setOnDeleteClickedListener(object : PhotoAdapter.OnItemClickedListener {
            override fun onDelectClicked(position: Int) {
                // dataList and mThumbViewInfoList are kept index-aligned, so the same position is
                // removed from both. Below three photos the add button comes back. The photos
                // changed, so the next submission uploads them all again.
                dataList.removeAt(position)
                steps = 0
                imagePaths.delete(0, imagePaths.length)
                addImgLayout.visibility = View.VISIBLE
                adapter?.notifyDataSetChanged()
                mThumbViewInfoList.removeAt(position)
            }

            // Works because mThumbViewInfoList holds the preview bean for each photo at the same
            // index.
            override fun onContectClicked(position: Int) {
                previewPicture(position)
            }
        })
        initRadioButton()
    }

    override fun onResume() {
        super.onResume()
        // Shows the fallback text when the user details or their organisation name are missing.
        titleTv.text = MyApplication.instance?.userDetailBean?.orgName ?: "暂无机构"
    }

    override fun createView(): InspectionView {
        return this
    }

    override fun createPresenter(): InspectionPresent {
        return InspectionPresent()
    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_inspection
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 去选择图片
     */
    @SuppressLint("CheckResult")
    private fun selectPhoto() {
        // On a grant it opens the camera. onActivityResult handles PictureConfig.REQUEST_CAMERA by
        // adding the photos.
        RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe { aBoolean ->
            if (aBoolean!!) {
                PictureSelectorManager.instance.getPictureWithCamera(this, false)
            } else {
                Toast.makeText(context, "未授权无法使用该功能", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * 视频压缩
     */
    private fun compressedVideo() {
        // File name is the cache dir plus two timestamp reads concatenated; if both reads return
        // 123 the file is "123123.mp4".
        compressedVideoPath = PictureFileUtils.getDiskCacheDir(context) + "/" + System.currentTimeMillis() + System.currentTimeMillis() + ".mp4"
        // Compresses the picked video; the listener drives the progress dialog and records the
        // outcome in compressedVideoPath.
        VideoCompress.compressVideoLow(lastSelectedVideoPath, compressedVideoPath, object : VideoCompress.CompressListener {
            override fun onStart() {
                // The dialog cannot be cancelled or dismissed by touch, so the user waits until
                // success or failure closes it.
                dialog = ProgressDialog(context)
                dialog?.setTitle("正在压缩视频文件")
                dialog?.setCancelable(false)
                dialog?.setCanceledOnTouchOutside(false)
                dialog?.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
                dialog?.max = 100
                dialog?.show()
            }

            // Saves the first frame of the compressed video as a jpg; upLoadVideoSuccess later
            // uploads the file at videoFirstImgPath as the thumbnail.
            override fun onSuccess() {
                dialog?.dismiss()
                val videoThumb = presenter.getVideoThumb(compressedVideoPath)
                videoFirstImgPath = PictureFileUtils.getDiskCacheDir(context) + "/" + System.currentTimeMillis() + System.currentTimeMillis() + ".jpg"
                presenter.saveBitmapAsFile(videoFirstImgPath, videoThumb)
            }

            override fun onFail() {
                dialog?.dismiss()
                // With a blank path, submission treats the report as having no video.
                compressedVideoPath = ""
            }

            override fun onProgress(percent: Float) {
                // Truncates to the 0–100 range set by max, e.g. 42.9 shows as 42.
                dialog?.progress = percent.toInt()
            }
        })
    }

    /**
     * 去录制视频
     */
    @SuppressLint("CheckResult")
    private fun selectVideo() {
        RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe { aBoolean ->
            if (aBoolean!!) {
                // onActivityResult handles the recording under request code 2 and starts
                // compression there.
                PictureSelectorManager.instance.getVideoWithCamera(this)
            } else {
                Toast.makeText(context, "未授权无法使用该功能", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * 数据刷新
     */
    private fun reSetData() {
        // Clears the screen and all selection state, including the last* fields, so the next task
        // or depot pick counts as a change.
        taskNameTv.text = ""
        depotTv.text = ""
        depotItemTv.text = ""
        feedBackEdt.setText("")
        dataList.clear()
        adapter?.notifyDataSetChanged()
        addImgLayout.visibility = View.VISIBLE
        addVideoLayout.visibility = View.VISIBLE
        videoLayout.visibility = View.GONE
        imagePaths.delete(0, imagePaths.length)
        depotItemId.delete(0, depotItemId.length)
        depotItemName.delete(0, depotItemName.length)
        mThumbViewInfoList.clear()
        patrilTaskBean = null
        depotBean = null
        depotItemList.clear()
        lastDepotBean = null
        lastPatrilTaskBean = null
        lastDepotItemList.clear()
        lastSelectedPicturePath = ""
        lastSelectedVideoPath = ""
        compressedVideoPath = ""
        videoFirstImgPath = ""
        videoUrl = ""
        videoFile = null
    }

    /**
     * 图片预览
     */
    private fun previewPicture(position: Int) {
        // Opens at the tapped index; each bean's bounds is the empty Rect set when the photo was
        // added.
        GPreviewBuilder.from(this)
                .setData(mThumbViewInfoList)
                .setCurrentIndex(position)
                .setSingleFling(true)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start()
    }

    /**
     * 巡检结果按钮监听
     */
    private fun initRadioButton() {
        // Maps the checked button to a level; any other id leaves resultLevel as it was.
        radioGroup.setOnCheckedChangeListener { radioGroup, i ->
            when (i) {
                R.id.radio_button_1 -> {
                    resultLevel = "1"
                }
                R.id.radio_button_2 -> {
                    resultLevel = "2"
                }
                R.id.radio_button_3 -> {
                    resultLevel = "3"
                }
                else -> {
                }
            }
        }
    }

    /**
     * presenter上传巡检信息
     */
    private fun uploadPicture() {
        // The checks run in order, and the first failure shows a toast and returns before any
        // progress dialog or upload starts.
        if (taskNameTv.text.isBlank()) {
            showToast("请先选择巡检任务")
            return
        }
        if (depotTv.text.isBlank()) {
            showToast("请先选择粮库信息")
            return
        }
        if (depotItemTv.text.isBlank()) {
            showToast("请先选择仓号信息")
            return
        }
        if (feedBackEdt.text.isBlank()) {
            showToast("请先填写反馈信息")
            return
        }
        // Requires at least one photo or a finished compressed video; a video still compressing
        // does not count.
        if (dataList.isEmpty() && compressedVideoPath.isBlank()) {
            showToast("请先拍摄图片或者视频")
            return
        }
        // The dialog stays up until postInspectionSuccess or one of the failure callbacks
        // dismisses it.
        showProgressDialog("正在发布结果，请稍候...")
        if (dataList.isEmpty()) {
            // With no photos the photo stage is skipped, and upLoadVideoSuccess continues the
            // chain.
            presenter.upLoadVideo(File(compressedVideoPath))
        } else if (steps == dataList.size) {
            // Every photo is uploaded already (a later step failed), so only what follows is sent.
            uploadVideoOrPost()
        } else {
            // Paths from an earlier, failed attempt are dropped, so each photo is sent once.
            steps = 0
            imagePaths.delete(0, imagePaths.length)
            // All uploads start at once; upLoadImgSuccess counts their completions.
            for (imgPath in dataList) {
                presenter.upLoadImg(File(imgPath))
            }
        }
    }

    private fun showCommitDialog() {
        // Submission starts only when the user confirms in this dialog. activity!! requires the
        // fragment to be attached.
        val dailog = TaskCommitDailog("确定完成派发的巡检任务吗？")
        dailog.setOnButtonClickedListener(object : TaskCommitDailog.OnButtonClickedListener {
            override fun onCommitClicked() {
                uploadPicture()
            }
        })
        dailog.show(activity!!.supportFragmentManager, "")
    }

    /**
     * Uses only the first returned path. With two photos, the first callback makes steps 1 and
     * imagePaths "a#"; the second makes steps 2 and "a#b", then moves to uploadVideoOrPost.
     */
    override fun upLoadImgSuccess(paths: MutableList<String>) {
        Log.d("网络", "上传图片")
        steps++
        imagePaths.append(paths[0])
        if (steps == dataList.size) {
            uploadVideoOrPost()
        } else {
            imagePaths.append("#")
        }
    }

    /** The step after the last photo: the video if there is one, else the post itself. */
    private fun uploadVideoOrPost() {
        // Without a video, the post carries empty strings for both the video address and the
        // thumbnail.
        if (!compressedVideoPath.isBlank()) {
            presenter.upLoadVideo(File(compressedVideoPath))
        } else {
            // A missing task or depot is sent as an empty id.
            presenter.postInspection(
                    patrilTaskBean?.taskId ?: "",
                    depotBean?.depotId ?: "",
                    depotItemId.toString(),
                    depotItemName.toString(),
                    feedBackEdt.text.toString(),
                    resultLevel,
                    imagePaths.toString(),
                    "",
                    "")
        }
    }

    /**
     * Because steps is 0, a retry uploads every photo again; uploadPicture skips the photo stage
     * only when steps equals dataList.size.
     */
    override fun upLoadImgFail(string: String) {
        showToast(string)
        steps = 0
        dismissProgressDialog()
    }

    override fun upLoadVideoSuccess(path: String) {
        // The thumbnail uploaded next is the frame saved when compression succeeded.
        videoUrl = path
        presenter.upLoadVideoImg(File(videoFirstImgPath))
    }

    /**
     * steps is left untouched, so a retry whose photos are all done goes straight back to the
     * video upload.
     */
    override fun upLoadVideoFail(string: String) {
        showToast(string)
        dismissProgressDialog()
    }

    override fun upLoadVideoImgSuccess(paths: MutableList<String>) {
        Log.d("网络", "上传缩略图")
        // The final post of the chain, with the stored video address and the first returned
        // thumbnail path.
        presenter.postInspection(
                patrilTaskBean?.taskId ?: "",
                depotBean?.depotId ?: "",
                depotItemId.toString(),
                depotItemName.toString(),
                feedBackEdt.text.toString(),
                resultLevel,
                imagePaths.toString(),
                videoUrl,
                paths[0])
    }

    /**
     * State is kept, so a retry re-uploads the video and then the thumbnail.
     */
    override fun upLoadVideoImgFail(string: String) {
        showToast(string)
        dismissProgressDialog()
    }

    /**
     * Cleanup needs lastSelectedPicturePath and lastSelectedVideoPath, so it runs before reSetData
     * clears them.
     */
    override fun postInspectionSuccess() {
        dismissProgressDialog()
        steps = 0
        showToast("提交成功！")
        PictureSelectorManager.instance.deleteSelectedPictureCache(context, "")
        if (!lastSelectedPicturePath.isBlank()) {
            // Deletes the whole folder that holds the last picked photo, not just the file.
            val parentFile = File(lastSelectedPicturePath).parentFile
            presenter.deleteFile(parentFile)
        }
        if (!lastSelectedVideoPath.isBlank()) {
            val parentFile = File(lastSelectedVideoPath).parentFile
            presenter.deleteFile(parentFile)
        }
        reSetData()
        // The fragment's own handler resets only on the inspection codes, so posting the sign data
        // code does not trigger a second reset here.
        EventBus.getDefault().post(MessageEvent(Constants.EVENTBUS_REFRESH_SIGN_DATA))
    }

    /**
     * All uploads are kept, so a retry with every photo done skips the photo stage.
     */
    override fun postInspectionFail(string: String) {
        showToast(string)
        dismissProgressDialog()
    }

    /**
     * One handler for all nine bound views, dispatched by view id.
     */
    @OnClick(R.id.video_img, R.id.right_img, R.id.add_img_layout, R.id.add_video_layout, R.id.delete_video_img, R.id.commit_tv, R.id.task_name_layout, R.id.depot_layout, R.id.depot_item_layout)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.add_img_layout -> {
                selectPhoto()
            }
            R.id.add_video_layout -> {
                selectVideo()
            }
            R.id.right_img -> {
                startActivity(Intent(context, InspectionAct::class.java))
            }
            R.id.video_img -> {
                // Plays only the compressed file, so nothing happens until compression has
                // succeeded.
                if (!compressedVideoPath.isBlank()) {
                    PictureSelector.create(this)
                            .externalPictureVideo(compressedVideoPath)
                }
            }
            R.id.commit_tv -> {
                // This gate checks videoFile, which is set as soon as a video is picked;
                // uploadPicture checks again against compressedVideoPath.
                if (videoFile == null && dataList.isEmpty()) {
                    showToast("请拍摄完照片或者视频后再来尝试！")
                } else {
                    showCommitDialog()
                }
            }
            R.id.delete_video_img -> {
                // Clearing all three video fields makes both the commit gate and uploadPicture see
                // no video.
                videoFile = null
                lastSelectedVideoPath = ""
                compressedVideoPath = ""
                videoImg.setBackgroundResource(0)
                addVideoLayout.visibility = View.VISIBLE
                videoLayout.visibility = View.GONE
            }
            R.id.task_name_layout -> {
                // Request codes 1122, 1133 and 1144 are matched in onActivityResult to the task,
                // depot and depot item screens.
                startActivityForResult(Intent(context, SelectTaskAct::class.java), 1122)
            }
            R.id.depot_layout -> {
                // The depot list depends on the chosen task, so its taskId is passed along.
                if (taskNameTv.text.isBlank()) {
                    showToast("请先选择巡检任务")
                    return
                }
                val intent = Intent(context, SelectDepotAct::class.java)
                intent.putExtra("taskId", patrilTaskBean?.taskId)
                startActivityForResult(intent, 1133)
            }
            R.id.depot_item_layout -> {
                // Items need both the task and the depot, and both ids are passed.
                if (taskNameTv.text.isBlank()) {
                    showToast("请先选择巡检任务")
                    return
                }
                if (depotTv.text.isBlank()) {
                    showToast("请先选择粮库信息")
                    return
                }
                val intent = Intent(context, SelectDepotItemAct::class.java)
                intent.putExtra("depotId", depotBean?.depotId)
                intent.putExtra("taskId", patrilTaskBean?.taskId)
                startActivityForResult(intent, 1144)
            }
        }
    }

    /**
     * Returns without effect when data is null, e.g. when the user backs out. Each request code
     * has its own branch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.let {
            // Each photo goes into dataList and mThumbViewInfoList in the same order, keeping them
            // aligned. Two photos and then one more give three and hide the add button.
            if (requestCode == PictureConfig.REQUEST_CAMERA) {
                var selectList = PictureSelector.obtainMultipleResult(data)
                if (selectList.isNullOrEmpty()) return
                selectList.forEach {
                    dataList.add(it.compressPath)
                    lastSelectedPicturePath = it.compressPath
                    var mThumbViewInfo = PicturePreviewBean(it.compressPath)
                    mThumbViewInfo.bounds = Rect()
                    mThumbViewInfoList.add(mThumbViewInfo)
                }
                adapter?.notifyDataSetChanged()
                if (dataList.size >= 3) {
                    addImgLayout.visibility = View.GONE
                }
            }
            // Only the first entry is used; Glide shows a preview and compression starts right
            // away.
            if (requestCode == 2) {
                //从拍摄视频返回
                val selectList = PictureSelector.obtainMultipleResult(data)
                if (selectList.isNullOrEmpty()) return
                val media = selectList[0]
                videoFile = File(media.path)
                lastSelectedVideoPath = media.path
                videoLayout.visibility = View.VISIBLE
                addVideoLayout.visibility = View.GONE
                Glide.with(context!!).load(videoFile).into(videoImg)
                compressedVideo()
            }
            if (requestCode == 1122) {
                // On the first pick lastPatrilTaskBean is null, so any non-null taskId counts as a
                // change. A changed task clears the depot and items and re-enables all levels;
                // picking the same task keeps them.
                patrilTaskBean = data.getParcelableExtra("patrilTaskBean")
                taskNameTv.text = patrilTaskBean?.taskTitle
                if (patrilTaskBean?.taskId != lastPatrilTaskBean?.taskId) {
                    depotItemList.clear()
                    lastDepotItemList.clear()
                    depotBean = null
                    lastDepotBean = null
                    depotTv.text = ""
                    radioButton2.isEnabled = true
                    radioButton3.isEnabled = true
                    depotItemTv.text = ""
                    depotItemId.delete(0, depotItemId.length)
                    depotItemName.delete(0, depotItemName.length)
                    depotTv.text = ""
                    depotBean = null
                    lastDepotBean = null
                }
                lastPatrilTaskBean = patrilTaskBean
            }
            if (requestCode == 1133) {
                // A changed depot clears only the item selection; the task is kept.
                depotBean = data.getParcelableExtra("depotSelected")
                depotTv.text = depotBean?.depotName
                if (depotBean?.depotId != lastDepotBean?.depotId) {
                    depotItemList.clear()
                    lastDepotItemList.clear()
                    radioButton2.isEnabled = true
                    radioButton3.isEnabled = true
                    depotItemTv.text = ""
                    depotItemId.delete(0, depotItemId.length)
                    depotItemName.delete(0, depotItemName.length)
                }
                lastDepotBean = depotBean
            }
            if (requestCode == 1144) {
                // Replaces the whole selection. Items with ids 7 and 9 and names A and B give
                // "7,9" and "A,B".
                depotItemList.clear()
                depotItemList = data.getSerializableExtra("depotItemSelected") as MutableList<DepotItemBean>
                depotItemId.delete(0, depotItemId.length)
                depotItemName.delete(0, depotItemName.length)
                depotItemTv.text = ""
                for (i in 0 until depotItemList.size) {
                    depotItemId.append(depotItemList[i].depotId)
                    depotItemName.append(depotItemList[i].depotName)
                    if (i < depotItemList.size - 1) {
                        depotItemId.append(",")
                        depotItemName.append(",")
                    }
                }
                depotItemTv.text = depotItemName.toString()
                // With several items only level 1 is allowed. Checking radioButton1 fires the
                // group listener, which sets resultLevel to "1".
                if (depotItemList.size > 1) {
                    radioButton2.isEnabled = false
                    radioButton3.isEnabled = false
                    radioButton1.isChecked = true
                } else {
                    radioButton2.isEnabled = true
                    radioButton3.isEnabled = true
                }
            }
        }
    }

    /**
     * Runs on the main thread because it touches views; only the two inspection refresh codes
     * reset the form.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusData(messageEvent: MessageEvent) {
        if (messageEvent.code == Constants.EVENTBUS_REFRESH_INSPECTION_DATA || messageEvent.code == Constants.EVENTBUS_REFRESH_INSPECTION_AND_SIGN_DATA) {
            reSetData()
        }
    }
}
