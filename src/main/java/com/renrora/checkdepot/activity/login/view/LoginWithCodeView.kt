/*
 * Callbacks for signing in with a verification code. They cover three steps: requesting the code,
 * the login itself, which delivers LoginUserDataBean, and fetching the user's details as
 * UserDetailBean. Each failure passes only a message string.
 */
package com.renrora.checkdepot.activity.login.view

import com.renrora.checkdepot.basemvp.BaseView
import com.renrora.checkdepot.bean.LoginUserDataBean
import com.renrora.checkdepot.bean.UserDetailBean

interface LoginWithCodeView : BaseView{

    fun getVerCodeFail(msg: String)

    fun getVerCodeSuccess()

    /**
     * 验证码登录成功
     */
    fun loginWithCodeSuccess(loginUserDataBean: LoginUserDataBean)

    /**
     * 验证码登录失败
     */
    fun loginWithCodeFail(msg: String)

    /**
     * 获取用户信息成功
     */
    fun getUserDetailDataSuccess(userDetailBean: UserDetailBean)

    /**
     * 获取用户信息失败
     */
    fun getUserDetailDataFail(msg: String)
}
