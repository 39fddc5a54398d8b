/*
 * Holds one entry of a bulk favorite reply: its bulk_index and id, each -1 when absent, plus that
 * entry's own API response fields.
 */
package ru.norlemex.android.models.favorite

import com.google.gson.JsonObject
import ru.norlemex.android.models.api.ApiResponseModel

class FavoriteMigrateModel(jsonObject: JsonObject) {

    var bulkIndex: Int = -1
    var id: Int = -1

    var apiResponseModel: ApiResponseModel

    init {
        bulkIndex = jsonObject["bulk_index"]?.asInt ?: -1
        id = jsonObject["id"]?.asInt ?: -1

        apiResponseModel = ApiResponseModel.create(jsonObject)
    }
}
