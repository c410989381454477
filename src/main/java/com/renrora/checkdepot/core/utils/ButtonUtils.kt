/*
 * Reports a repeated press of the same button within the window.
 */
package com.renrora.checkdepot.core.utils

/**
 * 防止同一按钮在 diff 毫秒内被重复点击
 */
object ButtonUtils {
    private var lastClickTime = 0L
    private var lastButtonId = -1

    @JvmStatic
    fun isFastDoubleClick(buttonId: Int, diff: Long): Boolean {
        val time = System.currentTimeMillis()
        // True only when the id matches and elapsed time is in [0, diff): with diff 1000, a second
        // press at 400 ms returns true.
        val fast = lastButtonId == buttonId && time - lastClickTime in 0 until diff
        lastClickTime = time
        lastButtonId = buttonId
        return fast
    }
}
