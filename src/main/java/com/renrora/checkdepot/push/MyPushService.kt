/*
 * Only onBind is overridden; every other lifecycle call keeps Service's default behaviour.
 */
package com.renrora.checkdepot.push

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * 推送服务：交给 PushManager.initialize() 启动，本身不做事，也不提供绑定。
 */
class MyPushService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
