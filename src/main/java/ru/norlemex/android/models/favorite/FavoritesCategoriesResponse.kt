/*
 * Reads a favorite-categories reply by its shape. A JSON object is read only as an API failure. A
 * JSON array becomes FavoriteCategoryEntity items bound to login. Null or a primitive leaves both
 * fields null.
 */
package ru.norlemex.android.models.favorite

import com.google.gson.JsonElement
import ru.norlemex.android.db.entities.favorite.FavoriteCategoryEntity
import ru.norlemex.android.models.Failure
import ru.norlemex.android.models.api.ApiResponseModel

class FavoritesCategoriesResponse {
    var failure: Failure? = null
    var categories: MutableList<FavoriteCategoryEntity>? = null

    constructor(json: JsonElement?, login: String) {
        when {
            json != null && json.isJsonObject -> {
                failure = Failure.create(ApiResponseModel.create(json.asJsonObject))
            }
            // An empty array gives an empty categories list rather than null.
            json != null && json.isJsonArray -> {
                categories = mutableListOf()

                json.asJsonArray.forEach {
                    categories?.add(FavoriteCategoryEntity(it.asJsonObject, login))
                }
            }
        }
    }

    constructor(e: Exception) {
        failure = Failure.create(e)
    }
}
