/*
 * One page of DepotItemBean records, with page numbers and total count.
 */
package com.renrora.checkdepot.bean

data class DepotItemListBean(
    var records: MutableList<DepotItemBean> = mutableListOf(),
    var pageSize: Int = 0,
    var pageNo: Int = 0,
    var totalRecords: Int = 0
)
