/*
 * Wraps a Retrofit service for the inspection screens so callers only supply request data and an
 * RxJava Observer. Each public method asks the NetService proxy for an Observable and passes it,
 * with the caller's Observer, to setSubscribe from BaseNetWork. The only state is that proxy,
 * built once per instance from getRetrofit(). GET calls send the map as query parameters, while
 * postInspection sends each map entry as its own multipart part. The caller's Observer handles the
 * results and the disposal.
 */
package com.renrora.checkdepot.activity.home.fragment.inspectionFragment.model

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

class InspectionModel: BaseNetWork()  {
    /**
     * Created during construction, so each InspectionModel holds its own proxy and a new model
     * repeats the getRetrofit() setup.
     */
    val service: NetService =
        getRetrofit().create(NetService::class.java)

    fun getMyPatrolTaskList(
        map: MutableMap<String, String>,
        observer: Observer<BaseResponse2>
    ){
        setSubscribe(service.getMyPatrolTaskList(map), observer)
    }

    fun getDepotByTaskId(
        map: MutableMap<String, String>,
        observer: Observer<BaseResponse2>
    ){
        setSubscribe(service.getDepotByTaskId(map), observer)
    }

    fun getDepotItemData(
        map: MutableMap<String, String>,
        observer: Observer<BaseResponse2>
    ){
        setSubscribe(service.getDepotItemData(map), observer)
    }

    /**
     * The image endpoint answers with BaseResponse2 and the video endpoint with BaseResponse, so
     * callers need different Observer types for the two uploads.
     */
    fun upLoadImg(@Part part: MultipartBody.Part,
                  observer: Observer<BaseResponse2>){
        setSubscribe(service.upLoadImg(part), observer)
    }

    fun upLoadVideo(
        @Part part: MultipartBody.Part,
        observer: Observer<BaseResponse>){
        setSubscribe(service.upLoadVideo(part), observer)
    }

    fun postInspection(
        map: MutableMap<String, String>,
        observer: Observer<BaseResponse>
    ){
        setSubscribe(service.postInspection(map), observer)
    }

    fun getInspectionHistory(
        map: MutableMap<String, String>,
        observer: Observer<BaseResponse2>
    ){
        setSubscribe(service.getInspectionHistory(map), observer)
    }

    fun getInspectionDetail(
        map: MutableMap<String, String>,
        observer: Observer<BaseResponse2>
    ){
        setSubscribe(service.getInspectionDetail(map), observer)
    }


    /**
     * Retrofit generates the implementation. Because every path starts with "/", it resolves
     * against the host of the base URL and replaces any path that base URL carries.
     */
    interface NetService {
        // 获取当前用户的任务列表
        @GET("/app/checking/getMyPatrolTaskList")
        fun getMyPatrolTaskList(
            @QueryMap map:MutableMap<String, String>
        ): Observable<BaseResponse2>

        // 通过任务Id获取库位
        @GET("/app/checking/getDepotDateByTaskId")
        fun getDepotByTaskId(
            @QueryMap map:MutableMap<String, String>
        ): Observable<BaseResponse2>

        // 通过点检明细ID获取巡检项数据
        @GET("/app/patrolResult/getDepotData")
        fun getDepotItemData(
            @QueryMap map: MutableMap<String, String>
        ): Observable<BaseResponse2>

        /**
         * The form field name comes from the part the caller builds: the presenter uses "file" for
         * images and for video thumbnails.
         */
        @Multipart
        @POST("/app/manage/fileupload")
        fun upLoadImg(@Part file: MultipartBody.Part) : Observable<BaseResponse2>

        /**
         * Expects the part under the form name "video", which is how InspectionPresent.upLoadVideo
         * builds it.
         */
        @Multipart
        @POST("/app/manage/fileupload/video")
        fun upLoadVideo(@Part file: MultipartBody.Part) : Observable<BaseResponse>

        // 提交检查信息
        @Multipart
        @POST("/app/patrolResult/addPatrolResultData")
        fun postInspection(@PartMap map:MutableMap<String, String>): Observable<BaseResponse>

        // 查询历史点检
        @GET("/app/patrolResult/getPatrolResultByUserId")
        fun getInspectionHistory(@QueryMap map: MutableMap<String, String>): Observable<BaseResponse2>

        /**
         * Takes the same query-map style as the history call, so callers add whatever keys the
         * server reads to the map.
         */
        @GET("/app/patrolResult/getPatrolResultDetail")
        fun getInspectionDetail(@QueryMap map: MutableMap<String, String>): Observable<BaseResponse2>
    }
}
