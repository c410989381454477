/*
 * Wraps the login and account endpoints: a Retrofit interface declares six HTTP calls, and each
 * outer method builds the Observable for one call and passes it, with the caller's Observer, to
 * setSubscribe from BaseNetWork. Presenters fill a string map, call one method here, and receive
 * the BaseResponse or BaseResponse2 through their Observer. For the POST calls, the map entries
 * are sent as multipart form parts. For the GET call, they are sent as query parameters.
 */
package com.renrora.checkdepot.activity.login.model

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

class LoginModel : BaseNetWork() {
    /**
     * Retrofit.create builds a proxy from the retrofit instance inherited from BaseNetWork. Each
     * presenter makes its own LoginModel, so each presenter has its own proxy.
     */
    val service: NetService = retrofit.create(NetService::class.java)
    interface NetService {
        //注册逻辑
        @Multipart
        @POST("app/register")
        fun goRegister(@PartMap map: Map<String, String>): Observable<BaseResponse>

        @Multipart
        @POST("app/sendVerificationCode")
        fun getVerCode(@PartMap map: Map<String, String>): Observable<BaseResponse>

        // Retrofit resolves a path with a leading slash from the host root and a path without one
        // against the base URL's path. The two forms reach the same server path only when the base
        // URL has no path segment.
        @Multipart
        @POST("/app/appCodeLogin")
        fun loginWithCode(@PartMap map: Map<String, String>): Observable<BaseResponse2>

        @Multipart
        @POST("/app/appPasswordLogin")
        fun loginWithPsd(@PartMap map: Map<String, String>): Observable<BaseResponse2>

        @GET("/app/user/getUserDetail")
        fun getUserDetailData(@QueryMap map: Map<String, String>): Observable<BaseResponse2>

        @Multipart
        @POST("app/resetPassword")
        fun resetPassword(@PartMap map: Map<String, String>): Observable<BaseResponse>

    }

    //注册逻辑
    fun goRegister(
        map: Map<String, String>,
        observer: Observer<BaseResponse>
    ) {
        setSubscribe(service.goRegister(map), observer)
    }

    fun getVerCode(
        map: Map<String, String>,
        observer: Observer<BaseResponse>
    ) {
        setSubscribe(service.getVerCode(map), observer)
    }

    fun loginWithCode(
        map: Map<String, String>,
        observer: Observer<BaseResponse2>
    ) {
        setSubscribe(service.loginWithCode(map), observer)
    }

    fun loginWithPsd(
        map: Map<String, String>,
        observer: Observer<BaseResponse2>
    ) {
        setSubscribe(service.loginWithPsd(map), observer)
    }

    fun getUserDetailData(
        map: Map<String, String>,
        observer: Observer<BaseResponse2>
    ) {
        setSubscribe(service.getUserDetailData(map), observer)
    }

    fun resetPassword(
        map: Map<String, String>,
        observer: Observer<BaseResponse>
    ) {
        setSubscribe(service.resetPassword(map), observer)
    }

}
