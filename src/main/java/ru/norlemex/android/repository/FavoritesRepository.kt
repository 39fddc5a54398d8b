/*
 * Declares a suspend call that sends a list of saved favourites for a login as one bulk add.
 */
package ru.norlemex.android.repository

import android.content.Context
import ru.norlemex.android.db.entities.favorite.FavoritePrevEntity
import ru.norlemex.android.models.favorite.FavoriteAddBulkResponse

interface FavoritesRepository {
    suspend fun favoritesAddBulk(context: Context, login: String, list: List<FavoritePrevEntity>): FavoriteAddBulkResponse?
}
