/*
 * Defines the common contract for handbook repositories, each tied to a DAO type U. Implementers
 * supply the network fetch, database reads, counts, and a default record with its cursor form,
 * while inserting has a shared default.
 */
package ru.norlemex.android.repository

import android.content.Context
import android.database.Cursor
import ru.norlemex.android.db.dao.BaseDao
import ru.norlemex.android.db.dao.EntityBasedDao
import ru.braremex.utils.DLog

interface HandbookRepository<T, U: BaseDao<T>> {

    val handbookDao: U

    suspend fun deleteRecordsFromDB(section: String?): Int

    suspend fun fetchDataFromAPI(context: Context, section: String?): List<T>
    suspend fun fetchDataFromDB(context: Context, section: String?, query: String?, limit: Int): List<T>

    fun fetchCursorFromDB(context: Context, section: String?, query: String?, limit: Int): Cursor

    fun isTableEmpty(section: String?): Boolean

    fun getCount(section: String?): Long

    fun getDefaultRecord(context: Context, section: String?): T

    fun getDefaultCursorRecord(context: Context, section: String?): Cursor

    /**
     * Inserts only when the DAO is an EntityBasedDao, casting it to the element type without a
     * check. Any other DAO gets an empty id list, and nothing is written.
     */
    suspend fun insertRecordsInDB(list: List<T>): List<Long> {
        DLog.d(TAG, "insertRecordsInDB")
        @Suppress("UNCHECKED_CAST")
        return if (handbookDao is EntityBasedDao<*>) (handbookDao as EntityBasedDao<T>).insertMany(list) else emptyList()
    }

    companion object{
        const val TAG = "HandbookRepository"
    }
}
