/*
 * Callbacks for loading user details, uploading the head image and logging out, each with a
 * success variant and a failure variant carrying a message.
 */
package com.renrora.checkdepot.activity.userCenter.view

import com.renrora.checkdepot.basemvp.BaseView
import com.renrora.checkdepot.bean.UserDetailBean

/**
 * @func：用户中心
 */
interface UserInforView:BaseView{
    fun getUserDetailDataSuccess(userDetailBean: UserDetailBean)

    fun getUserDetailDataFail(msg:String)

    fun upLoadUserHeadViewSuccess()

    fun upLoadUserHeadViewFail(msg:String)

    fun loginOutSuccess()

    fun loginOutFail(msg:String)
}
