/*
 * Presenter for the user information screen, with three independent requests through
 * UserCenterModel: an avatar upload, a user-detail fetch and a logout. Each one registers its
 * subscription with BasePresenter, ignores results after the view detaches and treats status 200
 * as success. Each also routes either of the two Constants codes to login and turns other codes or
 * stream errors into the matching fail callback on UserInforView. None of the requests depends on
 * another having run first.
 */
package com.renrora.checkdepot.activity.userCenter.present

import com.renrora.checkdepot.activity.home.fragment.myFragment.model.UserCenterModel
import com.renrora.checkdepot.activity.userCenter.view.UserInforView
import com.renrora.checkdepot.basemvp.BasePresenter
import com.renrora.checkdepot.bean.UserDetailBean
import com.renrora.checkdepot.constants.Constants
import com.renrora.checkdepot.core.network.response.BaseResponse
import com.renrora.checkdepot.core.network.response.BaseResponse2
import com.google.gson.Gson

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * 类描述：    用户信息逻辑层
 */
class UserInforPresent : BasePresenter<UserInforView>() {

    private val model = UserCenterModel()

    /**
     * 用户头像上传
     */
    fun upLoadUserHeadView(file: File) {
        val requestFile =
            RequestBody.create(MediaType.parse("multipart/form-data"), file)
        // The avatar goes under form field "photo", not the "file" field used for feedback
        // uploads, with the file's own name as the filename.
        val body = MultipartBody.Part.createFormData("photo", file.name, requestFile)

        model.upLoadUserHeadView(body, object : Observer<BaseResponse> {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
                if (isViewAttached) {
                    if (t.statusCode == 200) {
                        view.upLoadUserHeadViewSuccess()
                    } else if (t.statusCode == Constants.NET_TOKEN_INVI_1 || t.statusCode == Constants.NET_TOKEN_INVI_2) {
                        view.goLogin()
                    } else {
                        view.upLoadUserHeadViewFail(t.message)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    // A null exception message reaches the view as the text "null".
                    view.upLoadUserHeadViewFail(e.message.toString())
                }
            }

            override fun onComplete() {

            }
        })
    }

    /**
     * 功能描述：用户信息明细
     */
    fun getUserDetailData() {
        // The detail request carries no parameters; an empty map is sent.
        val map = mutableMapOf<String, String>()
        model.getUserDetailData(map, object : Observer<BaseResponse2> {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                if (isViewAttached) {
                    if (t.statusCode == 200) {
                        val message = t.message
                        val mGson = Gson()
                        // UserDetailBean is not generic, so a plain Class is enough for Gson here
                        // instead of a TypeToken; message is written back to JSON first so Gson
                        // can rebuild it as that type.
                        val userDetailBean = mGson.fromJson(mGson.toJson(message), UserDetailBean::class.java)
                        view.getUserDetailDataSuccess(userDetailBean)
                    } else if (t.statusCode == Constants.NET_TOKEN_INVI_1 || t.statusCode == Constants.NET_TOKEN_INVI_2) {
                        view.goLogin()
                    } else {
                        view.getUserDetailDataFail(t.message.toString())
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    view.getUserDetailDataFail(e.message.toString())
                }
            }

            override fun onComplete() {

            }
        })
    }

    /**
     * 功能描述：登出
     */
    fun loginOut() {
        // Logout also sends an empty map; the view learns of success only through loginOutSuccess,
        // and nothing local is cleared here.
        val map = mutableMapOf<String, String>()
        model.loginOut(map, object : Observer<BaseResponse> {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
                if (isViewAttached) {
                    if (t.statusCode == 200) {
                        view.loginOutSuccess()
                    } else if (t.statusCode == Constants.NET_TOKEN_INVI_1 || t.statusCode == Constants.NET_TOKEN_INVI_2) {
                        // A login-routing code on logout sends the user to login rather than
                        // reporting a logout failure.
                        view.goLogin()
                    } else {
                        view.loginOutFail(t.message.toString())
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    view.loginOutFail(e.message.toString())
                }
            }

            override fun onComplete() {

            }
        })
    }


}
