/*
 * Holds one page of PatrilTaskBean records together with its page size, page number and total
 * record count; every field defaults to an empty list or zero.
 */
package com.renrora.checkdepot.bean

data class PatrolTaskListBean(
    //巡检任务数据
    var records: MutableList<PatrilTaskBean> = mutableListOf(),
    //每页限制条数
    var pageSize: Int = 0,
    //当前页
    var pageNo: Int = 0,
    //总记录数
    var totalRecords: Int = 0
)
