/*
 * Callback contract for loading the patrol task list: success passes the list bean, and failure
 * passes an error message string.
 */
package com.renrora.checkdepot.activity.inspection.view

import com.renrora.checkdepot.basemvp.BaseView
import com.renrora.checkdepot.bean.PatrolTaskListBean

interface SelectTaskView:BaseView {
    fun getMyPatrolTaskListSuccess(patrolTaskListBean: PatrolTaskListBean)
    fun getMyPatrolTaskListFail(err: String)
}
