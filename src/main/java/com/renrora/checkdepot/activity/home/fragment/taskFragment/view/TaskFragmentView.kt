/*
 * Callbacks a task-list screen implements to receive a parsed page or an error text.
 */
package com.renrora.checkdepot.activity.home.fragment.taskFragment.view

import com.renrora.checkdepot.basemvp.BaseView
import com.renrora.checkdepot.bean.TaskResponseBean

interface TaskFragmentView : BaseView {
    fun getTaskListSuccess(taskResponseBean: TaskResponseBean)
    fun getTaskListFail(string : String)
}
