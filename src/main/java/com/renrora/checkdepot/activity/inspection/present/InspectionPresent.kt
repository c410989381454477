/*
 * Loads one page of inspection history for the attached InspectionView and turns the reply into a
 * success, login or failure callback. The request goes through InspectionModel with a map of
 * string parameters, and the subscription is handed to addDisposable from BasePresenter. Every
 * callback checks isViewAttached first, so replies that arrive after the view detaches are
 * dropped.
 */
package com.renrora.checkdepot.activity.inspection.present

import com.renrora.checkdepot.activity.home.fragment.inspectionFragment.model.InspectionModel
import com.renrora.checkdepot.activity.inspection.view.InspectionView
import com.renrora.checkdepot.basemvp.BasePresenter
import com.renrora.checkdepot.bean.InspectionHistoryBean
import com.renrora.checkdepot.constants.Constants
import com.renrora.checkdepot.core.network.response.BaseResponse2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * <pre>
 *     desc   :巡检页面
 * </pre>
 */
class InspectionPresent : BasePresenter<InspectionView>() {

    private val model = InspectionModel()

    //获取巡检记录
    fun getInspectionHistory(taskName: String, currentPage: String, pageSize: String) {
        val map = mutableMapOf<String, String>()
        map["currentPage"] = currentPage
        map["pageSize"] = pageSize
        map["taskName"] = taskName
        model.getInspectionHistory(map, object : Observer<BaseResponse2> {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(baseResponse: BaseResponse2) {
                if (isViewAttached) {
                    if (baseResponse.statusCode == 200) {
                        // The message field is serialized back to JSON and parsed again to get a
                        // typed InspectionHistoryBean.
                        val json = Gson().toJson(baseResponse.message)
                        val bean = Gson().fromJson<InspectionHistoryBean>(
                            json,
                            object : TypeToken<InspectionHistoryBean>() {

                            }.type
                        )
                        view.getInspectionHistorySuccess(bean)
                    } else if (baseResponse.statusCode == Constants.NET_TOKEN_INVI_1 || baseResponse.statusCode == Constants.NET_TOKEN_INVI_2) {
                        view.goLogin()
                    } else {
                        view.getInspectionHistoryFail(baseResponse.message.toString())
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    // A Throwable with no message gives the text "null", because toString on a
                    // null String? returns that text.
                    view.getInspectionHistoryFail(e.message.toString())
                }
            }

            override fun onComplete() {
            }
        })
    }

}
