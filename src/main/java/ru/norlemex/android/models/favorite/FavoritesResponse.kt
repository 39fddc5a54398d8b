/*
 * Reads a favorites reply by its shape. An object becomes only an API failure, an array becomes
 * FavoriteEntity items bound to login, and anything else leaves both fields null.
 */
package ru.norlemex.android.models.favorite

import com.google.gson.JsonElement
import ru.norlemex.android.db.entities.favorite.FavoriteEntity
import ru.norlemex.android.models.Failure
import ru.norlemex.android.models.api.ApiResponseModel

class FavoritesResponse {

    var failure: Failure? = null

    var list: MutableList<FavoriteEntity>? = null

    constructor(json: JsonElement?, login: String) {

        when {
            json != null && json.isJsonObject -> {
                failure = Failure.create(ApiResponseModel.create(json.asJsonObject))
            }
            // A non-null list therefore means the server sent an array, even an empty one.
            json != null && json.isJsonArray -> {

                list = mutableListOf()

                json.asJsonArray
                        .forEach {
                            list?.add(FavoriteEntity(it.asJsonObject, login))
                        }
            }
        }
    }

    constructor(e: Exception) {
        failure = Failure.create(e)
    }

}
