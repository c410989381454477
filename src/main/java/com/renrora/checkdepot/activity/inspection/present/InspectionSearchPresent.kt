/*
 * Backs the inspection search screen by paging through inspection history for a task name and by
 * hiding the soft keyboard for an activity. getInspectionHistory sends currentPage, pageSize and
 * taskName as strings through InspectionModel and registers the subscription with addDisposable.
 * It then maps the reply to getInspectionHistorySuccess, goLogin or getInspectionHistoryFail on
 * InspectionSearchView. Nothing reaches the view once it has detached. hideKeyboard does not
 * depend on the request and only touches the activity's input method.
 */
package com.renrora.checkdepot.activity.inspection.present

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.renrora.checkdepot.activity.home.fragment.inspectionFragment.model.InspectionModel
import com.renrora.checkdepot.activity.inspection.view.InspectionSearchView
import com.renrora.checkdepot.basemvp.BasePresenter
import com.renrora.checkdepot.bean.InspectionHistoryBean
import com.renrora.checkdepot.constants.Constants
import com.renrora.checkdepot.core.network.response.BaseResponse2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * <pre>
 *     desc   : 搜索巡检记录 P
 * </pre>
 */
class InspectionSearchPresent : BasePresenter<InspectionSearchView>() {

    private val model = InspectionModel()

    //获取巡检记录
    fun getInspectionHistory(taskName: String, currentPage: String, pageSize: String) {

        // All three values go in as strings exactly as the caller gave them, for example page "1"
        // with size "10" for task "pump".
        val map = mutableMapOf<String, String>()
        map["currentPage"] = currentPage
        map["pageSize"] = pageSize
        map["taskName"] = taskName
        model.getInspectionHistory(map, object : Observer<BaseResponse2> {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(baseResponse: BaseResponse2) {
                if (isViewAttached) {
                    if (baseResponse.statusCode == 200) {
                        val json = Gson().toJson(baseResponse.message)
                        // The anonymous TypeToken subclass carries the InspectionHistoryBean type
                        // so Gson can parse the re-serialized message into it.
                        val bean = Gson().fromJson<InspectionHistoryBean>(
                            json,
                            object : TypeToken<InspectionHistoryBean>() {

                            }.type
                        )
                        view.getInspectionHistorySuccess(bean)
                    } else if (baseResponse.statusCode == Constants.NET_TOKEN_INVI_1 || baseResponse.statusCode == Constants.NET_TOKEN_INVI_2) {
                        view.goLogin()
                    } else {
                        view.getInspectionHistoryFail(baseResponse.message.toString())
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    view.getInspectionHistoryFail(e.message.toString())
                }
            }

            override fun onComplete() {
            }
        })
    }

    /**
     * 隐藏软键盘
     */
    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Nothing happens when the input method is inactive or no view holds focus, and
        // HIDE_NOT_ALWAYS leaves open a keyboard that was shown with SHOW_FORCED.
        if (imm.isActive) {
            if (activity.currentFocus?.windowToken != null) {
                imm.hideSoftInputFromWindow(
                    activity.currentFocus?.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
        }
    }

}
