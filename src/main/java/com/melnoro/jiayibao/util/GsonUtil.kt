package com.melnoro.jiayibao.util

import com.google.gson.Gson

/**
 * JSON text to bean, with Gson.
 */
object GsonUtil {
    private val gson = Gson()

    fun <T> gsonToBean(json: String?, cls: Class<T>): T? {
        if (json.isNullOrEmpty()) {
            return null
        }
        return gson.fromJson(json, cls)
    }
}
