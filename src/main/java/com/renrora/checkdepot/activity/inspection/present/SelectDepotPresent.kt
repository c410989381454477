/*
 * Loads the depots for a task and a title string, and also offers a helper that hides the soft
 * keyboard. getDepotByTaskId sends taskId and title through InspectionModel. The inline Observer
 * maps the response statusCode onto one of the SelectDepotView callbacks and skips all of them
 * once the view has detached. hideKeyboard acts on whichever view holds focus in the given
 * Activity and shares no state with the request.
 */
package com.renrora.checkdepot.activity.inspection.present

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.renrora.checkdepot.activity.home.fragment.inspectionFragment.model.InspectionModel
import com.renrora.checkdepot.activity.inspection.view.SelectDepotView
import com.renrora.checkdepot.basemvp.BasePresenter
import com.renrora.checkdepot.bean.DepotListBean
import com.renrora.checkdepot.constants.Constants
import com.renrora.checkdepot.core.network.response.BaseResponse2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.disposables.Disposable

/**
 * 选择库位
 */
class SelectDepotPresent : BasePresenter<SelectDepotView>() {
    private val model = InspectionModel()



    fun getDepotByTaskId(taskId:String,title:String) {
        val map = mutableMapOf<String, String>()
        map.put("taskId", taskId)
        map.put("title", title)
        model.getDepotByTaskId(map,object: io.reactivex.Observer<BaseResponse2> {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                if (isViewAttached) {
                    // Only status 200 is parsed, by a Gson round trip of the message into
                    // DepotListBean.
                    if (t.statusCode == 200) {
                        val message = t.message
                        val gson = Gson()
                        val mResult:DepotListBean =
                            gson.fromJson(gson.toJson(message),
                                object : TypeToken<DepotListBean>() {}.type)
                        view.getDepotByTaskIdSuccess(mResult)
                    } else if (t.statusCode == 100) {
                        // Status 100 goes to a separate clean callback, not to the failure
                        // callback.
                        view.getDepotByTaskIdClean(t.message.toString())
                    } else if (t.statusCode == Constants.NET_TOKEN_INVI_1||t.statusCode == Constants.NET_TOKEN_INVI_2) {
                        // Either token constant sends the user to login instead of showing an
                        // error.
                        view.goLogin()
                    } else {
                        view.getDepotByTaskIdFail(t.message.toString())
                    }
                }
            }

            override fun onError(t: Throwable) {
                if (isViewAttached)
                    // Errors reach the same failure callback as any status that no branch matches,
                    // for example 500.
                    view.getDepotByTaskIdFail(t.message.toString())
            }

            override fun onComplete() {

            }

        })
    }

    /**
     * 隐藏键盘
     */
    fun hideKeyboard(activity: Activity) {
        // Hiding needs a window token, and that token is taken from the currently focused view.
        val imm =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isActive) {
            if (activity.currentFocus?.windowToken != null) {
                // HIDE_NOT_ALWAYS leaves a keyboard open if it was shown with SHOW_FORCED.
                imm.hideSoftInputFromWindow(
                    activity.currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
        }
    }
}
