/*
 * Holds one inspection result record, plus the ids and depot names of the previous and next
 * results, as a Parcelable value that can be passed between Android components.
 */
package com.renrora.checkdepot.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class InspectionDetailBean(
    var patrolResultId: String = "", //巡检任务执行结果表id
    var orgId: String = "", //机构id
    var previousPatrolResultId: String = "",
    var previousDepotName: String = "",

    var nextPatrolResultId: String = "",
    var nextDepotName: String = "",
    var taskId: String = "", //巡检任务表id
    var depotId: String = "",//仓库Id
    var userId: String = "", //执行人id
    var numberId: String = "", //巡检点id
    var taskName: String = "", //任务名称
    var userName: String = "", //执行人名称
    var depotName: String = "", //仓库名
    var numberName: String = "", //巡检点名称
    var resultStarttime: String = "", //开始时间
    var resultEndtime: String = "", //结束时间
    var delayTime: String = "",
    var resultContent: String = "", //上传描述
    var resultLevel: Int = 1, //上传级别
    var resultPhoto: String = "", //图片
    var resultIsdel: Int = 1, //是否删除
    var crttime: String = "",
    var lmdtime: String = "",
    var resultVideo: String = "", //视频
    var resultVideoimg: String = "", //视频图片
) : Parcelable
