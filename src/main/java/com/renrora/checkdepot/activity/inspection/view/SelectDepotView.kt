/*
 * Callback contract for fetching depots by task ID: success with the list bean, failure with an
 * error, or a clean callback with a message.
 */
package com.renrora.checkdepot.activity.inspection.view

import com.renrora.checkdepot.basemvp.BaseView
import com.renrora.checkdepot.bean.DepotListBean

interface SelectDepotView:BaseView {

    fun getDepotByTaskIdSuccess(depotListBean: DepotListBean)
    fun getDepotByTaskIdFail(err: String)
    fun getDepotByTaskIdClean(msg: String)
}
