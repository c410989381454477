/*
 * Promotes itself to a foreground service as soon as it is created, picking a notification path by
 * API level. On Android O and later it registers a high-importance channel and builds the
 * notification against it. Earlier versions build one without a channel and add a timestamp. Both
 * paths end in startForeground with the same notification ID.
 */
package com.renrora.checkdepot.service

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.IBinder
import com.renrora.checkdepot.R

class MyService : Service() {
    private val ID = "channel_1"
    private val NAME = "前台服务"
    override fun onBind(intent: Intent?): IBinder? {
        throw UnsupportedOperationException("Not yet implemented")
    }

    override fun onCreate() {
        super.onCreate()
        // Notification channels and the channel-taking Builder constructor exist only from API 26,
        // so older devices need the separate path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setForeground()
        } else {
            setForeground2()
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun setForeground() {
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Registering an existing channel ID does not create a duplicate, so calling this on each
        // onCreate keeps one channel.
        val channel = NotificationChannel(ID, NAME, NotificationManager.IMPORTANCE_HIGH)
        manager.createNotificationChannel(channel)
        val builder = Notification.Builder(this, ID)
        val notification = builder.setContentTitle("收到一条重要通知")
            .setContentText("这是重要通知")
            .setSmallIcon(R.mipmap.ic_launcher_1)
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    this.resources, R.mipmap.ic_launcher_1
                )
            )
            .build()
        // startForeground needs a nonzero ID; 1 is shared with setForeground2.
        startForeground(1, notification)
    }

    private fun setForeground2() {
        val builder = Notification.Builder(this)
        val notification = builder.setContentTitle("主服务")
            .setContentText("运行中...")
            .setWhen(System.currentTimeMillis())
            .setSmallIcon(R.mipmap.ic_launcher_1)
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    this.resources, R.mipmap.ic_launcher_1
                )
            )
            .build()
        startForeground(1, notification)
    }
}
