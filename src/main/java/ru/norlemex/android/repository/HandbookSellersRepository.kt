/*
 * Keeps the seller handbook. fetchDataFromAPI parses the network JSON array into
 * HandbookSellerEntity rows, the inherited interface insert stores them, and reads return entities
 * or a cursor, optionally filtered by search text. Unlike the place repository, it passes limit
 * whether or not there is a query. deleteRecordsFromDB clears the table through the DAO.
 */
package ru.norlemex.android.repository

import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.provider.BaseColumns
import com.google.gson.JsonElement
import ru.norlemex.android.R
import ru.norlemex.android.db.dao.HandbookSellersDao
import ru.norlemex.android.db.entities.handbook.HandbookSellerEntity
import ru.norlemex.android.network.JrRequestHelper
import ru.braremex.utils.DLog

class HandbookSellersRepository(override var handbookDao: HandbookSellersDao) : HandbookRepository<HandbookSellerEntity, HandbookSellersDao>{

    /**
     * A query such as "ivan" becomes "%ivan%" so it matches anywhere. limit is passed in both
     * branches.
     */
    override suspend fun fetchDataFromDB(context: Context, section: String?, query: String?, limit: Int): List<HandbookSellerEntity> {
        if (query != null) {
            val q = "%$query%"
            return handbookDao.getAllByQuery(q, limit)
        }
        return handbookDao.getAll(limit)
    }

    override fun fetchCursorFromDB(context: Context, section: String?, query: String?, limit: Int): Cursor {
        if (query != null) {
            val q = "%$query%"
            return handbookDao.getCursorByQuery(q, limit)
        }
        return handbookDao.getCursor(limit)
    }

    /**
     * A null response yields an empty list. If the body is not a JSON array or an element is not
     * an object, Gson throws. In that case any rows already parsed are discarded and an empty list
     * is returned.
     */
    override suspend fun fetchDataFromAPI(context: Context, section: String?): List<HandbookSellerEntity> {
        DLog.d(TAG, "fetchDataFromAPI")
        try {
            val json: JsonElement? = JrRequestHelper.getHandbookSellers(context)
            DLog.d(TAG, "json $json")
            val result = mutableListOf<HandbookSellerEntity>()
            json?.asJsonArray?.forEach {
                result.add(HandbookSellerEntity(it.asJsonObject))
            }
            return result
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return mutableListOf()
    }

    override suspend fun deleteRecordsFromDB(section: String?): Int {
        return handbookDao.deleteAll()
    }

    override fun isTableEmpty(section: String?): Boolean {
        return handbookDao.getCount() == 0L
    }

    override fun getCount(section: String?): Long {
        return handbookDao.getCount()
    }

    /**
     * Builds an in-memory placeholder for all sellers. Every id, including rowId, is -1, and the
     * name comes from a string resource.
     */
    override fun getDefaultRecord(context: Context, section: String?): HandbookSellerEntity {
        return HandbookSellerEntity().apply {
            rowId = -1L
            id = -1L
            regionId = -1L
            townId = -1L
            name = context.getString(R.string.title_all_sellers)
        }
    }

    /**
     * Builds the matching one-row cursor. _ID and seller_id hold "-1" as strings, and seller_name
     * uses the same resource text as getDefaultRecord.
     */
    override fun getDefaultCursorRecord(context: Context, section: String?): Cursor {
        val cursor: MatrixCursor = MatrixCursor(arrayOf(BaseColumns._ID,
                "seller_id",
                "seller_name"))
        cursor.addRow(arrayOf("-1", "-1", context.getString(R.string.title_all_sellers)))
        return cursor
    }

    companion object{
        const val TAG = "HandbookSellersRepository"
    }
}
