/*
 * Callbacks the history presenter uses to deliver the leave list or failure text.
 */
package com.renrora.checkdepot.activity.leave.view

import com.renrora.checkdepot.basemvp.BaseView
import com.renrora.checkdepot.bean.LeaveHistoryBean

interface LeaveHistoryView : BaseView {

    fun getLeaveHistorySuccess(leaveHistoryBean: LeaveHistoryBean)
    fun getLeaveHistoryFail(message: String)
}
