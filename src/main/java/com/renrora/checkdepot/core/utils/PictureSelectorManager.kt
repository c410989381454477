/*
 * Configures PictureSelector and opens it from one shared instance. The picked or captured media
 * comes back through the caller's onActivityResult. Every image the picker shows is loaded through
 * the private GlideEngine.
 */
package com.renrora.checkdepot.core.utils

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelectionModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.tools.PictureFileUtils
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

/**
 * 图片选择、拍照、录像；结果回到 onActivityResult（相册 188，拍照 909，录像 2）
 */
class PictureSelectorManager private constructor() {
    companion object {
        /**
         * Renames the Java getter of this property so it does not clash with the getInstance()
         * function declared below.
         */
        @get:JvmName("instanceValue")
        val instance = PictureSelectorManager()

        fun getInstance(): PictureSelectorManager = instance
    }

    /** 相册选图 */
    fun selectPicture(activity: Activity?, maxSelectNum: Int, spanCount: Int, isCrop: Boolean,
                      isCompress: Boolean = true, selectionMode: Int = PictureConfig.SINGLE) {
        // Opens the gallery for images only. The defaults compress and allow a single pick, and
        // the result uses PictureConfig.CHOOSE_REQUEST, which the caller's onActivityResult must
        // compare against.
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine)
            .maxSelectNum(maxSelectNum)
            .imageSpanCount(spanCount)
            .selectionMode(selectionMode)
            .isEnableCrop(isCrop)
            .isCompress(isCompress)
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    /** 拍照 */
    fun getPictureWithCamera(activity: Activity?, isCrop: Boolean) {
        camera(PictureSelector.create(activity).openCamera(PictureMimeType.ofImage()), isCrop)
    }

    /**
     * Same as the activity overload, except the result is delivered to this fragment's
     * onActivityResult.
     */
    fun getPictureWithCamera(fragment: Fragment, isCrop: Boolean) {
        camera(PictureSelector.create(fragment).openCamera(PictureMimeType.ofImage()), isCrop)
    }

    private fun camera(model: PictureSelectionModel, isCrop: Boolean) {
        // Camera shots are always compressed and cropping is optional; the request code is
        // PictureConfig.REQUEST_CAMERA.
        model.imageEngine(GlideEngine).isEnableCrop(isCrop).isCompress(true).forResult(PictureConfig.REQUEST_CAMERA)
    }

    /** 录像 */
    fun getVideoWithCamera(fragment: Fragment) {
        // Video capture uses the literal request code 2, sets no crop or compression, and exists
        // only for fragments.
        PictureSelector.create(fragment).openCamera(PictureMimeType.ofVideo()).imageEngine(GlideEngine).forResult(2)
    }

    /** 清除选图产生的缓存 */
    fun deleteSelectedPictureCache(context: Context?, path: String) {
        // Deletes the picker's image cache directory for this context, covering every cached image
        // rather than a single file.
        PictureFileUtils.deleteCacheDirFile(context, PictureMimeType.ofImage())
    }

    /**
     * All four methods do the same plain Glide load into the given ImageView, so grid, folder and
     * preview images get no sizing or placeholder of their own.
     */
    private object GlideEngine : ImageEngine {
        override fun loadImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).into(imageView)
        }

        override fun loadImage(context: Context, url: String, imageView: ImageView,
                               longImageView: SubsamplingScaleImageView?, callback: OnImageCompleteCallback?) {
            Glide.with(context).load(url).into(imageView)
        }

        override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).into(imageView)
        }

        override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).into(imageView)
        }
    }
}
