/*
 * One page of sign records with paging counters, defaulting to an empty list and zeros.
 */
package com.renrora.checkdepot.bean

data class SignHistoryListBean(var records:MutableList<SignHistoryBean> = mutableListOf(),
                               var pageSize:Int = 0,
                               var pageNo:Int = 0,
                               var totalRecords:Int = 0)
