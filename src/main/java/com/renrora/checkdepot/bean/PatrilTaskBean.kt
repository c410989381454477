package com.renrora.checkdepot.bean

import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

/**
 * 巡检任务
 */
@Parcelize
data class PatrilTaskBean(
    //任务id
    var taskId: String = "",
    //基地id
    var orgId: String = "",
    //任务标题
    var taskTitle: String = "",
    //任务内容
    var taskContent: String = "",
    //任务开始时间
    var taskStarttime: String = "",
    //任务结束时间
    var taskEndtime: String = "",
    //任务状态
    var taskStatus: Int = 0,
    //任务撤销状态
    var taskRevoke: Int = 0,
    //任务阅读状态
    var taskRead: Int = 0,
    //任务是否删除
    var taskIsdel: Int = 0,
    //创建时间
    var crttime: String = ""
) : Parcelable
