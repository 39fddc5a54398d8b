/*
 * Parses the reply to a single favorite add. A non-null JSON object yields a Failure built from
 * its API fields and a FavoriteEntity tied to the given login. The Exception constructor fills
 * only failure.
 */
package ru.norlemex.android.models.favorite

import com.google.gson.JsonElement
import ru.norlemex.android.db.entities.favorite.FavoriteEntity
import ru.norlemex.android.models.Failure
import ru.norlemex.android.models.api.ApiResponseModel
import ru.braremex.utils.DLog

class FavoriteAddResponse {
    var failure: Failure? = null
    var favorite: FavoriteEntity? = null

    constructor(json: JsonElement?, login: String) {
        when {
            json != null -> {
                failure = Failure.create(ApiResponseModel.create(json.asJsonObject))
                DLog.d("FavoriteAddResponse", "json.asJsonObject.keySet() ${json.asJsonObject.keySet()}")
                // favorite is built whether or not a failure was found.
                favorite = FavoriteEntity(json.asJsonObject, login)
            }
        }
    }

    constructor(e: Exception) {
        failure = Failure.create(e)
    }
}
