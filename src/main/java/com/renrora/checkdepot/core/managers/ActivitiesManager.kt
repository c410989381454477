/*
 * A single, eagerly created instance keeps the registered activities in the order they were added.
 * It can finish the newest one, every one of an exact class, or all of them. finish drops an entry
 * from the list before telling that activity to finish.
 */
package com.renrora.checkdepot.core.managers

import android.app.Activity

/**
 * 打开的 Activity 栈；已结束的 Activity 在每次操作前移除
 */
class ActivitiesManager private constructor() {
    private val activities = mutableListOf<Activity>()

    companion object {
        private val instance = ActivitiesManager()

        fun getInstance(): ActivitiesManager = instance
    }

    fun addActivity(activity: Activity) {
        clean()
        activities.add(activity)
    }

    /** 结束最后加入的 Activity */
    fun finishActivity() {
        clean()
        activities.lastOrNull()?.let { finish(it) }
    }

    fun finishActivity(clazz: Class<*>) {
        clean()
        // Matches the runtime class exactly, so subclasses of clazz stay open. filter works on a
        // copy, which lets finish remove entries from the list during the loop.
        activities.filter { it.javaClass == clazz }.forEach { finish(it) }
    }

    fun finishAllActivity() {
        clean()
        // toList copies the list, so removals inside finish do not disturb the iteration.
        activities.toList().forEach { finish(it) }
    }

    private fun finish(activity: Activity) {
        activities.remove(activity)
        activity.finish()
    }

    private fun clean() {
        activities.removeAll { it.isFinishing || it.isDestroyed }
    }
}
