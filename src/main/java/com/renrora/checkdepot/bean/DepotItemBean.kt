/*
 * Parcelable depot entry with a string isChooes flag that defaults to "0".
 */
package com.renrora.checkdepot.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class DepotItemBean(
    var depotId: String="",
    var depotName: String="",
    var isChooes:String="0"
):Parcelable
