/*
 * Converts dp to pixels, rounding half up, using system resources when context is null: 10 dp at
 * density 2.75 gives 28.
 */
package com.renrora.checkdepot.core.utils

import android.content.Context
import android.content.res.Resources

object DisplayHelper {
    @JvmStatic
    fun dp2px(context: Context?, dp: Int): Int {
        val metrics = (context?.resources ?: Resources.getSystem()).displayMetrics
        return (dp * metrics.density + 0.5f).toInt()
    }
}
