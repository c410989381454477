/*
 * Presenter for the help and feedback screen, sending an image upload and a feedback submission
 * through UserCenterModel and reporting each outcome to FeedBackView. Both calls follow one
 * pattern: the subscription goes to BasePresenter via addDisposable and results are dropped once
 * the view is detached. Status 200 means success, either of the two Constants codes routes to
 * login, and any other code or a stream error becomes a fail callback with a message string.
 */
package com.renrora.checkdepot.activity.userCenter.present

import com.renrora.checkdepot.activity.home.fragment.myFragment.model.UserCenterModel
import com.renrora.checkdepot.activity.userCenter.view.FeedBackView
import com.renrora.checkdepot.basemvp.BasePresenter
import com.renrora.checkdepot.bean.UpLoadImgBean
import com.renrora.checkdepot.constants.Constants
import com.renrora.checkdepot.core.network.response.BaseResponse
import com.renrora.checkdepot.core.network.response.BaseResponse2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * 类描述：    帮助与反馈逻辑层
 */
class FeedBackPresent : BasePresenter<FeedBackView>() {

    private val model = UserCenterModel()

    /**
     * 文件上传
     */
    fun fileUpload(file: File) {
        // Wraps the whole file as a multipart part under form field "file", using the file's own
        // name as the filename.
        val requestFile =
            RequestBody.create(MediaType.parse("multipart/form-data"), file)
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)

        model.fileUpload(body, object : Observer<BaseResponse2> {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                if (isViewAttached) {
                    if (t.statusCode == 200) {
                        val data = t.message
                        val mGson = Gson()
                        val type = object : TypeToken<UpLoadImgBean>() {
                        }.type
                        // Writes message back to JSON and parses it with the TypeToken's type,
                        // turning it into UpLoadImgBean; only its records field reaches the view.
                        val upLoadImgBean = mGson.fromJson<UpLoadImgBean>(mGson.toJson(data), type)
                        val records = upLoadImgBean.records
                        view.fileUploadSuccess(records)
                    } else if (t.statusCode == Constants.NET_TOKEN_INVI_1 || t.statusCode == Constants.NET_TOKEN_INVI_2) {
                        view.goLogin()
                    } else {
                        view.fileUploadFail(t.message.toString())
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    // A null exception message reaches the view as the text "null" through
                    // toString.
                    view.fileUploadFail(e.message.toString())
                }
            }

            override fun onComplete() {

            }
        })
    }

    /**
     * 功能描述：添加反馈
     */
    fun addFeedBack(suggestion: String, photo: String) {
        // Both fields are always put in the map, even when they hold empty strings.
        val map = mutableMapOf<String, String>()
        map["suggestion"] = suggestion
        map["photo"] = photo
        model.addFeedBack(map, object : Observer<BaseResponse> {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
                if (isViewAttached) {
                    if (t.statusCode == 200) {
                        view.addFeedBackSuccess()
                    } else if (t.statusCode == Constants.NET_TOKEN_INVI_1 || t.statusCode == Constants.NET_TOKEN_INVI_2) {
                        view.goLogin()
                    } else {
                        view.addFeedBackFail(t.message.toString())
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    view.addFeedBackFail(e.message.toString())
                }
            }

            override fun onComplete() {

            }
        })
    }
}
