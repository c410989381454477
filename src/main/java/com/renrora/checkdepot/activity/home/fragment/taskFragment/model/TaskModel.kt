/*
 * Wraps three backend task calls: fetching the task list, fetching one task's detail, and
 * confirming a task as done. Each public method takes the caller's parameter map. It builds the
 * matching request from NetService and passes that request, with the caller's observer, to the
 * inherited setSubscribe.
 */
package com.renrora.checkdepot.activity.home.fragment.taskFragment.model

import com.renrora.checkdepot.core.network.BaseNetWork
import com.renrora.checkdepot.core.network.response.BaseResponse
import com.renrora.checkdepot.core.network.response.BaseResponse2

import io.reactivex.Observable
import io.reactivex.Observer

import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap
import retrofit2.http.QueryMap

/**
 * 任务列表model
 */
class TaskModel : BaseNetWork() {

    /**
     * Created once per model instance from the inherited retrofit instance.
     */
    val service: NetService = retrofit.create<NetService>(NetService::class.java)


    /**
     * 我的任务列表
     */
    fun getTaskList(map: Map<String, String>, observer: Observer<BaseResponse2>) {
        setSubscribe(service.getTaskList(map), observer)
    }

    /**
     * 我的任务详情
     */
    fun getTaskDetail(map: Map<String, String>, observer: Observer<BaseResponse2>) {
        setSubscribe(service.getTaskDetail(map), observer)
    }

    /**
     * 任务完成确认
     */
    fun confirmTask(map: Map<String, String>, observer: Observer<BaseResponse>) {
        setSubscribe(service.confirmTask(map), observer)
    }

    /**
     * The list and detail calls send their map as URL query parameters. The confirm call posts
     * each map entry as a multipart form part.
     */
    interface NetService{


        //我的任务列表
        @GET("/app/patrolTask/getMyPatrolTaskList")
        fun getTaskList(@QueryMap map: Map<String, String>): Observable<BaseResponse2>

        //我的任务详情
        @GET("/app/patrolTask/getPatrolTaskDetail")
        fun getTaskDetail(@QueryMap map: Map<String, String>): Observable<BaseResponse2>

        //任务完成确认
        @Multipart
        @POST("/app/patrolTask/confirmTask")
        fun confirmTask(@PartMap map: Map<String, String>): Observable<BaseResponse>
    }
}
