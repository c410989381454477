/*
 * Collects feedback text plus up to four picked images, uploads each image, and then submits the
 * text with the uploaded paths. Picked images are added to listData in onActivityResult, and
 * ImageViewAdapter shows them and reports deletions. On commit, each image is sent through
 * presenter.fileUpload. Every fileUploadSuccess increases steps and appends the returned path to
 * imagePaths. Once steps equals listData.size, the joined paths go to presenter.addFeedBack. steps
 * and imagePaths link these calls, and deleting an image resets both so the uploads start over.
 */
package com.renrora.checkdepot.activity.userCenter

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.luck.picture.lib.config.PictureConfig
import com.renrora.checkdepot.R
import com.renrora.checkdepot.activity.base.BaseActivity
import com.renrora.checkdepot.activity.userCenter.adapter.ImageViewAdapter
import com.renrora.checkdepot.activity.userCenter.present.FeedBackPresent
import com.renrora.checkdepot.activity.userCenter.view.FeedBackView
import com.renrora.checkdepot.core.utils.PictureSelectorManager
import com.luck.picture.lib.PictureSelector

import java.io.File

/**
 * 意见反馈
 */
class FeedBackAct : BaseActivity<FeedBackView, FeedBackPresent>(), FeedBackView {

    @BindView(R.id.back_img)
    lateinit var backImg: ImageView

    @BindView(R.id.feed_edt)
    lateinit var feedEdt: EditText

    @BindView(R.id.img_recycler)
    lateinit var imgRecyclerView: RecyclerView

    @BindView(R.id.add_img_layout)
    lateinit var addImgLayout: RelativeLayout

    @BindView(R.id.commit_tv)
    lateinit var commitTv: TextView

    /**
     * Created once in init. Later changes to listData reach the screen through
     * notifyDataSetChanged.
     */
    private var adapter: ImageViewAdapter? = null

    /**
     * Local file paths of the picked images, in display order. The add button is hidden once there
     * are four.
     */
    private var listData = mutableListOf<String>()

    /**
     * Uploaded paths joined with '#', built up by fileUploadSuccess and sent to addFeedBack as one
     * string.
     */
    private val imagePaths = StringBuilder()

    // 图片上传步骤
    @Volatile
    private var steps = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_feed_back
    }

    override fun init() {
        val manager = LinearLayoutManager(getContext())
        manager.orientation = LinearLayoutManager.HORIZONTAL
        imgRecyclerView.layoutManager = manager
        if (adapter == null) {
            adapter = ImageViewAdapter(getContext(), listData)
        }
        adapter?.setOnDeleteListener(object : ImageViewAdapter.OnDeleteListener {
            override fun OnDelete(position: Int) {
                // The position indexes listData; deleting frees a slot, so the add button is
                // re-evaluated. The images changed, so the next commit uploads them all again.
                listData.removeAt(position)
                steps = 0
                imagePaths.setLength(0)
                adapter?.notifyDataSetChanged()
                showOrHidenView()
            }
        }
        )
        imgRecyclerView.adapter = adapter
    }

    override fun createView(): FeedBackView {
        return this
    }

    override fun createPresenter(): FeedBackPresent {
        return FeedBackPresent()
    }

    /**
     * 控制图片添加View的显示
     */
    fun showOrHidenView() {
        // Four images is the limit. For example, with 3 images the add button stays visible, and
        // with 4 it is removed from the layout.
        if (listData.size < 4) {
            addImgLayout.visibility = View.VISIBLE
        } else {
            addImgLayout.visibility = View.GONE
        }
    }

    /**
     * 提交用户反馈
     */
    fun commit() {
        if (feedEdt.text.isBlank()) {
            Toast.makeText(this, "请填写您的意见", Toast.LENGTH_SHORT).show()
            return
        }
        // steps equals listData.size when nothing is left to upload. With no images, both are 0
        // and the text is sent with an empty path string. After uploads succeed but addFeedBack
        // fails, the stored paths are sent again without a new upload.
        if (steps == listData.size) {
            presenter.addFeedBack(feedEdt.text.toString(), imagePaths.toString())
        } else {
            // Paths from an earlier, failed attempt are dropped, so each image is sent once.
            steps = 0
            imagePaths.setLength(0)
            // One upload starts per image, and each result comes back through fileUploadSuccess or
            // fileUploadFail.
            for (path in listData) {
                presenter.fileUpload(File(path))
            }
        }
    }

    override fun fileUploadSuccess(paths: List<String>) {
        // With three images, the first two successes leave imagePaths as 'a#b#'. The third raises
        // steps to 3, appends 'c' and submits 'a#b#c'. Only the first path returned by each upload
        // is used.
        steps++
        imagePaths.append(paths[0])
        if (steps == listData.size) {
            presenter.addFeedBack(feedEdt.text.toString(), imagePaths.toString())
        } else {
            imagePaths.append("#")
        }
    }

    override fun fileUploadFail(message: String) {
        showToast(message)
        // Resetting steps sends the next commit into the re-upload branch, and that branch also
        // clears imagePaths.
        steps = 0
        dismissProgressDialog()
    }

    override fun addFeedBackSuccess() {
        dismissProgressDialog()
        showToast("提交成功")
        finishActivity()
    }

    /**
     * steps is left as it is, so the next commit submits the already uploaded paths again.
     */
    override fun addFeedBackFail(message: String) {
        showToast(message)
        dismissProgressDialog()
    }

    @OnClick(R.id.back_img, R.id.commit_tv, R.id.add_img_layout)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_img ->
                finishActivity()
            R.id.commit_tv ->
                commit()
            // The count passed is the number of free slots out of four, for example 1 when three
            // images are already chosen.
            R.id.add_img_layout -> {
                // 选择图片
                PictureSelectorManager.getInstance().selectPicture(
                    this,
                    4 - listData.size,
                    4,
                    false,
                    isCompress = true,
                    selectionMode = PictureConfig.MULTIPLE
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // PictureSelector 选图返回的请求码
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            val list = PictureSelector.obtainMultipleResult(data)
            // An empty result leaves the list and the add button unchanged.
            if (list.isEmpty()) {
                return
            }
            for (localMedia in list) {
                // The compressed path is stored, matching isCompress = true in the picker request.
                // steps is not reset here, but once the list grows past the uploaded count, the
                // next commit uploads every image again.
                listData.add(localMedia.compressPath)
            }
            adapter?.notifyDataSetChanged()
            showOrHidenView()
        }
    }
}
