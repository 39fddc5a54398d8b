/*
 * Parses the blacklist payload into models, or holds a Failure when the request threw.
 */
package ru.norlemex.android.screens.blacklist.domain

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import ru.norlemex.android.models.Failure

class BlackListResponse {
    var list: MutableList<BlackListModel>? = null
    var count: Int = 0
    var failure: Failure? = null

    constructor(jsonObject: JsonObject?) {
        if (jsonObject != null) {
            // A missing "data" key leaves list null, which callers treat as an error, while an
            // empty array gives an empty list.
            val data: JsonArray? = jsonObject.get("data")?.asJsonArray
            if (data != null) {
                list = ArrayList<BlackListModel>()
                if (data.size() > 0) {
                    for (jsonElement: JsonElement in data) {
                        // Each element must be a JSON object, or asJsonObject throws.
                        list!!.add(BlackListModel(jsonElement.asJsonObject))
                    }

                }
            }
        }
    }

    constructor(e: Exception) {
        failure = Failure.create(e)
    }
}
