/*
 * Requests one page of tasks and sends the result to a TaskFragmentView. getTaskList packs the
 * query into a string map and hands it to TaskModel with an inline Observer, and that Observer
 * decides which view callback fires. Each subscription is registered through addDisposable. Each
 * callback checks isViewAttached first, so a detached view receives nothing.
 */
package com.renrora.checkdepot.activity.home.fragment.taskFragment.present

import com.renrora.checkdepot.activity.home.fragment.taskFragment.model.TaskModel
import com.renrora.checkdepot.activity.home.fragment.taskFragment.view.TaskFragmentView
import com.renrora.checkdepot.basemvp.BasePresenter
import com.renrora.checkdepot.bean.TaskResponseBean
import com.renrora.checkdepot.constants.Constants
import com.renrora.checkdepot.core.network.response.BaseResponse2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class TaskFragmentPresent : BasePresenter<TaskFragmentView>() {
    private val model = TaskModel()
    /**
     * All three values are sent as strings; for example getTaskList("", "1", "10") sends title="",
     * currentPage="1" and pageSize="10".
     */
    fun getTaskList(title: String,
                    currentPage: String,
                    pageSize: String){
        val map  = mutableMapOf<String,String>()
        map["title"] = title
        map["currentPage"] = currentPage
        map["pageSize"] = pageSize
        model.getTaskList(map, object :Observer<BaseResponse2>{
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                if (isViewAttached){
                    // Status 200 is reported as success, and either token-status constant sends
                    // the user to login. Any other status reports t.message as text.
                    if (t.statusCode == 200){
                        val message = t.message
                        val gson = Gson()
                        // message is written to JSON with Gson and read back to get a typed
                        // TaskResponseBean.
                        val json = gson.toJson(message)
                        val bean = gson.fromJson<TaskResponseBean>(json,object :TypeToken<TaskResponseBean>(){}.type)
                        view.getTaskListSuccess(bean)
                    }else if (t.statusCode == Constants.NET_TOKEN_INVI_1  || t.statusCode == Constants.NET_TOKEN_INVI_2){
                        view.goLogin()
                    }else{
                        view.getTaskListFail(t.message.toString())
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached){
                    // If the exception has no message, the view receives the string "null".
                    view.getTaskListFail(e.message.toString())
                }
            }

            override fun onComplete() {

            }
        })
    }
}
