/*
 * One page of leave records, with its page size, page number and total record count.
 */
package com.renrora.checkdepot.bean

data class LeaveHistoryBean(
    var records: MutableList<LeaveDetailBean> = arrayListOf(),
    var pageSize: Int = 0,
    var pageNo: Int = 0,
    var totalRecords: Int = 0
)
