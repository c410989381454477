/*
 * Declares callbacks that hand a view either a task list search result or a failure message.
 */
package com.renrora.checkdepot.activity.task.view

import com.renrora.checkdepot.basemvp.BaseView
import com.renrora.checkdepot.bean.TaskResponseBean

interface TaskSearchView: BaseView {
    fun getTaskListSuccess(taskResponseBean: TaskResponseBean)

    fun getTaskListFail(message:String)
}
