/*
 * Adapts Glide to the preview library's loader interface. The image at path is loaded into
 * imageView, and success or failure is reported to the MySimpleTarget so the preview page can
 * react.
 */
package com.renrora.checkdepot.core.utils.imagePreviewUtil

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.previewlibrary.loader.IZoomMediaLoader
import com.previewlibrary.loader.MySimpleTarget

/**
 * 图片预览用 Glide 加载，结果交给预览页的 MySimpleTarget。
 */
class ImageLoader : IZoomMediaLoader {

    /**
     * Glide.with(fragment) ties the request to that fragment's lifecycle, so it stops when the
     * fragment does.
     */
    override fun displayImage(context: Fragment, path: String?, imageView: ImageView, simpleTarget: MySimpleTarget) {
        Glide.with(context).load(path)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    simpleTarget.onLoadFailed(null)
                    // Passes null instead of the exception. Returning false lets Glide go on with
                    // its own failure handling of the ImageView.
                    return false
                }

                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    simpleTarget.onResourceReady()
                    // Returning false keeps Glide setting the drawable into imageView;
                    // simpleTarget is only told that loading finished.
                    return false
                }
            })
            .into(imageView)
    }

    override fun onStop(context: Fragment) {
        // Pauses the Glide requests tied to this fragment.
        Glide.with(context).onStop()
    }

    override fun clearMemory(c: Context) {
        // Glide requires this memory-cache clear to be called on the main thread.
        Glide.get(c).clearMemory()
    }
}
