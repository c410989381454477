/*
 * Builds one OkHttp client and one Retrofit per instance. Service interfaces are created from
 * getRetrofit(). setSubscribe then runs each call on the IO scheduler and delivers its results on
 * the main thread.
 */
package com.renrora.checkdepot.core.network;

import com.renrora.checkdepot.MyApplication;
import com.renrora.checkdepot.constants.Constants;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 网络请求基类：Retrofit 指向 Constants.BASE_URL，每个请求带上登录得到的 token
 */
public class BaseNetWork {
    private final Retrofit retrofit;

    public BaseNetWork() {
        // The token is read on every request, not at construction, so a login that happens after
        // this object was built is still picked up. Requests go out without the header while the
        // application is null or the token is empty.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request.Builder builder = chain.request().newBuilder();
            MyApplication application = MyApplication.instance;
            if (application != null && !application.getUserToken().isEmpty()) {
                builder.header("token", application.getUserToken());
            }
            return chain.proceed(builder.build());
        }).build();
        // Retrofit asks converters in the order added, so Scalars turns String and primitive
        // bodies into raw text first; every other type falls through to Gson.
        retrofit = new Retrofit.Builder()
                .baseUrl(Constants.Companion.getBASE_URL())
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public <T> void setSubscribe(Observable<T> observable, Observer<T> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
