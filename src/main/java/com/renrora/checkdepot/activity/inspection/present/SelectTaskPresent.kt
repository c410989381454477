/*
 * Requests one page of patrol tasks that match a title and hands the result to a SelectTaskView,
 * plus the same keyboard-hiding helper as the depot screen. The paging values travel as strings:
 * currentPage and pageSize go into the request map unchanged, for example "1" and "20". This
 * Observer has no branch for status 100, unlike the depot presenters, so such a response lands in
 * the failure callback. Callbacks fire only while the view is attached.
 */
package com.renrora.checkdepot.activity.inspection.present

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.renrora.checkdepot.activity.home.fragment.inspectionFragment.model.InspectionModel
import com.renrora.checkdepot.activity.inspection.view.SelectTaskView
import com.renrora.checkdepot.basemvp.BasePresenter
import com.renrora.checkdepot.bean.PatrolTaskListBean
import com.renrora.checkdepot.constants.Constants
import com.renrora.checkdepot.core.network.response.BaseResponse2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.disposables.Disposable

/**
 * 选择任务
 */
class SelectTaskPresent : BasePresenter<SelectTaskView>() {
    private val model = InspectionModel()



    fun getMyPatrolTaskList(title:String,currentPage:String,pageSize:String) {
        val map = mutableMapOf<String, String>()
        map.put("title", title)
        map.put("currentPage", currentPage)
        // No value is checked here, so an empty title is sent as an empty string.
        map.put("pageSize", pageSize)
        model.getMyPatrolTaskList(map,object: io.reactivex.Observer<BaseResponse2> {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                if (isViewAttached) {
                    if (t.statusCode == 200) {
                        val message = t.message
                        val gson = Gson()
                        // The message is serialized again and parsed into PatrolTaskListBean
                        // through the TypeToken type.
                        val mResult:PatrolTaskListBean =
                            gson.fromJson(gson.toJson(message),
                                object : TypeToken<PatrolTaskListBean>() {}.type)
                        view.getMyPatrolTaskListSuccess(mResult)
                    } else if (t.statusCode == Constants.NET_TOKEN_INVI_1||t.statusCode == Constants.NET_TOKEN_INVI_2) {
                        view.goLogin()
                    } else {
                        // Every status other than 200 and the two token constants ends here with
                        // the message text, and that includes 100.
                        view.getMyPatrolTaskListFail(t.message.toString())
                    }
                }
            }

            override fun onError(t: Throwable) {
                if (isViewAttached)
                    // An error whose message is null yields the text "null".
                    view.getMyPatrolTaskListFail(t.message.toString())
            }

            override fun onComplete() {

            }

        })
    }

    /**
     * 隐藏键盘
     */
    fun hideKeyboard(activity: Activity) {
        val imm =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isActive) {
            if (activity.currentFocus?.windowToken != null) {
                // The call is skipped when nothing has focus.
                imm.hideSoftInputFromWindow(
                    activity.currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
        }
    }
}
