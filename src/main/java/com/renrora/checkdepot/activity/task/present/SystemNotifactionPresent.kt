/*
 * Requests the detail of one notification by taskId and type through TaskModel and reports the
 * outcome to the attached SystemNotifactionView. The subscription is registered with the presenter
 * through addDisposable, and each callback checks isViewAttached so that nothing reaches a
 * detached view. A 200 status is converted into a TaskDetailBean, either token-invalid constant
 * sends the user to login, and any other status or stream error goes to the failure callback as
 * text.
 */
package com.renrora.checkdepot.activity.task.present

import com.renrora.checkdepot.activity.home.fragment.taskFragment.model.TaskModel
import com.renrora.checkdepot.activity.task.view.SystemNotifactionView
import com.renrora.checkdepot.basemvp.BasePresenter
import com.renrora.checkdepot.bean.TaskDetailBean
import com.renrora.checkdepot.constants.Constants
import com.renrora.checkdepot.core.network.response.BaseResponse2
import com.google.gson.Gson

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.LinkedHashMap

class SystemNotifactionPresent : BasePresenter<SystemNotifactionView>() {
    private val model = TaskModel()
    fun getNotificationDetail(taskId: String, type: String) {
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
                        // The message is turned back into JSON and then parsed, so whatever
                        // structure Gson produced for it is mapped onto TaskDetailBean's fields by
                        // name.
                        val jsonStr = gson.toJson(message)
                        val taskDetailBean = gson.fromJson(jsonStr, TaskDetailBean::class.java)
                        view.getNotificationDetailSuccess(taskDetailBean)
                    } else if (t.statusCode == Constants.NET_TOKEN_INVI_1 || t.statusCode == Constants.NET_TOKEN_INVI_2) {
                        view.goLogin()
                    } else {
                        view.getNotificationDetailFail(t.message.toString())
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    view.getNotificationDetailFail(e.message.toString())
                }
            }
        })
    }
}
