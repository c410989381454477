/*
 * Loads one sign record by its checkingId through SignModel and reports the result to the attached
 * SignDetailView. On status 200 the response's message payload goes through Gson into a
 * SignHistoryBean. The two token-invalid codes send the view to login, and any other status or a
 * stream error reaches the view as text. Each subscription goes to addDisposable, and results are
 * dropped when no view is attached.
 */
package com.renrora.checkdepot.activity.sign.present

import com.renrora.checkdepot.activity.home.fragment.signFragment.model.SignModel
import com.renrora.checkdepot.activity.sign.view.SignDetailView
import com.renrora.checkdepot.basemvp.BasePresenter
import com.renrora.checkdepot.bean.SignHistoryBean
import com.renrora.checkdepot.constants.Constants
import com.renrora.checkdepot.core.network.response.BaseResponse2
import com.google.gson.Gson

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class SignDetailPresent:BasePresenter<SignDetailView>() {
    private val model=SignModel()

    fun getSignDetail(checkingId:String){
        val map= mutableMapOf<String,String>()
        // The request carries a single parameter, checkingId.
        map["checkingId"]=checkingId
        model.getSignDetail(map,object :Observer<BaseResponse2>{
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                // Checking here means a response that arrives after the view detaches is ignored
                // and not delivered to a stale view.
                if (isViewAttached()){
                    when(t.statusCode){
                        200->{
                            val data=t.message
                            val gson= Gson()
                            // The payload is written out as JSON text and parsed back so that Gson
                            // can map it onto the typed SignHistoryBean.
                            val json=gson.toJson(data)
                            val dataBean=gson.fromJson<SignHistoryBean>(json, SignHistoryBean::class.java)
                            view.getSignDetailSuccess(dataBean)
                        }
                        Constants.NET_TOKEN_INVI_1,Constants.NET_TOKEN_INVI_2 ->{
                            view.goLogin()
                        }
                        else ->{
                            // For an unexpected status the message payload is turned into text and
                            // shown as the failure reason.
                            view.getSignDetailFail(t.message.toString())
                        }
                    }

                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached()){
                    view.getSignDetailFail(e.message.toString())
                }
            }

        })
    }

}
