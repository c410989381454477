/*
 * Declares the callbacks a view gets when loading a notification's task detail succeeds or fails.
 */
package com.renrora.checkdepot.activity.task.view

import com.renrora.checkdepot.basemvp.BaseView
import com.renrora.checkdepot.bean.TaskDetailBean

interface SystemNotifactionView:BaseView {

    fun getNotificationDetailSuccess(detailBean:TaskDetailBean)
    fun getNotificationDetailFail(message: String)
}
