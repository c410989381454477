/*
 * Holds one page of inspection detail records plus the page size, page number and total record
 * count.
 */
package com.renrora.checkdepot.bean

data class InspectionHistoryBean(
    var records: List<InspectionDetailBean> = arrayListOf(),
    var pageSize: Int = 0,
    var pageNo: Int = 0,
    var totalRecords: Int = 0
)
