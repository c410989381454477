/*
 * Callbacks the detail presenter uses to deliver a parsed leave detail or failure text.
 */
package com.renrora.checkdepot.activity.leave.view

import com.renrora.checkdepot.basemvp.BaseView
import com.renrora.checkdepot.bean.LeaveDetailBean

interface LeaveHistoryDetailView  : BaseView {

    fun getLeaveDetailSuccess(leaveDetailBean: LeaveDetailBean)
    fun getLeaveDetailFail(message: String)
}
