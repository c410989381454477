/*
 * Presenter for the notification center, fetching one page of notifications filtered by title
 * through UserCenterModel. It passes either a typed NotificationListBean or a failure message to
 * NotificationCenterView. Results arriving after the view detaches are ignored, and the
 * subscription is registered with BasePresenter through addDisposable.
 */
package com.renrora.checkdepot.activity.userCenter.present

import com.renrora.checkdepot.activity.home.fragment.myFragment.model.UserCenterModel
import com.renrora.checkdepot.activity.userCenter.view.NotificationCenterView
import com.renrora.checkdepot.basemvp.BasePresenter
import com.renrora.checkdepot.bean.NotificationListBean
import com.renrora.checkdepot.constants.Constants
import com.renrora.checkdepot.core.network.response.BaseResponse2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 类描述：    通知中心逻辑层
 */
class NotificationCenterPresent : BasePresenter<NotificationCenterView>() {

    private val model = UserCenterModel()

    /**
     * 功能描述：取通知列表数据
     */
    fun getNotificationList(title: String, currentPage: String, pageSize: String) {
        // Paging values travel as strings, so the caller formats them; for example, page 2 with 10
        // items per page is sent as currentPage "2" and pageSize "10".
        val map = mutableMapOf<String, String>()
        map["title"] = title
        map["currentPage"] = currentPage
        map["pageSize"] = pageSize
        model.getNotificationList(map, object : Observer<BaseResponse2> {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                if (isViewAttached) {
                    if (t.statusCode == 200) {
                        val message = t.message
                        val mGson = Gson()
                        val type = object : TypeToken<NotificationListBean>() {
                        }.type
                        // Round-trips message through JSON so Gson can build NotificationListBean
                        // from it with the TypeToken's type.
                        val notificationListBean = mGson.fromJson<NotificationListBean>(mGson.toJson(message), type)
                        view.getNotificationListSuccess(notificationListBean)
                    } else if (t.statusCode == Constants.NET_TOKEN_INVI_1 || t.statusCode == Constants.NET_TOKEN_INVI_2) {
                        // Either of the two Constants status codes sends the user to login instead
                        // of reporting a failure.
                        view.goLogin()
                    } else {
                        view.getNotificationListFail(t.message.toString())
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    view.getNotificationListFail(e.message.toString())
                }
            }

            override fun onComplete() {

            }
        })
    }
}
