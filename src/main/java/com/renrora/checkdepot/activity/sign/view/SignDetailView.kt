/*
 * Screen callbacks through which a presenter delivers one loaded sign record or a failure message.
 */
package com.renrora.checkdepot.activity.sign.view

import com.renrora.checkdepot.basemvp.BaseView
import com.renrora.checkdepot.bean.SignHistoryBean

interface SignDetailView : BaseView {

    fun getSignDetailSuccess(signHistoryBean: SignHistoryBean)

    fun getSignDetailFail(string: String)
}
