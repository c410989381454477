/*
 * Callback contract for a depot item list load with three outcomes: success with the list bean,
 * failure, and a clean callback carrying a message.
 */
package com.renrora.checkdepot.activity.inspection.view

import com.renrora.checkdepot.basemvp.BaseView
import com.renrora.checkdepot.bean.DepotItemListBean

interface SelectDepotItemView : BaseView {
    fun getDepotItemDataSuccess(depotItemListBean: DepotItemListBean)

    fun getDepotItemDataFail(err: String)

    fun getDepotItemDataClean(msg: String)
}
