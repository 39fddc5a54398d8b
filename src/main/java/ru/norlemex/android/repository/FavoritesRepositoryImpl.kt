/*
 * Reads and writes a user's favorites and favorite categories in two independent ways: through the
 * local FavoritesDao and FavoriteCategoryDao, and through JrRequestHelper calls to the remote API.
 * The database methods pass straight through to a DAO and filter by login, and also by category id
 * for favorites. Each network method is a suspend function that logs, calls JrRequestHelper, casts
 * the result to JsonElement and wraps it in a response model. Any exception, including a failed
 * cast, is caught and wrapped in the same response type. No method here copies API results into
 * the database, so the two groups share no state beyond the login values callers pass in.
 */
package ru.norlemex.android.repository

import android.app.Application
import android.content.Context
import android.database.Cursor

import com.google.gson.JsonElement

import ru.norlemex.android.db.JrDatabase
import ru.norlemex.android.db.dao.FavoriteCategoryDao
import ru.norlemex.android.db.dao.FavoritesDao
import ru.norlemex.android.db.entities.favorite.FavoriteCategoryEntity
import ru.norlemex.android.db.entities.favorite.FavoriteEntity
import ru.norlemex.android.db.entities.favorite.FavoritePrevEntity
import ru.norlemex.android.models.favorite.FavoriteAddBulkResponse
import ru.norlemex.android.models.favorite.FavoriteAddResponse
import ru.norlemex.android.models.favorite.FavoritesCategoriesResponse
import ru.norlemex.android.models.favorite.FavoritesResponse
import ru.norlemex.android.models.response.CrudResponse
import ru.norlemex.android.network.JrRequestHelper
import ru.braremex.utils.DLog

class FavoritesRepositoryImpl(application: Application) : FavoritesRepository {

    /**
     * Both DAOs are assigned in init from JrDatabase.getInstance(application), so they are set
     * before any method can run; lateinit only lets that assignment happen in the init block.
     */
    lateinit var favoritesDao: FavoritesDao
    lateinit var favoriteCategoryDao: FavoriteCategoryDao

    init {
        favoritesDao = JrDatabase.getInstance(application).favoritesDao()
        favoriteCategoryDao = JrDatabase.getInstance(application).favoriteCategoryDao()
    }

    fun getCategoriesFromDb(login: String): List<FavoriteCategoryEntity> {
        return favoriteCategoryDao.getAll(login)
    }

    /**
     * The Cursor is returned open and this class keeps no reference to it, so closing it falls to
     * the caller.
     */
    fun getCategoriesCursor(login: String): Cursor {
        return favoriteCategoryDao.getCursor(login)
    }

    /**
     * The count is scoped to this login, so true means this user has no stored categories even
     * when other logins do.
     */
    fun isCategoriesTableEmpty(login: String): Boolean {
        return favoriteCategoryDao.getCount(login) == 0L
    }

    /**
     * Also scoped to one category: with two categories for the same login, one can report empty
     * while the other does not.
     */
    fun isFavoritesTableEmpty(login: String, categoryId: Long): Boolean {
        return favoritesDao.getCount(login, categoryId) == 0L
    }

    fun getFavoritesFromDb(login: String, categoryId: Long): List<FavoriteEntity> {
        return favoritesDao.getAll(login, categoryId)
    }

    fun getFavoritesCursor(login: String, categoryId: Long): Cursor {
        return favoritesDao.getCursor(login, categoryId)
    }

    fun insertCategory(entity: FavoriteCategoryEntity): Long {
        return favoriteCategoryDao.insert(entity)
    }

    fun insertCategories(list: List<FavoriteCategoryEntity>): List<Long> {
        return favoriteCategoryDao.insertMany(list)
    }

    fun getCategoryByName(categoryName: String, login: String): FavoriteCategoryEntity? {
        return favoriteCategoryDao.getEntityByName(categoryName, login)
    }

    fun insertFavorite(entity: FavoriteEntity): Long {
        return favoritesDao.insert(entity)
    }

    fun insertFavorites(entities: List<FavoriteEntity>): List<Long> {
        return favoritesDao.insertMany(entities)
    }

    fun deleteAllFavorites(login: String, categoryId: Long): Int {
        return favoritesDao.deleteAll(login, categoryId)
    }

    fun deleteFavorite(login: String, adId: String, categoryId: Long): Int {
        return favoritesDao.deleteByLogin(login, adId, categoryId)
    }

