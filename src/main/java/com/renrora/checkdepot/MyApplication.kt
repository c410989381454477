/*
 * Holds the application object in a static field and restores the saved user details and token
 * from shared preferences when the process starts. It then sets up the push service and the image
 * preview loader. Other code can read the user state through instance, and isLogin is true only
 * when the restored token is non-empty. MultiDex is installed in attachBaseContext, which runs
 * before onCreate.
 */
package com.renrora.checkdepot

import android.content.Context

import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication

import com.renrora.checkdepot.bean.UserDetailBean
import com.renrora.checkdepot.core.managers.SharedPreferencesTools
import com.renrora.checkdepot.core.utils.imagePreviewUtil.ImageLoader
import com.renrora.checkdepot.push.MyIntentService
import com.renrora.checkdepot.push.MyPushService
import com.google.gson.Gson
import com.igexin.sdk.PushManager
import com.liys.doubleclicklibrary.helper.ViewDoubleHelper
import com.previewlibrary.ZoomMediaLoader

class MyApplication : MultiDexApplication() {
    companion object {
        @JvmField var instance: MyApplication? = null
        private fun setInstance(myApplication: MyApplication) {
            instance = myApplication
        }

        fun getInstance(): MyApplication? {
            return instance
        }
    }

    override fun onCreate() {
        super.onCreate()
        setInstance(this)
        // 用户信息
        val sharedPreferencesTools = SharedPreferencesTools.getInstance(applicationContext)
        // An empty UserDetailBean is serialized and passed as the default for the "user_data"
        // entry.
        val json = Gson().toJson(UserDetailBean())
        val userData =
            sharedPreferencesTools.getObject("user_data", json, UserDetailBean::class.java)
        // If the stored object comes back null, a fresh bean is used instead, so userDetailBean is
        // never null.
        userDetailBean = userData ?: UserDetailBean()
        // A missing token is read as an empty string, which isLogin treats as logged out.
        userToken =
            SharedPreferencesTools.getInstance(applicationContext).getStringValue("user_token", "")

        initPushService()

        ZoomMediaLoader.getInstance().init(ImageLoader())
        ViewDoubleHelper.init(this, 800)
    }

    private fun initPushService() {
        // Initialization must come before the intent service is registered on the same
        // PushManager.
        PushManager.getInstance().initialize(applicationContext, MyPushService::class.java)
        //注册MyIntentService
        PushManager.getInstance().registerPushIntentService(applicationContext, MyIntentService::class.java)
    }

    /**
     * Both fields are filled in onCreate from stored values and can be reassigned later.
     */
    var userToken = ""
    // 用户信息
    var userDetailBean = UserDetailBean()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // This runs before onCreate, so classes in secondary dex files can already be loaded when
        // the libraries there are initialized.
        MultiDex.install(this)
    }

    /** 是否登录 */
    val isLogin: Boolean get() = userToken.isNotEmpty()
}
