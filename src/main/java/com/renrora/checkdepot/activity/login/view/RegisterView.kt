/*
 * Callbacks for the verification-code request and the registration, each with success or failure.
 */
package com.renrora.checkdepot.activity.login.view

import com.renrora.checkdepot.basemvp.BaseView

interface RegisterView :BaseView{

    fun getVerCodeFail(msg: String)

    fun getVerCodeSuccess()

    fun goRegisterSuccess()

    fun goRegisterFail(msg: String)
}
