/*
 * Drives account registration. getVerCode asks the server to send a code to the phone, and
 * goRegister sends the name, phone, password and entered code. Both put their fields into a form
 * map and call LoginModel. A statusCode of 200 goes to the view's success callback; any other
 * status, or a transport error, goes to the fail callback with the message text.
 */
package com.renrora.checkdepot.activity.login.present

import com.renrora.checkdepot.activity.login.model.LoginModel
import com.renrora.checkdepot.activity.login.view.RegisterView
import com.renrora.checkdepot.basemvp.BasePresenter
import com.renrora.checkdepot.core.network.response.BaseResponse
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class RegisterPresent : BasePresenter<RegisterView>() {

    private val model = LoginModel()

    //注册账号
    fun goRegister(
        userName: String, userPhone: String,
        userPassword: String, verificationCode: String
    ) {
        val map = mutableMapOf<String, String>()
        map["userName"] = userName
        map["userPhone"] = userPhone
        map["userPassword"] = userPassword
        map["verificationCode"] = verificationCode
        // The map keys become the multipart part names, so they have to match the names the
        // register endpoint reads.
        model.goRegister(map, object : Observer<BaseResponse> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
                if (isViewAttached) {
                    // Only 200 counts as success; every other statusCode passes the server's
                    // message to goRegisterFail.
                    if (t.statusCode == 200) {
                        view.goRegisterSuccess()
                    } else {
                        view.goRegisterFail(t.message)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    // A Throwable without a message passes the text "null" to goRegisterFail.
                    view.goRegisterFail(e.message.toString())
                }
            }
        })
    }

    fun getVerCode(userPhone: String) {
        val map = mutableMapOf<String, String>()
        map["userPhone"] = userPhone
        // Sends "2" as type, where code login sends "1" and password reset sends "3"; the rest of
        // the request is the same.
        map["type"] = "2"
        model.getVerCode(map, object : Observer<BaseResponse> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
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
                    // Because of the isViewAttached check, a failure after the view detaches is
                    // dropped without any callback.
                    view.getVerCodeFail(e.message.toString())
                }
            }
        })
    }
}
