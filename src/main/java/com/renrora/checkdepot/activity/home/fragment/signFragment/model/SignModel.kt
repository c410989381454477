/*
 * Declares the sign-in and check-in endpoints as a Retrofit interface and exposes one wrapper per
 * request. Each wrapper builds the Observable from `service` and passes it, with the caller's
 * Observer, to the inherited setSubscribe. Image upload and sign-in are multipart POSTs, while
 * history, detail and patrol-task lookups are GETs that take their map as query parameters.
 */
package com.renrora.checkdepot.activity.home.fragment.signFragment.model

import com.renrora.checkdepot.core.network.BaseNetWork
import com.renrora.checkdepot.core.network.response.BaseResponse
import com.renrora.checkdepot.core.network.response.BaseResponse2
import io.reactivex.Observable
import io.reactivex.Observer
import okhttp3.MultipartBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.QueryMap

class SignModel :BaseNetWork() {

    interface NetService{
        @Multipart
        @POST("/app/manage/fileupload")
        fun upLoadImg(@Part file: MultipartBody.Part): Observable<BaseResponse2>

        /**
         * Every entry of the map becomes one multipart form part, so the server receives the
         * sign-in fields as form data, not as a query string.
         */
        @Multipart
        @POST("/app/checking/addCheckingData")
        fun sign(@PartMap map: Map<String,String>): Observable<BaseResponse>

        @GET("/app/checking/getCheckingListByUserId")
        fun getSignHistory(@QueryMap map: Map<String,String>): Observable<BaseResponse2>

        @GET("/app/checking/getCheckingDetailByUserId")
        fun getSignDetail(@QueryMap map: Map<String,String>): Observable<BaseResponse2>

        /**
         * This path is under "/api", while every other endpoint here is under "/app".
         */
        @GET("/api/checking/getMyPatrolTaskList")
        fun getMyPatrolTaskList(@QueryMap map:Map<String,String>):Observable<BaseResponse2>

    }

    /**
     * Built once when the model is constructed, using the `retrofit` inherited from BaseNetWork.
     */
    val service: NetService = retrofit.create(NetService::class.java)

    fun getMyPatrolTaskList(map: Map<String,String>,observer: Observer<BaseResponse2>){
        setSubscribe(service.getMyPatrolTaskList(map),observer)
    }

    //图片上传
    fun upLoadImg(@Part part: MultipartBody.Part,observer: Observer<BaseResponse2>){
        setSubscribe(service.upLoadImg(part),observer)
    }


    fun sign(@PartMap map: Map<String,String>,observer: Observer<BaseResponse>){
        setSubscribe(service.sign(map),observer)
    }


    //获取签到历史信息
    fun getSignHistory(map: Map<String,String>,observer: Observer<BaseResponse2>){
        setSubscribe(service.getSignHistory(map),observer)
    }


    //获取签到详情信息
    fun getSignDetail(map: Map<String,String>,observer: Observer<BaseResponse2>){
        setSubscribe(service.getSignDetail(map),observer)
    }


}
