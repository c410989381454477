/*
 * Drives the forgotten-password screen in two requests. getVerCode asks the server to send a code
 * to a phone number. resetPassword then sends that phone, the code the user entered and a new
 * password. Each request builds a form map, hands it to this presenter's own LoginModel, and
 * reports the result to the view through a success or a fail callback.
 */
package com.renrora.checkdepot.activity.login.present

import com.renrora.checkdepot.activity.login.model.LoginModel
import com.renrora.checkdepot.activity.login.view.ForgetPasswordView
import com.renrora.checkdepot.basemvp.BasePresenter
import com.renrora.checkdepot.core.network.response.BaseResponse
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class ForgetPasswordPresent : BasePresenter<ForgetPasswordView>() {
    private val model = LoginModel()

    fun getVerCode(userPhone: String) {
        val map = mutableMapOf<String, String>()
        map["userPhone"] = userPhone
        // The type value is the only field that differs between the three getVerCode presenters:
        // this one sends "3", the code-login one sends "1" and the register one sends "2".
        map["type"] = "3"
        model.getVerCode(map, object : Observer<BaseResponse> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
                // The view is called only while it is attached, so a response that arrives after
                // the view detaches is dropped.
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
                    // Throwable.message can be null, and toString on null gives the text "null",
                    // so a failure without a message shows "null" in the view.
                    view.getVerCodeFail(e.message.toString())
                }
            }
        })
    }
    fun resetPassword(userPhone: String,verificationCode: String,userPassword: String) {
        val map = mutableMapOf<String, String>()
        map["userPhone"] = userPhone
        map["verificationCode"] = verificationCode
        map["userPassword"] = userPassword
        model.resetPassword(map, object : Observer<BaseResponse> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
                if (isViewAttached) {
                    if (t.statusCode == 200) {
                        view.resetPasswordSuccess()
                    } else {
                        view.resetPasswordFail(t.message)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    view.resetPasswordFail(e.message.toString())
                }
            }
        })
    }


}
