/*
 * Wraps the private preferences file "check_depot". It stores plain strings, and stores objects as
 * Gson JSON under a key, reading them back into a given class. Writes use apply, so they reach
 * memory at once and disk later.
 */
package com.renrora.checkdepot.core.managers

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * SharedPreferences 存取：字符串，以及以 JSON 保存的对象
 */
class SharedPreferencesTools private constructor(context: Context) {
    private val sp: SharedPreferences = context.getSharedPreferences("check_depot", Context.MODE_PRIVATE)
    private val gson = Gson()

    companion object {
        // Android keeps one SharedPreferences per name, so nothing is held here across Application instances.
        fun getInstance(context: Context): SharedPreferencesTools {
            return SharedPreferencesTools(context.applicationContext)
        }
    }

    fun getStringValue(key: String, defValue: String): String {
        return sp.getString(key, defValue) ?: defValue
    }

    fun putStringValue(key: String, value: String) {
        sp.edit().putString(key, value).apply()
    }

    fun <T> getObject(key: String, defaultJson: String, clazz: Class<T>): T? {
        // A missing key parses defaultJson instead. Malformed stored JSON makes Gson throw
        // JsonSyntaxException, and the result is nullable.
        return gson.fromJson(sp.getString(key, defaultJson) ?: defaultJson, clazz)
    }

    fun <T> putObject(key: String, value: Any, clazz: Class<T>) {
        sp.edit().putString(key, gson.toJson(value, clazz)).apply()
    }
}
