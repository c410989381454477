/*
 * Callback contract for an inspection history search: success passes the history bean, and failure
 * passes an error message string.
 */
package com.renrora.checkdepot.activity.inspection.view

import com.renrora.checkdepot.basemvp.BaseView
import com.renrora.checkdepot.bean.InspectionHistoryBean

interface InspectionSearchView:BaseView {
    fun getInspectionHistorySuccess(inspectionHistoryBean: InspectionHistoryBean)
    fun getInspectionHistoryFail(err: String)
}
