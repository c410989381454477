/*
 * Backs the code-login screen. getVerCode requests a code for a phone, loginWithCode sends the
 * phone, that code and userCID, and getUserDetailData fetches the user's profile. A successful
 * login or detail response carries its payload in message, which is turned into a typed bean
 * before it reaches the view. Every request hands its Disposable to the presenter and ignores its
 * result when no view is attached.
 */
package com.renrora.checkdepot.activity.login.present

import com.renrora.checkdepot.activity.login.model.LoginModel
import com.renrora.checkdepot.activity.login.view.LoginWithCodeView
import com.renrora.checkdepot.basemvp.BasePresenter
import com.renrora.checkdepot.bean.LoginUserDataBean
import com.renrora.checkdepot.bean.UserDetailBean
import com.renrora.checkdepot.constants.Constants
import com.renrora.checkdepot.core.network.response.BaseResponse
import com.renrora.checkdepot.core.network.response.BaseResponse2
import com.google.gson.Gson
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class LoginWithCodePresent : BasePresenter<LoginWithCodeView>() {
    private val model = LoginModel()

    fun getVerCode(userPhone: String) {
        val map = mutableMapOf<String, String>()
        map["userPhone"] = userPhone
        map["type"] = "1"
        model.getVerCode(map, object : Observer<BaseResponse> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                // This is the only place the request's Disposable is kept, so without it the
                // presenter could not dispose the request.
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
                // Status 200 means success; any other statusCode is passed to the fail callback
                // together with the server's message.
                if (isViewAttached) {
                    if (t.statusCode == 200) {
                        view.getVerCodeSuccess()
                    } else {
                        view.getVerCodeFail(t.message)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    view.getVerCodeFail(e.message.toString())
                }
            }
        })
    }

    fun loginWithCode(userPhone: String, code: String, userCID: String) {
        val map = mutableMapOf<String, String>()
        map["userPhone"] = userPhone
        map["code"] = code
        map["userCID"] = userCID
        model.loginWithCode(map, object : Observer<BaseResponse2> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                if (isViewAttached) {
                    if (t.statusCode == 200) {
                        val message = t.message

                        val gson = Gson()
                        // The round trip through Gson serializes message back to JSON and parses
                        // it as LoginUserDataBean, turning whatever object message holds into the
                        // typed bean. If message is null, toJson gives "null" and fromJson returns
                        // null, so the view receives a null bean.
                        val bean = gson.fromJson(
                            gson.toJson(message),
                            LoginUserDataBean::class.java
                        )
                        view.loginWithCodeSuccess(bean)


                    } else {
                        // message is turned into text with toString; a null message reaches the
                        // view as "null".
                        view.loginWithCodeFail(t.message.toString())
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    view.loginWithCodeFail(e.message.toString())
                }
            }
        })
    }

    fun getUserDetailData() {
        val map = mutableMapOf<String, String>()
        // The map is empty, so this GET carries no query parameters.
        model.getUserDetailData(map, object : Observer<BaseResponse2> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                if (isViewAttached) {
                    // The checks run in order: first 200, then the two token constants, and any
                    // other code goes to getUserDetailDataFail.
                    if (t.statusCode == 200) {
                        val message = t.message

                        val gson = Gson()
                        val bean = gson.fromJson(gson.toJson(message), UserDetailBean::class.java)
                        view.getUserDetailDataSuccess(bean)

                    } else if(t.statusCode==Constants.NET_TOKEN_INVI_1 || t.statusCode==Constants.NET_TOKEN_INVI_2) {
                        // This branch is reached only for a non-200 status equal to one of the two
                        // token constants. Instead of showing an error, it sends the view back to
                        // log in.
                        view.goLogin()
                    }else view.getUserDetailDataFail(t.message.toString())
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    // A transport error goes to the fail callback and never reaches goLogin, even
                    // when the session could be the cause.
                    view.getUserDetailDataFail(e.message.toString())
                }
            }
        })
    }


}
