/*
 * Serves town handbook records for one region, read from the local DAO as entities or as a Cursor,
 * or loaded from the network and parsed from JSON. Both DB readers switch on query: a non-null
 * query is wrapped in % on both sides and passed with limit to the DAO's query methods, otherwise
 * all rows are read. The section argument every method receives is ignored here. A placeholder
 * "all towns" row with -1 ids is offered both as an entity and as a one-row cursor.
 */
package ru.norlemex.android.repository

import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor

import ru.norlemex.android.R
import ru.norlemex.android.db.dao.HandbookTownDao
import ru.norlemex.android.db.entities.handbook.TownEntity
import ru.norlemex.android.network.JrRequestHelper
import ru.braremex.utils.DLog

class HandbookTownRepository(override var handbookDao: HandbookTownDao, val regionId: Long) : HandbookRepository<TownEntity, HandbookTownDao> {

    override suspend fun fetchDataFromDB(context: Context, section: String?, query: String?, limit: Int): List<TownEntity> {
        // With a null query the limit is not used, so the whole table comes back; a query "mos"
        // becomes "%mos%".
        return if (query != null) {
            handbookDao.getAllByQuery("%$query%", limit)
        } else handbookDao.getAll()
    }

    override fun fetchCursorFromDB(context: Context, section: String?, query: String?, limit: Int): Cursor {
        return if (query != null) {
            handbookDao.getCursorByQuery("%$query%", limit)
        } else handbookDao.getCursor()
    }

    override suspend fun fetchDataFromAPI(context: Context, section: String?): List<TownEntity> {

        // Any failure in the request or in building entities is caught and becomes an empty list,
        // as does a null or non-array response, so callers cannot tell an error from no towns.
        try {
            val json = JrRequestHelper.getHandbookTowns(context, regionId)
            DLog.d(TAG, "json $json")
            val list = ArrayList<TownEntity>()

            json?.let {jsonArray->
                if(jsonArray.isJsonArray) {
                    jsonArray.asJsonArray.forEach {jsonElement ->
                        list.add(TownEntity(jsonElement))
                    }
                }
            }
            return list
        } catch (e: Exception) {
            e.printStackTrace()
            return ArrayList()
        }
    }

    override fun getDefaultRecord(context: Context, section: String?): TownEntity {
        return TownEntity().apply {
            rowId = -1
            regionId = -1
            id = -1
            name = "Все города"
        }
    }

    override fun isTableEmpty(section: String?): Boolean {
        return handbookDao.getCount() == 0L
    }

    override suspend fun deleteRecordsFromDB(section: String?): Int {
        return handbookDao.deleteAll()
    }

    override fun getCount(section: String?): Long {
        return handbookDao.getCount()
    }

    override fun getDefaultCursorRecord(context: Context, section: String?): Cursor {
        val matrixCursor = MatrixCursor(arrayOf("_id", "region_id", "town_id", "town_name"))
        matrixCursor.addRow(arrayOf<Any>("-1", "-1", "-1", context.getString(R.string.title_all_towns)))
        return matrixCursor
    }

    companion object {
        private const val TAG = "HandbookTownRepository"
    }

}
