/*
 * Loads the leave history list in the same way as the detail presenter. LeaveModel receives an
 * empty parameter map and an observer. The observer registers its subscription for disposal and
 * acts only while a view is attached. A 200 response is rebound from its message into a
 * LeaveHistoryBean, either token-invalid code redirects to login, and any other status or error
 * becomes failure text.
 */
package com.renrora.checkdepot.activity.leave.present

import com.renrora.checkdepot.activity.home.fragment.leaveFragment.model.LeaveModel
import com.renrora.checkdepot.activity.leave.view.LeaveHistoryView
import com.renrora.checkdepot.basemvp.BasePresenter
import com.renrora.checkdepot.bean.LeaveHistoryBean
import com.renrora.checkdepot.constants.Constants
import com.renrora.checkdepot.core.network.response.BaseResponse2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class LeaveHistoryPresent : BasePresenter<LeaveHistoryView>() {

    private val model = LeaveModel()

    fun getLeaveHistory() {
        // No parameters are added, so the request goes out with an empty map.
        val map = mutableMapOf<String, String>()
        model.getLeaveHistory(map, object : Observer<BaseResponse2>{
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
                        val jsonData = gson.toJson(message)
                        // The target type comes from a TypeToken, so the re-serialised payload is
                        // parsed as LeaveHistoryBean just as a class literal would do.
                        val leaveHistoryBean = gson.fromJson<LeaveHistoryBean>(jsonData, object : TypeToken<LeaveHistoryBean>() {}.type)
                        view.getLeaveHistorySuccess(leaveHistoryBean)
                    } else if (t.statusCode == Constants.NET_TOKEN_INVI_1 || t.statusCode == Constants.NET_TOKEN_INVI_2) {
                        view.goLogin()
                    } else {
                        // A null message becomes the string "null" here.
                        view.getLeaveHistoryFail(t.message.toString())
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    // Errors reach the same failure callback as non-200 statuses, so the view
                    // cannot tell them apart.
                    view.getLeaveHistoryFail(e.message.toString())
                }
            }

        })
    }

}
