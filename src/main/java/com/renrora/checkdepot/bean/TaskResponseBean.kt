/*
 * One page of TaskDetailBean records, with page size, page number and total count.
 */
package com.renrora.checkdepot.bean

data class TaskResponseBean(
    var records: MutableList<TaskDetailBean> = mutableListOf(),
    var pageSize: Int = 0,
    var pageNo: Int = 0,
    var totalRecords: Int = 0
)
