/*
 * Holds one leave request's reason, times, length, type, regions, status, requester and approver
 * fields; every field has a default, so it can be built with no arguments.
 */
package com.renrora.checkdepot.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class LeaveDetailBean(
    var leaveId: String = "",
    var leaveRead: Int = 0,
    var leaveReason: String = "",
    var leaveStarttime: String = "",
    var leaveEndtime: String = "",
    var leaveLength: String = "",
    var leaveType: Int = 1,
    var leaveStartRegion: Int = 0,
    var leaveEndRegion: Int = 0,

    var leaveStatus: Int = 1,
    var crttime: String = "",
    var userName: String = "",
    var orgName: String = "",

    var approver: String = "",
    var approverName: String = "",
    var approverOrgName: String = "",
    var approvalTime: String = ""
) : Parcelable
