/*
 * Backs the password-login screen. loginWithPsd posts the phone, password and userCID and hands
 * the parsed LoginUserDataBean to the view. getUserDetailData fetches the profile as a
 * UserDetailBean. Status handling is the same as in the code-login presenter: 200 is success, the
 * two token constants on the detail call route to goLogin, and any other status or a transport
 * error goes to the matching fail callback.
 */
package com.renrora.checkdepot.activity.login.present

import com.renrora.checkdepot.activity.login.model.LoginModel
import com.renrora.checkdepot.activity.login.view.LoginWithPasswordView
import com.renrora.checkdepot.basemvp.BasePresenter
import com.renrora.checkdepot.bean.LoginUserDataBean
import com.renrora.checkdepot.bean.UserDetailBean
import com.renrora.checkdepot.constants.Constants
import com.renrora.checkdepot.core.network.response.BaseResponse2
import com.google.gson.Gson
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class LoginWithPasswordPresent:BasePresenter<LoginWithPasswordView>() {
    private val model=LoginModel()
    fun loginWithPsd(userPhone: String,passWord: String,userCID: String){
        val map= mutableMapOf<String,String>()
        map["userPhone"]=userPhone
        map["passWord"]=passWord
        map["userCID"]=userCID
        // The map keys become the multipart part names read by the password-login endpoint.
        model.loginWithPsd(map,object : Observer<BaseResponse2> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                if (isViewAttached){
                    if (t.statusCode==200){
                        val message = t.message

                        val gson = Gson()
                        // message is converted to the bean by a JSON round trip, so a null message
                        // becomes a null bean passed to loginWithPsdSuccess.
                        val bean = gson.fromJson(
                            gson.toJson(message),
                            LoginUserDataBean::class.java
                        )
                        view.loginWithPsdSuccess(bean)
                    }else{
                        view.loginWithPsdFail(t.message.toString())
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached){
                    // An exception without a message reaches the view as the text "null".
                    view.loginWithPsdFail(e.message.toString())
                }
            }
        })
    }

    fun getUserDetailData(){
        val map= mutableMapOf<String,String>()
        // The map is sent empty, so the request has no query parameters.
        model.getUserDetailData(map,object : Observer<BaseResponse2> {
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
                        val bean = gson.fromJson(gson.toJson(message), UserDetailBean::class.java)
                        view.getUserDetailDataSuccess(bean)

                    } else if(t.statusCode==Constants.NET_TOKEN_INVI_1 || t.statusCode==Constants.NET_TOKEN_INVI_2) {
                        view.goLogin()
                    }else view.getUserDetailDataFail(t.message.toString())
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    view.getUserDetailDataFail(e.message.toString())
                }
            }
        })
    }
}
