/*
 * Presenter for the task screen, with two network calls through TaskModel: fetching a task's
 * detail and confirming a task with a given state. Both calls follow the same flow. The parameters
 * go into an ordered map, the subscription is added to the presenter's disposables, and results
 * reach TaskView only while it is attached. Status 200 means success, either token constant
 * triggers goLogin, and any other status or stream error is passed as text to the matching failure
 * method.
 */
package com.renrora.checkdepot.activity.task.present

import com.renrora.checkdepot.activity.home.fragment.taskFragment.model.TaskModel
import com.renrora.checkdepot.activity.task.view.TaskView
import com.renrora.checkdepot.basemvp.BasePresenter
import com.renrora.checkdepot.bean.TaskDetailBean
import com.renrora.checkdepot.constants.Constants
import com.renrora.checkdepot.core.network.response.BaseResponse
import com.renrora.checkdepot.core.network.response.BaseResponse2
import com.google.gson.Gson

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.LinkedHashMap

class TaskPresent : BasePresenter<TaskView>() {
    private val model = TaskModel()
    fun getTaskDetail(taskId: String, type: String) {
        // LinkedHashMap keeps the request parameters in insertion order, so taskId comes before
        // type.
        val map = LinkedHashMap<String, String>()
        map["taskId"] = taskId
        map["type"] = type
        model.getTaskDetail(map, object : Observer<BaseResponse2> {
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
                        // The message is converted to JSON and read back as TaskDetailBean, so
                        // this mapping depends on the JSON keys matching the bean's field names.
                        val jsonStr = gson.toJson(message)
                        val taskDetailBean = gson.fromJson(jsonStr, TaskDetailBean::class.java)
                        view.getTaskDetailSuccess(taskDetailBean)
                    } else if (t.statusCode == Constants.NET_TOKEN_INVI_1 || t.statusCode == Constants.NET_TOKEN_INVI_2) {
                        view.goLogin()
                    } else {
                        view.getTaskDetailFail(t.message.toString())
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    view.getTaskDetailFail(e.message.toString())
                }
            }
        })
    }

    /**
     * Unlike getTaskDetail, no payload is read from this response, and a 200 status only triggers
     * confirmTaskSuccess.
     */
    fun confirmTask(taskId: String, state: String) {
        val map = LinkedHashMap<String, String>()
        map["taskId"] = taskId
        map["state"] = state
        model.confirmTask(map, object : Observer<BaseResponse> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
                if (isViewAttached) {
                    if (t.statusCode == 200) {
                        view.confirmTaskSuccess()
                    } else if (t.statusCode == Constants.NET_TOKEN_INVI_1 || t.statusCode == Constants.NET_TOKEN_INVI_2) {
                        view.goLogin()
                    } else {
                        view.confirmTaskFail(t.message.toString())
                    }
                }
            }

            // Throwable.message is nullable, so an error without a message reaches the view as the
            // text "null".
            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    view.confirmTaskFail(e.message.toString())
                }
            }
        })
    }
}
