/*
 * Callbacks a presenter uses to report the outcome of three upload steps and the inspection post,
 * each as a success method and a failure method taking a message.
 */
package com.renrora.checkdepot.activity.home.fragment.inspectionFragment.view

import com.renrora.checkdepot.basemvp.BaseView

interface InspectionView : BaseView {

    fun upLoadImgSuccess(imgs: MutableList<String>)

    fun upLoadImgFail(msg:String)


    fun upLoadVideoSuccess(video: String)

    fun upLoadVideoFail(msg:String)


    fun upLoadVideoImgSuccess(imgs: MutableList<String>)

    fun upLoadVideoImgFail(msg:String)


    fun postInspectionSuccess()

    fun postInspectionFail(msg:String)
}
