/*
 * Fetches the detail of one leave record and passes the outcome to the attached view.
 * getLeaveDetail sends the id to LeaveModel and supplies an observer. The observer registers its
 * subscription through addDisposable. While a view is attached, status 200 turns the payload into
 * a LeaveDetailBean, either token-invalid code sends the user to log in, and every other code or
 * stream error reports failure text.
 */
package com.renrora.checkdepot.activity.leave.present

import com.renrora.checkdepot.activity.home.fragment.leaveFragment.model.LeaveModel
import com.renrora.checkdepot.activity.leave.view.LeaveHistoryDetailView
import com.renrora.checkdepot.basemvp.BasePresenter
import com.renrora.checkdepot.bean.LeaveDetailBean
import com.renrora.checkdepot.constants.Constants
import com.renrora.checkdepot.core.network.response.BaseResponse2
import com.google.gson.Gson

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class LeaveHistoryDetailPresent : BasePresenter<LeaveHistoryDetailView>() {

    private val model = LeaveModel()

    fun getLeaveDetail(leaveId: String) {
        // The only request parameter is the id, under the key "leaveId".
        val map = mutableMapOf<String, String>()
        map["leaveId"] = leaveId
        model.getLeaveDetail(map, object : Observer<BaseResponse2>{
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                // A response that arrives after the view has detached is dropped without any
                // callback.
                if (isViewAttached) {
                    if (t.statusCode == 200) {
                        val message = t.message
                        val gson = Gson()
                        // The payload is serialised back to JSON and parsed again, so whatever
                        // structure message holds is rebound to LeaveDetailBean's fields.
                        val jsonData = gson.toJson(message)
                        val leaveDetailBean = gson.fromJson(jsonData, LeaveDetailBean::class.java)
                        view.getLeaveDetailSuccess(leaveDetailBean)
                    } else if (t.statusCode == Constants.NET_TOKEN_INVI_1 || t.statusCode == Constants.NET_TOKEN_INVI_2) {
                        view.goLogin()
                    } else {
                        // Kotlin's toString on a null message yields the text "null", so the view
                        // always receives a string.
                        view.getLeaveDetailFail(t.message.toString())
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    // A throwable with no message reaches the view as "null".
                    view.getLeaveDetailFail(e.message.toString())
                }
            }

        })
    }

}
