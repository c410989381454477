/*
 * Wraps the user-centre HTTP endpoints for this screen: the nested Retrofit interface declares
 * each request, `service` is built from it using the inherited `retrofit`, and each public method
 * builds one request Observable and passes it, with the caller's Observer, to the inherited
 * setSubscribe. Nothing is returned. Results reach the caller only through that Observer as
 * BaseResponse or BaseResponse2.
 */
package com.renrora.checkdepot.activity.home.fragment.myFragment.model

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

class UserCenterModel :BaseNetWork() {

    /**
     * Each path starts with "/", so Retrofit resolves it against the host root of the base URL and
     * drops any path the base URL has.
     */
    interface NetService{

        @Multipart
        @POST("/app/user/uploadHead")
        fun upLoadUserHeadView(@Part file: MultipartBody.Part): Observable<BaseResponse>

        @GET("/app/user/getUserDetail")
        fun getUserDetailData(@QueryMap map: Map<String,String>): Observable<BaseResponse2>

        @Multipart
        @POST("/app/manage/fileupload")
        fun fileUpload(@Part file: MultipartBody.Part): Observable<BaseResponse2>

        /**
         * Multipart POST in which every map entry is sent as its own form part, named by the key.
         */
        @Multipart
        @POST("/app/system/addFeedback")
        fun addFeedBack(@PartMap map: Map<String,String>): Observable<BaseResponse>

        @GET("/app/logout")
        fun loginOut(@QueryMap map: Map<String,String>): Observable<BaseResponse>

        @GET("/app/system/getSystemList")
        fun getNotificationList(@QueryMap map: Map<String,String>): Observable<BaseResponse2>

    }

    /**
     * Created once per model instance; the property initializer runs after the BaseNetWork
     * constructor, so `retrofit` must already be usable by then.
     */
    val service: NetService = retrofit.create(NetService::class.java)

    fun upLoadUserHeadView(@Part part: MultipartBody.Part,observer: Observer<BaseResponse>){
        setSubscribe(service.upLoadUserHeadView(part),observer)
    }

    fun getUserDetailData(map: Map<String,String>,observer: Observer<BaseResponse2>){
        setSubscribe(service.getUserDetailData(map),observer)
    }

    fun fileUpload(@Part part: MultipartBody.Part,observer: Observer<BaseResponse2>){
        setSubscribe(service.fileUpload(part),observer)
    }

    fun addFeedBack(map: Map<String,String>,observer: Observer<BaseResponse>){
        setSubscribe(service.addFeedBack(map),observer)
    }

    fun loginOut(map: Map<String,String>,observer: Observer<BaseResponse>){
        setSubscribe(service.loginOut(map),observer)
    }

    fun getNotificationList(map: Map<String,String>,observer: Observer<BaseResponse2>){
        setSubscribe(service.getNotificationList(map),observer)
    }

}
