/*
 * Same paging shape as TaskResponseBean, but its records are plain strings.
 */
package com.renrora.checkdepot.bean

data class UpLoadImgBean(
    var records: MutableList<String> = mutableListOf(),
    var pageSize: Int = 0,
    var pageNo: Int = 0,
    var totalRecords: Int = 0
)
