/*
 * Serves handbook categories for one section, from the local database or from the network. Each
 * read can return an entity list or a raw cursor, optionally filtered by search text and capped by
 * a limit. The API path turns the JSON reply into entities tagged with the section. Every DAO call
 * requires a non-null section. The default-record methods build an "all categories" row in entity
 * form and in cursor form.
 */
package ru.norlemex.android.repository

import android.app.Application
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import com.google.gson.JsonElement
import ru.norlemex.android.R
import ru.norlemex.android.db.JrDatabase
import ru.norlemex.android.db.dao.HandbookCategoryDao
import ru.norlemex.android.db.entities.handbook.CategoryEntity
import ru.norlemex.android.network.JrRequestHelper
import ru.braremex.utils.DLog

class HandbookCategoryRepository(application: Application) :
    HandbookRepository<CategoryEntity, HandbookCategoryDao> {

    override val handbookDao = JrDatabase.getInstance(application).handbookCategoryDao()

    override suspend fun fetchDataFromDB(
        context: Context,
        section: String?,
        query: String?,
        limit: Int
    ): List<CategoryEntity> {
        // A non-null query is wrapped in % on both sides, so "ab" reaches the DAO as "%ab%". A
        // null section throws NullPointerException here.
        return if (query != null) handbookDao.getAllByQuery(section!!, "%$query%", limit)
        else handbookDao.getAll(section!!, limit)
    }

    override fun fetchCursorFromDB(
        context: Context,
        section: String?,
        query: String?,
        limit: Int
    ): Cursor
    {
        return if (query != null) handbookDao.getCursorByQuery(section!!, "%$query%", limit)
        else handbookDao.getCursor(section!!, limit)
    }

    override suspend fun fetchDataFromAPI(
        context: Context,
        section: String?
    ): List<CategoryEntity>{
        // section!! sits inside the try, so a null section, a failed request or a bad element all
        // end in an empty list rather than an exception.
        return try {
            val json: JsonElement? = JrRequestHelper.getHandbookCategories(context, section!!)
            DLog.d("HandbookCategoryRepository", "json $json")
            val list = mutableListOf<CategoryEntity>()
            // A null reply, or JSON that is not an array, yields an empty list.
            if (json != null && json.isJsonArray) {
                for (el in json.asJsonArray) {
                    list.add(CategoryEntity(el, section))
                }
            }
            list
        } catch (e: Exception) {
            e.printStackTrace()
            arrayListOf()
        }
    }

    override suspend fun deleteRecordsFromDB(section: String?): Int {
        return handbookDao.deleteAll(section!!)
    }

    override fun getDefaultRecord(context: Context, section: String?): CategoryEntity {
        return CategoryEntity().apply {
            rowId = -1
            id = -1
            name = context.getString(R.string.title_all_categories)
            this.section = section
        }
    }

    override fun isTableEmpty(section: String?): Boolean = handbookDao.getCount(section!!) == 0L

    override fun getCount(section: String?): Long = handbookDao.getCount(section!!)

    override fun getDefaultCursorRecord(context: Context, section: String?): Cursor {
        // Holds the same -1 ids, title and section as getDefaultRecord, stored as string cells in
        // a one-row cursor.
        return MatrixCursor(arrayOf("_id", "category_id", "category_name", "section")).apply {
            addRow(arrayOf("-1", "-1", context.getString(R.string.title_all_categories), section!!))
        }
    }
}
