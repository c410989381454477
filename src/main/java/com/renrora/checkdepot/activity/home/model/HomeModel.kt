/*
 * Declares the Retrofit endpoints for the home screen and wraps each one, so callers pass only a
 * query map and an Observer. The Retrofit instance comes from BaseNetWork, and setSubscribe joins
 * each Observable to its Observer.
 */
package com.renrora.checkdepot.activity.home.model

import com.renrora.checkdepot.core.network.BaseNetWork
import com.renrora.checkdepot.core.network.response.BaseResponse
import com.renrora.checkdepot.core.network.response.BaseResponse2
import io.reactivex.Observable
import io.reactivex.Observer
import retrofit2.http.GET
import retrofit2.http.QueryMap

class HomeModel : BaseNetWork() {
    val service: NetService = retrofit.create(NetService::class.java)

    interface NetService {
        // "." resolves against the base URL, so the token request goes to the base URL's own
        // directory rather than to a named path.
        @GET(".")
        fun getUserToken(@QueryMap map: MutableMap<String, String>): Observable<BaseResponse>

        @GET("/app/user/getUserDetail")
        fun getUserDetailData(@QueryMap map: MutableMap<String, String>): Observable<BaseResponse2>

    }
    fun getUserDetailData(map: MutableMap<String, String>,
                         observer: Observer<BaseResponse2>){
        setSubscribe(service.getUserDetailData(map),observer)
    }

    fun getUserToken(map: MutableMap<String, String>,
                         observer: Observer<BaseResponse>){
        setSubscribe(service.getUserToken(map),observer)
    }

}
