/*
 * Gson type token for reading JSON into a map from string keys to untyped values.
 */
package ru.norlemex.android.network

import com.google.gson.reflect.TypeToken

class PostAdMapType internal constructor() : TypeToken<Map<String, Any>>()
