/*
 * Switches the status bar to dark icons by OR-ing the light-status-bar flag into the decor view's
 * current flags, which keeps the other flags. Below API 23 it does nothing.
 */
package com.renrora.checkdepot.core.utils

import android.app.Activity
import android.os.Build
import android.view.View

/**
 * 状态栏深色文字（浅色背景）
 */
object StatusBarHelper {
    @JvmStatic
    fun setStatusBarLightMode(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = activity.window.decorView
            decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }
}
