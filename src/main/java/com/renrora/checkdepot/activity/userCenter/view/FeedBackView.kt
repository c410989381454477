/*
 * Callbacks a presenter calls when a feedback file upload or a feedback submission succeeds or
 * fails.
 */
package com.renrora.checkdepot.activity.userCenter.view

import com.renrora.checkdepot.basemvp.BaseView

/**
 * @func：意见反馈
 */
interface FeedBackView: BaseView {
    fun fileUploadSuccess(list: List<String>)

    fun fileUploadFail(msg:String)

    fun addFeedBackSuccess()

    fun addFeedBackFail(msg:String)
}
