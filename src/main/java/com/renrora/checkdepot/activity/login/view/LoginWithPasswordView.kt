/*
 * Callbacks for password login. The login delivers LoginUserDataBean and the user-detail fetch
 * delivers UserDetailBean. Each step has a failure callback that carries a message.
 */
package com.renrora.checkdepot.activity.login.view

import com.renrora.checkdepot.basemvp.BaseView
import com.renrora.checkdepot.bean.LoginUserDataBean
import com.renrora.checkdepot.bean.UserDetailBean

interface LoginWithPasswordView : BaseView{

    fun loginWithPsdSuccess(loginUserDataBean: LoginUserDataBean)

    fun loginWithPsdFail(msg: String)

    fun getUserDetailDataSuccess(userDetailBean: UserDetailBean)

    fun getUserDetailDataFail(msg: String)
}
