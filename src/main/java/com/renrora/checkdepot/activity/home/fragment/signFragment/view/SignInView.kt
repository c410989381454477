/*
 * Extends BaseView with results for image upload (paths or error message) and for signing.
 */
package com.renrora.checkdepot.activity.home.fragment.signFragment.view

import com.renrora.checkdepot.basemvp.BaseView

interface SignInView : BaseView {

    fun upLoadImgSuccess(paths: MutableList<String>)

    fun upLoadImgFail(msg: String)


    fun signSuccess()

    fun signFail(msg: String)
}
