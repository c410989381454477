/*
 * Turns push transmit messages into system notifications. onReceiveMessageData decodes the payload
 * bytes as UTF-8, parses them and passes the result to showNotification, which builds a
 * PendingIntent for SplashAct and posts the notification. On Android O and later, createChannel
 * registers the channel named by ID before each builder is made, and that same ID is passed to
 * Notification.Builder.
 */
package com.renrora.checkdepot.push

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import com.renrora.checkdepot.R
import com.renrora.checkdepot.activity.home.SplashAct
import com.renrora.checkdepot.constants.Constants
import com.renrora.checkdepot.push.bean.PushBean
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage

/**
 * 接收推送：透传消息的 payload 是 PushBean 的 JSON，显示成通知，点击打开 SplashAct 并带上 type 和 bizID。
 * 其余回调只打日志。回调在后台线程执行。
 */
class MyIntentService : GTIntentService() {
    private val TAG = "MyIntentService"
    /**
     * ID is the channel id shared by createChannel and the builder; NAME is the channel name users
     * see in settings.
     */
    private val ID = "channel_push"
    private val NAME = "消息推送"

    override fun onReceiveServicePid(context: Context, pid: Int) {
        Log.d(TAG, "onReceiveServicePid -> $pid")
    }

    override fun onReceiveClientId(context: Context, clientid: String?) {
        Log.d(TAG, "onReceiveClientId -> clientid = $clientid")
    }

    override fun onReceiveMessageData(context: Context, msg: GTTransmitMessage) {
        // A message without a payload produces no notification.
        val payload = msg.payload ?: return
        val json = String(payload, Charsets.UTF_8)
        Log.d(TAG, "onReceiveMessageData -> messageId = ${msg.messageId}, payload = $json")
        // Malformed JSON is logged and dropped, and a null parse result also ends here through the
        // elvis return.
        val pushBean = try {
            Gson().fromJson(json, PushBean::class.java)
        } catch (e: JsonSyntaxException) {
            Log.e(TAG, "payload is not a PushBean", e)
            null
        } ?: return
        showNotification(context, pushBean)
    }

    override fun onReceiveOnlineState(context: Context, online: Boolean) {
        Log.d(TAG, "onReceiveOnlineState -> $online")
    }

    override fun onReceiveCommandResult(context: Context, cmdMessage: GTCmdMessage) {
        Log.d(TAG, "onReceiveCommandResult -> action = ${cmdMessage.action}")
    }

    override fun onNotificationMessageArrived(context: Context, msg: GTNotificationMessage) {
        Log.d(TAG, "onNotificationMessageArrived -> ${msg.title}: ${msg.content}")
    }

    override fun onNotificationMessageClicked(context: Context, msg: GTNotificationMessage) {
        Log.d(TAG, "onNotificationMessageClicked -> ${msg.title}: ${msg.content}")
    }

    private fun showNotification(context: Context, pushBean: PushBean) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Each notification gets its own id and request code, so earlier ones keep their extras.
        val id = System.currentTimeMillis().toInt()
        // Two messages arriving in the same millisecond get the same id, so the later notification
        // replaces the earlier one.
        val intent = Intent(context, SplashAct::class.java)
        intent.putExtra(Constants.PUSH_TYPE, pushBean.type)
        intent.putExtra(Constants.PUSH_BIZ_ID, pushBean.bizID)
        // NEW_TASK is required when starting an activity from a service context. CLEAR_TOP closes
        // any activities above an existing SplashAct in that task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // FLAG_IMMUTABLE exists from API 23 and is required to be stated from API 31.
        // UPDATE_CURRENT overwrites the extras of a matching pending intent.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val pendingIntent = PendingIntent.getActivity(context, id, intent, flags)
        // Channels and the two-argument builder exist from API 26. Creating a channel whose id
        // already exists does not add a second one.
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(manager)
            Notification.Builder(context, ID)
        } else {
            Notification.Builder(context)
        }
        // autoCancel removes the notification once it is tapped.
        val notification = builder.setContentTitle(pushBean.title)
            .setContentText(pushBean.message)
            .setWhen(System.currentTimeMillis())
            .setSmallIcon(R.mipmap.ic_launcher_1)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        manager.notify(id, notification)
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun createChannel(manager: NotificationManager) {
        // IMPORTANCE_HIGH applies only when the channel is first created; after that, the user's
        // settings for the channel take precedence.
        manager.createNotificationChannel(NotificationChannel(ID, NAME, NotificationManager.IMPORTANCE_HIGH))
    }
}
