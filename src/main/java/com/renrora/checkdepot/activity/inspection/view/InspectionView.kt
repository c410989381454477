/*
 * Callback contract for loading inspection history: success delivers the history bean, and failure
 * delivers an error message string.
 */
package com.renrora.checkdepot.activity.inspection.view

import com.renrora.checkdepot.basemvp.BaseView
import com.renrora.checkdepot.bean.InspectionHistoryBean

interface InspectionView : BaseView {
    fun getInspectionHistorySuccess(inspectionHistoryBean: InspectionHistoryBean)
    fun getInspectionHistoryFail(err: String)
}
