/*
 * Fetches the detail of one inspection result for an InspectionResultView, and separately grabs a
 * still frame from a video URL. The detail request puts patrolResultId into a parameter map,
 * registers its subscription with addDisposable, and delivers replies only while the view is
 * attached. Status 200 becomes getInspectionDetailSuccess, either token code becomes goLogin, and
 * any other status becomes getInspectionDetailFail.
 */
package com.renrora.checkdepot.activity.inspection.present

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import com.renrora.checkdepot.activity.home.fragment.inspectionFragment.model.InspectionModel
import com.renrora.checkdepot.activity.inspection.view.InspectionResultView
import com.renrora.checkdepot.basemvp.BasePresenter
import com.renrora.checkdepot.bean.InspectionDetailBean
import com.renrora.checkdepot.constants.Constants
import com.renrora.checkdepot.core.network.response.BaseResponse2
import com.google.gson.Gson
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.IOException

/**
 * <pre>
 *     desc   : 巡检结果页面
 * </pre>
 */
class InspectionResultPresent : BasePresenter<InspectionResultView>() {

    private val model = InspectionModel()

    //获取巡检详情
    fun getInspectionDetail(patrolResultId: String) {
        val map = mutableMapOf<String, String>()
        map["patrolResultId"] = patrolResultId
        model.getInspectionDetail(map, object : Observer<BaseResponse2> {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(baseResponse: BaseResponse2) {
                if (isViewAttached) {
                    if (baseResponse.statusCode == 200) {
                        // Sending message through JSON and back turns the loosely typed payload
                        // into an InspectionDetailBean.
                        val json = Gson().toJson(baseResponse.message)
                        val bean = Gson().fromJson<InspectionDetailBean>(
                            json,
                            InspectionDetailBean::class.java
                        )
                        view.getInspectionDetailSuccess(bean)
                    } else if (baseResponse.statusCode == Constants.NET_TOKEN_INVI_1 || baseResponse.statusCode == Constants.NET_TOKEN_INVI_2) {
                        view.goLogin()
                    } else {
                        view.getInspectionDetailFail(baseResponse.message.toString())
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    view.getInspectionDetailFail(e.message.toString())
                }
            }

            override fun onComplete() {
            }
        })
    }

    @Throws(IOException::class)
    fun getNetVideoBitmap(videoUrl: String): Bitmap? {
        var bitmap: Bitmap? = null
        val retriever = MediaMetadataRetriever()
        try { //根据文件路径获取缩略图
            // The empty header map picks the URL overload of setDataSource, and frameAtTime with
            // no time given picks a representative frame.
            retriever.setDataSource(videoUrl, HashMap())
            //获取一帧代表图片
            bitmap = retriever.frameAtTime
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } finally {
            // The retriever is released on every path, including when an exception other than
            // IllegalArgumentException propagates.
            retriever.release()
        }
        return bitmap
    }

}