    /**
     * This method calls only the category DAO; favorite rows stored under that categoryId are
     * cleared here only if the DAO does it, otherwise deleteAllFavorites must be called as well.
     */
    fun deleteCategory(login: String, categoryId: Long): Int {
        return favoriteCategoryDao.delete(login, categoryId)
    }

    fun deleteAllCategories(login: String): Int {
        return favoriteCategoryDao.deleteAll(login)
    }

    override suspend fun favoritesAddBulk(
        context: Context,
        login: String,
        list: List<FavoritePrevEntity>
    ): FavoriteAddBulkResponse {
        DLog.d("FavoritesRepositoryImpl", "favoritesAddBulk")
        try {
            val json = JrRequestHelper.favoritesAddBulk(context, login, list)
            DLog.d("FavoritesRepositoryImpl", "json $json")
            // The cast sits inside the try, so a result that is not a JsonElement raises
            // ClassCastException and is returned as an error response rather than thrown.
            return FavoriteAddBulkResponse(json as JsonElement)
        } catch (e: Exception) {
            e.printStackTrace()
            // Failures never propagate from these network methods: the caller gets a response
            // built from the exception and has to inspect it instead of catching.
            return FavoriteAddBulkResponse(e)
        }
    }

    suspend fun getCategoriesFromApi(
        context: Context,
        login: String
    ): FavoritesCategoriesResponse {
        DLog.d("FavoritesRepositoryImpl", "getCategoriesFromApi")
        try {
            val json = JrRequestHelper.getFavoritesCategories(context, login) as JsonElement
            DLog.d("FavoritesRepositoryImpl", "json $json")
            return FavoritesCategoriesResponse(json, login)
        } catch (e: Exception) {
            e.printStackTrace()
            return FavoritesCategoriesResponse(e)
        }
    }

    suspend fun removeCategory(
        context: Context,
        login: String,
        categoryId: Long,
        categoryIdDest: Long
    ): CrudResponse {
        DLog.d("FavoritesRepositoryImpl", "removeCategory")
        try {
            // Both ids are forwarded unchanged, categoryId as the category to remove and
            // categoryIdDest alongside it, to JrRequestHelper.favoritesRemoveCategory.
            val json = JrRequestHelper.favoritesRemoveCategory(
                context,
                login,
                categoryId,
                categoryIdDest
            ) as JsonElement
            DLog.d("FavoritesRepositoryImpl", "json $json")
            return CrudResponse(json)
        } catch (e: Exception) {
            e.printStackTrace()
            return CrudResponse(e)
        }
    }

    suspend fun getFavoritesFromApi(
        context: Context,
        login: String,
        categoryId: Long?
    ): FavoritesResponse {
        DLog.d("FavoritesRepositoryImpl", "getFavoritesFromApi")
        try {
            // categoryId may be null and is passed through as is; unlike the other calls, the
            // returned JSON is not logged before parsing.
            val json = JrRequestHelper.getFavorites(context, login, categoryId) as JsonElement
            return FavoritesResponse(json, login)
        } catch (e: Exception) {
            e.printStackTrace()
            return FavoritesResponse(e)
        }
    }

    suspend fun favoriteRemove(
        context: Context,
        login: String,
        adId: String,
        typeId: Int,
        categoryId: Long
    ): CrudResponse {
        DLog.d("FavoritesRepositoryImpl", "favoriteRemove")
        try {
            val json =
                JrRequestHelper.favoritesRemove(context, login, adId, typeId, categoryId) as JsonElement
            DLog.d("FavoritesRepositoryImpl", "json $json")
            return CrudResponse(json)
        } catch (e: Exception) {
            e.printStackTrace()
            return CrudResponse(e)
        }
    }

    suspend fun favoriteAdd(
        context: Context,
        login: String,
        adId: String,
        typeId: Int,
        categoryId: Long,
        categoryName: String?,
        note: String?
    ): FavoriteAddResponse {
        DLog.d("FavoritesRepositoryImpl", "favoriteAdd")

        try {
            // A null categoryName or note is sent as an empty string, e.g. categoryName = null
            // with note = "x" sends "" and "x".
            val json = JrRequestHelper.favoritesAdd(context, login, adId, typeId, categoryId, categoryName ?: "", note ?: "") as JsonElement
            DLog.d("FavoritesRepositoryImpl", "json $json")
            return FavoriteAddResponse(json, login)
        } catch (e: Exception) {
            e.printStackTrace()
            return FavoriteAddResponse(e)
        }
    }
}
