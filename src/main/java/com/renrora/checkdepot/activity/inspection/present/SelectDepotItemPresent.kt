/*
 * Fetches the items of one depot within one task and reports the outcome to a SelectDepotItemView.
 * getDepotItemData puts both ids into a request map and hands it to InspectionModel with an inline
 * Observer. The Observer turns each response's statusCode, or an error, into one view callback,
 * and only does so while the view is attached.
 */
package com.renrora.checkdepot.activity.inspection.present

import com.renrora.checkdepot.activity.home.fragment.inspectionFragment.model.InspectionModel
import com.renrora.checkdepot.activity.inspection.view.SelectDepotItemView
import com.renrora.checkdepot.basemvp.BasePresenter
import com.renrora.checkdepot.bean.DepotItemListBean
import com.renrora.checkdepot.constants.Constants
import com.renrora.checkdepot.core.network.response.BaseResponse2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.disposables.Disposable

/**
 * 选择库位
 */
class SelectDepotItemPresent : BasePresenter<SelectDepotItemView>() {
    private val model = InspectionModel()



    fun getDepotItemData(depotId:String,taskId:String) {
        val map = mutableMapOf<String, String>()
        map.put("depotId", depotId)
        map.put("taskId", taskId)
        model.getDepotItemData(map,object: io.reactivex.Observer<BaseResponse2> {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                // A response that arrives after the view has detached is dropped without any
                // callback.
                if (isViewAttached) {
                    if (t.statusCode == 200) {
                        val message = t.message
                        val gson = Gson()
                        // The message is written back to JSON and read again through the TypeToken
                        // type, which turns it into a typed DepotItemListBean.
                        val mResult:DepotItemListBean =
                            gson.fromJson(gson.toJson(message),
                                object : TypeToken<DepotItemListBean>() {}.type)
                        view.getDepotItemDataSuccess(mResult)
                    } else if (t.statusCode == 100) {
                        // Status 100 has its own clean callback, separate from the failure
                        // callback.
                        view.getDepotItemDataClean(t.message.toString())
                    } else if (t.statusCode == Constants.NET_TOKEN_INVI_1||t.statusCode == Constants.NET_TOKEN_INVI_2) {
                        view.goLogin()
                    } else {
                        view.getDepotItemDataFail(t.message.toString())
                    }
                }
            }

            override fun onError(t: Throwable) {
                if (isViewAttached)
                    // Throwable.message is nullable, so an error with no message passes the text
                    // "null".
                    view.getDepotItemDataFail(t.message.toString())
            }

            override fun onComplete() {

            }

        })
    }

}
