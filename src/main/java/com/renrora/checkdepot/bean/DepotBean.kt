/*
 * Parcelable depot id and name, both defaulting to empty strings.
 */
package com.renrora.checkdepot.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class DepotBean(
    var depotId:String="",
    var depotName: String=""
):Parcelable
