/*
 * Serves the synonyms handbook from a local DAO or from the network, with no sound-type scoping.
 * The API path reads a JSON object, takes its "synonyms" array and builds one entity per element.
 * Database reads return either entities or a Cursor, filtered by an optional query. An "all
 * synonyms" default with id -1 is exposed both as an entity and as a single-row cursor for views
 * that need an unfiltered choice.
 */
package ru.norlemex.android.repository

import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import ru.norlemex.android.R
import ru.norlemex.android.db.dao.HandbookSynonymDao
import ru.norlemex.android.db.entities.handbook.HandbookSynonymEntity
import ru.norlemex.android.network.JrRequestHelper
import ru.braremex.utils.DLog

class HandbookSynonymRepository(override var handbookDao: HandbookSynonymDao)
    : HandbookRepository<HandbookSynonymEntity,HandbookSynonymDao>{

    companion object {
        private val TAG = HandbookSynonymRepository::class.java.simpleName
    }

    /**
     * A null query lists everything up to the limit; any non-null value, empty included, goes to
     * the query call as %query%.
     */
    override suspend fun fetchDataFromDB(context: Context, section: String?, query: String?, limit: Int): List<HandbookSynonymEntity> = query?.let {
        handbookDao.getAllByQuery("%$it%", limit)
    } ?: handbookDao.getAll(limit)

    override fun fetchCursorFromDB(context: Context, section: String?, query: String?, limit: Int) = query?.let {
        handbookDao.getCursorByQuery("%$it%", limit)
    } ?: handbookDao.getCursor(limit)

    override suspend fun fetchDataFromAPI(context: Context, section: String?): List<HandbookSynonymEntity> {
        DLog.d(TAG, "fetchDataFromAPI")
        try {
            val json = JrRequestHelper.getHandbookSynonyms(context)
            DLog.d(TAG, "json $json")
            // A missing "synonyms" key makes this null and gives an empty list. A response that is
            // not an object, or a value that is not an array, throws instead and is caught below.
            val jsonArray = json?.asJsonObject?.get("synonyms")?.asJsonArray
            val list: ArrayList<HandbookSynonymEntity> = ArrayList()
            jsonArray?.forEach {
                // Each element must be a JSON object, otherwise asJsonObject throws and the whole
                // fetch returns an empty list.
                list.add(HandbookSynonymEntity(it.asJsonObject))
            }
            return list
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ArrayList()
    }

    // "All synonyms" entry with row id and id of -1
    override fun getDefaultRecord(context: Context, section: String?) = HandbookSynonymEntity().apply {
        rowId = -1
        id = -1
        name = context.getString(R.string.title_all_synonyms)
    }

    override fun isTableEmpty(section: String?) = handbookDao.getCount() == 0L

    override suspend fun deleteRecordsFromDB(section: String?): Int {
        return handbookDao.deleteAll()
    }

    override fun getCount(section: String?) = handbookDao.getCount()

    override fun getDefaultCursorRecord(context: Context, section: String?): Cursor {
        // The columns match the default entity's fields; _id is the row-id column that Android
        // cursor adapters require.
        val matrixCursor = MatrixCursor(arrayOf("_id",
                "synonym_id",
                "synonym_name"))
        matrixCursor.addRow(arrayOf<Any>("-1", "-1", context.getString(R.string.title_all_synonyms)))
        return matrixCursor
    }
}
