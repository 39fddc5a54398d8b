/*
 * A reified TypeToken keeps generic arguments, such as List<Item>, when parsing JSON.
 */
package ru.norlemex.android.extensions

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

inline fun <reified T : Any> Gson.fromJson(json: String): T {
    return fromJson<T>(
        json, object : TypeToken<T>() {}.type
    )
}
