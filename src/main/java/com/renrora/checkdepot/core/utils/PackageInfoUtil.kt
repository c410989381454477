/*
 * Reads this app's package info: the version name, which may be null, and the integer versionCode
 * widened to Long.
 */
package com.renrora.checkdepot.core.utils

import android.content.Context

/**
 * 本应用的版本名与版本号
 */
object PackageInfoUtil {
    @JvmStatic
    fun versionName(context: Context): String? {
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName
    }

    @JvmStatic
    fun packageCode(context: Context): Long {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        @Suppress("DEPRECATION")
        return info.versionCode.toLong()
    }
}
