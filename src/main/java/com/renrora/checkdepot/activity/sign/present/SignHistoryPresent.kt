/*
 * Fetches one page of sign history through SignModel and delivers it to SignHistoryView. On status
 * 200 the message payload goes through Gson into a SignHistoryListBean, using
 * SignHistoryListTypeToken for the target type. The two token-invalid codes route to login, and
 * other statuses or stream errors reach getSignHistoryFail as text. Subscriptions are handed to
 * addDisposable, and nothing is forwarded while the view is detached.
 */
package com.renrora.checkdepot.activity.sign.present

import com.renrora.checkdepot.activity.home.fragment.signFragment.model.SignModel
import com.renrora.checkdepot.activity.sign.view.SignHistoryView
import com.renrora.checkdepot.basemvp.BasePresenter
import com.renrora.checkdepot.bean.SignHistoryListBean
import com.renrora.checkdepot.constants.Constants
import com.renrora.checkdepot.core.network.response.BaseResponse2
import com.google.gson.Gson

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class SignHistoryPresent:BasePresenter<SignHistoryView>() {
    private val model= SignModel()

    fun getSignHistory(currentPage:String,pageSize:String){
        // Paging values are sent as strings: currentPage "1" with pageSize "10" builds the map
        // {currentPage=1, pageSize=10}.
        val map= mutableMapOf<String,String>()
        map["currentPage"]=currentPage
        map["pageSize"]=pageSize
        model.getSignHistory(map,object :Observer<BaseResponse2>{
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                if (isViewAttached()){
                    when(t.statusCode){
                        200 ->{
                            val message=t.message
                            val gson=Gson()
                            val json=gson.toJson(message)
                            // The payload is serialised to JSON and parsed again so that Gson can
                            // build the typed list bean, with the token supplying the type.
                            val dataBean=gson.fromJson<SignHistoryListBean>(json, SignHistoryListTypeToken().type)
                            view.getSignHistorySuccess(dataBean)
                        }
                        Constants.NET_TOKEN_INVI_1,Constants.NET_TOKEN_INVI_2 ->{
                            view.goLogin()
                        }
                        else ->{
                            // A failed status still gives the view text, namely the message
                            // payload converted with toString.
                            view.getSignHistoryFail(t.message.toString())
                        }
                    }

                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached()){
                    view.getSignHistoryFail(e.message.toString())
                }
            }

        })
    }
}
