/*
 * Declares callbacks for a task detail screen: one pair for loading the detail and one for
 * confirming the task, each with a success and a failure case.
 */
package com.renrora.checkdepot.activity.task.view

import com.renrora.checkdepot.basemvp.BaseView
import com.renrora.checkdepot.bean.TaskDetailBean

interface TaskView : BaseView {
    fun getTaskDetailSuccess(taskDetailBean: TaskDetailBean)

    fun getTaskDetailFail(message: String)

    fun confirmTaskSuccess()

    fun confirmTaskFail(message:String)
}
