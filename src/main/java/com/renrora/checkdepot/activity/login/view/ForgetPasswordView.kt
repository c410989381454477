/*
 * Callbacks reporting whether a verification-code request and a password reset succeeded, with a
 * message on failure.
 */
package com.renrora.checkdepot.activity.login.view

import com.renrora.checkdepot.basemvp.BaseView

interface ForgetPasswordView : BaseView{

    fun getVerCodeFail(msg: String)

    fun getVerCodeSuccess()

    fun resetPasswordSuccess()

    fun resetPasswordFail(msg: String)
}
