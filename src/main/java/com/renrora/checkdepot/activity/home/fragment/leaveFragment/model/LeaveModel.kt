package com.renrora.checkdepot.activity.home.fragment.leaveFragment.model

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
 * Endpoints for leave: submitting a request, the unread flag, the history list and one request's
 * detail.
 */
class LeaveModel : BaseNetWork() {

    interface NetService {
        // 提交请假申请
        @Multipart
        @POST("/app/leave/addLeave")
        fun postLeave(@PartMap map: MutableMap<String, String>): Observable<BaseResponse>

        // 请假审批是否有未读
        @GET("/app/leave/getLeaveUnRead")
        fun getLeaveUnRead(@QueryMap map: MutableMap<String, String>): Observable<BaseResponse>

        // 请假记录
        @GET("/app/leave/getLeaveList")
        fun getLeaveHistory(@QueryMap map: MutableMap<String, String>): Observable<BaseResponse2>

        // 请假详情
        @GET("/app/leave/getLeaveDetail")
        fun getLeaveDetail(@QueryMap map: MutableMap<String, String>): Observable<BaseResponse2>
    }

    val service: NetService = retrofit.create(NetService::class.java)

    fun postLeave(map: MutableMap<String, String>, observer: Observer<BaseResponse>) {
        setSubscribe(service.postLeave(map), observer)
    }

    fun getLeaveUnRead(map: MutableMap<String, String>, observer: Observer<BaseResponse>) {
        setSubscribe(service.getLeaveUnRead(map), observer)
    }

    fun getLeaveHistory(map: MutableMap<String, String>, observer: Observer<BaseResponse2>) {
        setSubscribe(service.getLeaveHistory(map), observer)
    }

    fun getLeaveDetail(map: MutableMap<String, String>, observer: Observer<BaseResponse2>) {
        setSubscribe(service.getLeaveDetail(map), observer)
    }
}
