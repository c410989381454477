/*
 * Holds one sign-in record as plain strings: task, user, depot and organisation ids and names,
 * plus time, location, remark, address and photo, with an integer status defaulting to 1.
 */
package com.renrora.checkdepot.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize builds the parceling code from the constructor properties, and every parameter has a
 * default, so an empty instance can be built.
 */
@Parcelize
data class SignHistoryBean(
        var checkingId : String = "",
        var taskId : String = "",
        var taskTitle : String = "",

        var userId : String = "",
        var userName : String = "",

        var depotId : String = "",
        var depotName : String = "",

        var orgId : String = "",
        var checkingTime : String = "",
        var checkingStatus : Int = 1,
        var checkingLongla : String = "",
        var checkingRemark : String = "",
        var checkingAddress : String = "",
        var checkingProvinceCity : String = "",
        var checkingPhoto : String = ""
) : Parcelable
