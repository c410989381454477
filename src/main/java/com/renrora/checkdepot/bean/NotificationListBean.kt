/*
 * One page of notifications, with its page size, page number and total record count.
 */
package com.renrora.checkdepot.bean

data class NotificationListBean(
    var records: MutableList<NotificationBean> = arrayListOf(),
    var pageSize: Int = 0,
    var pageNo: Int = 0,
    var totalRecords: Int = 0
)
