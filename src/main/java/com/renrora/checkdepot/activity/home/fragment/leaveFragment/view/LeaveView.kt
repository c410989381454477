package com.renrora.checkdepot.activity.home.fragment.leaveFragment.view

import com.renrora.checkdepot.basemvp.BaseView

interface LeaveView : BaseView {

    fun postLeaveSuccess()

    fun postLeaveFail(msg: String)


    fun getLeaveUnReadSuccess(msg: String)

    fun getLeaveUnReadFail(msg: String)
}
