/*
 * Callbacks that deliver the loaded notification list on success, or an error message when loading
 * fails.
 */
package com.renrora.checkdepot.activity.userCenter.view

import com.renrora.checkdepot.basemvp.BaseView
import com.renrora.checkdepot.bean.NotificationListBean

/**
 * @func：通知中心
 */
interface NotificationCenterView: BaseView {
    fun getNotificationListSuccess(notificationListBean: NotificationListBean)

    fun getNotificationListFail(msg:String)
}
