/*
 * Search screen callbacks, shaped like the history view, that receive a sign history list or a
 * failure message.
 */
package com.renrora.checkdepot.activity.sign.view

import com.renrora.checkdepot.basemvp.BaseView
import com.renrora.checkdepot.bean.SignHistoryListBean

interface SignSearchView : BaseView {
    
    fun getSignHistorySuccess(signHistoryListBean: SignHistoryListBean)
    
    fun getSignHistoryFail(string: String)
}
