/*
 * Screen callbacks that receive a loaded list of sign history entries, or a failure message
 * instead.
 */
package com.renrora.checkdepot.activity.sign.view

import com.renrora.checkdepot.basemvp.BaseView
import com.renrora.checkdepot.bean.SignHistoryListBean

interface SignHistoryView : BaseView {

    fun getSignHistorySuccess(signHistoryListBean: SignHistoryListBean)

    fun getSignHistoryFail(string: String)
}
