/*
 * Wraps the reply to a bulk favorite add. The JSON constructor records any API failure and turns
 * the "items" array into FavoriteMigrateModel entries. The Exception constructor records only the
 * failure.
 */
package ru.norlemex.android.models.favorite

import com.google.gson.JsonElement
import ru.norlemex.android.models.Failure
import ru.norlemex.android.models.api.ApiResponseModel

class FavoriteAddBulkResponse {
    var failure: Failure? = null
    var list: MutableList<FavoriteMigrateModel>? = null

    constructor(json: JsonElement?) {
        when {
            json != null -> {
                // A json that is not an object throws from asJsonObject, so callers must pass an
                // object or null.
                failure = Failure.create(ApiResponseModel.create(json.asJsonObject))

                json.asJsonObject
                        ?.let { jsonObject ->
                            jsonObject.getAsJsonArray("items")
                                    ?.let { jsonArray ->
                                        list = mutableListOf()

                                        jsonArray.forEach { itemJson ->
                                            list!!.add(FavoriteMigrateModel(itemJson.asJsonObject))
                                        }
                                    }
                        }

            }
        }
    }

    constructor(e: Exception) {
        failure = Failure.create(e)
    }
}
