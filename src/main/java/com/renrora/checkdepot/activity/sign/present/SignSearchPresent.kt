/*
 * Searches sign history by task name and can hide the soft keyboard for the search screen.
 * getSignHistory calls the same SignModel history request as the plain list but adds a taskName
 * parameter. It then handles the reply the same way: status 200 is parsed with Gson into a
 * SignHistoryListBean, the token-invalid codes go to login, and other statuses or errors reach
 * getSignHistoryFail. hideKeyboard is independent of the request and needs only the Activity.
 */
package com.renrora.checkdepot.activity.sign.present

import android.app.Activity
import android.view.inputmethod.InputMethodManager

import com.renrora.checkdepot.activity.home.fragment.signFragment.model.SignModel
import com.renrora.checkdepot.activity.sign.view.SignSearchView
import com.renrora.checkdepot.basemvp.BasePresenter
import com.renrora.checkdepot.bean.SignHistoryListBean
import com.renrora.checkdepot.constants.Constants
import com.renrora.checkdepot.core.network.response.BaseResponse2
import com.google.gson.Gson

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class SignSearchPresent : BasePresenter<SignSearchView>() {
    private val model = SignModel()

    fun getSignHistory(taskName: String, currentPage: String, pageSize: String) {
        val map = mutableMapOf<String, String>()
        map["currentPage"] = currentPage
        map["pageSize"] = pageSize
        // For example, taskName "pump" with page "1" and size "20" sends {currentPage=1,
        // pageSize=20, taskName=pump} to the same history request.
        map["taskName"] = taskName
        model.getSignHistory(map, object : Observer<BaseResponse2> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                // Replies that arrive after the search view detaches are ignored.
                if (isViewAttached()){
                    when (t.statusCode) {
                        200 -> {
                            val message = t.message
                            val gson = Gson()
                            val json = gson.toJson(message)
                            // SignSearchListTypeToken resolves to the same SignHistoryListBean
                            // type, so search results and plain history share one bean shape.
                            val dataBean = gson.fromJson<SignHistoryListBean>(json, SignSearchListTypeToken().type)
                            view.getSignHistorySuccess(dataBean)
                        }
                        Constants.NET_TOKEN_INVI_1, Constants.NET_TOKEN_INVI_2 -> {
                            view.goLogin()
                        }
                        else -> {
                            view.getSignHistoryFail(t.message.toString())
                        }
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached()) {
                    // Stream errors reach the same failure callback as bad statuses, carrying the
                    // exception's message as text.
                    view.getSignHistoryFail(e.message.toString())
                }
            }

        })
    }

    /**
     * 隐藏软件盘
     */
    fun hideKeyboard(activity: Activity){
            val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            // Hiding is attempted only when the input method is active and some view in the
            // activity currently holds focus with a window token. Otherwise nothing happens.
            if (imm.isActive) {
                if (activity.getCurrentFocus()?.getWindowToken() != null) {
                    // HIDE_NOT_ALWAYS leaves the keyboard open if the user opened it explicitly,
                    // and hides it only when it was shown implicitly.
                    imm.hideSoftInputFromWindow(
                        activity.getCurrentFocus()?.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS
                    )
                }
            }
    }
}
