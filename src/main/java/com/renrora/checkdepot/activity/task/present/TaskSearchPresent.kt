/*
 * Loads a page of tasks whose title matches the search text, and hides the soft keyboard for the
 * search screen. getTaskList sends title, currentPage and pageSize through TaskModel and registers
 * the subscription. While the view is attached, it maps a 200 response to a TaskResponseBean, the
 * token-invalid statuses to goLogin, and everything else to getTaskListFail. hideKeyboard does not
 * depend on the network call and needs only the activity.
 */
package com.renrora.checkdepot.activity.task.present

import android.app.Activity
import android.view.inputmethod.InputMethodManager

import com.renrora.checkdepot.activity.home.fragment.taskFragment.model.TaskModel
import com.renrora.checkdepot.activity.task.view.TaskSearchView
import com.renrora.checkdepot.basemvp.BasePresenter
import com.renrora.checkdepot.bean.TaskResponseBean
import com.renrora.checkdepot.constants.Constants
import com.renrora.checkdepot.core.network.response.BaseResponse2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.LinkedHashMap

class TaskSearchPresent : BasePresenter<TaskSearchView>() {
    private val model = TaskModel()
    /**
     * The paging values are passed as strings exactly as given, for example "1" and "20", and no
     * range check is done here.
     */
    fun getTaskList(title: String, currentPage: String, pageSize: String) {
        val map = LinkedHashMap<String, String>()
        map["title"] = title
        map["currentPage"] = currentPage
        map["pageSize"] = pageSize
        model.getTaskList(map, object : Observer<BaseResponse2> {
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
                        val jsonStr = gson.toJson(message)
                        // The TypeToken supplies the target type, and because TaskResponseBean
                        // takes no type arguments, this gives the same result as passing the class
                        // directly.
                        val taskResponseBean = gson.fromJson<TaskResponseBean>(
                            jsonStr,
                            object : TypeToken<TaskResponseBean>() {
                            }.type
                        )
                        view.getTaskListSuccess(taskResponseBean)
                    } else if (t.statusCode == Constants.NET_TOKEN_INVI_1 || t.statusCode == Constants.NET_TOKEN_INVI_2) {
                        view.goLogin()
                    } else {
                        view.getTaskListFail(t.message.toString())
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    view.getTaskListFail(e.message.toString())
                }
            }
        })
    }

    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden only when the input method is active and a focused view has a
        // window token; otherwise there is no window to hide it from, and the call is skipped.
        if (imm.isActive && activity.currentFocus?.windowToken != null) {
            imm.hideSoftInputFromWindow(
                activity.currentFocus?.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }
}
