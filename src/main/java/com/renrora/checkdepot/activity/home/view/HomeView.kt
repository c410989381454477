/*
 * Declares the callbacks a home view receives: a token or user details on success, or a failure
 * message.
 */
package com.renrora.checkdepot.activity.home.view

import com.renrora.checkdepot.basemvp.BaseView
import com.renrora.checkdepot.bean.UserDetailBean

//    用户token
interface HomeView : BaseView {
    fun getUserTokenSuccess(token: String)
    fun getUserTokenFail(string: String)

    //    用户信息
    fun getUserDetailDataSuccess(userDetailBean: UserDetailBean)
    fun getUserDetailDataFail(string: String)
}
