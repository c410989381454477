/*
 * Callback contract for an inspection detail load: success passes the detail bean, and failure
 * passes an error message string.
 */
package com.renrora.checkdepot.activity.inspection.view

import com.renrora.checkdepot.basemvp.BaseView
import com.renrora.checkdepot.bean.InspectionDetailBean

interface InspectionResultView:BaseView {
    fun getInspectionDetailSuccess(inspectionDetailBean: InspectionDetailBean)
    fun getInspectionDetailFail(err: String)
}
