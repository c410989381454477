/*
 * One page of DepotBean records, with page numbers and total count.
 */
package com.renrora.checkdepot.bean

data class DepotListBean(
    var records: MutableList<DepotBean> = mutableListOf(),
    var pageSize: Int = 0,
    var pageNo: Int = 0,
    var totalRecords: Int = 0
)
