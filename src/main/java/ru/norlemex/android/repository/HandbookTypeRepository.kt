/*
 * Serves type handbook records split by a section string, from the local DAO or from the network.
 * With no query, reads build a SimpleSQLiteQuery on the types table with section bound as an
 * argument; a query search goes to the DAO's query methods with the pattern and limit, without the
 * section. Count, emptiness, delete and the default cursor force section with !!, so they throw
 * NullPointerException when it is null.
 */
package ru.norlemex.android.repository

import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor

import androidx.sqlite.db.SimpleSQLiteQuery

import com.google.gson.JsonArray

import ru.norlemex.android.R
import ru.norlemex.android.db.dao.HandbookTypeDao
import ru.norlemex.android.db.entities.handbook.TypeEntity
import ru.norlemex.android.network.JrRequestHelper

class HandbookTypeRepository(override var handbookDao: HandbookTypeDao) : HandbookRepository<TypeEntity, HandbookTypeDao> {

    override suspend fun fetchDataFromDB(context: Context, section: String?, query: String?, limit: Int): List<TypeEntity> {
        return if (query != null) {
            handbookDao.getAllByQuery("%$query%", limit)
        } else {
            var sql = "Select * FROM types WHERE section = ?"
            var params: Array<String?> = arrayOf(section)
            // -1 means no limit; any other value appends a LIMIT placeholder and binds it as text,
            // so section "a" with limit 20 gives params ["a", "20"].
            if(limit != -1) {
                sql += "LIMIT ?"
                params = arrayOf(section, limit.toString())
            }
            handbookDao.getData(SimpleSQLiteQuery(sql, params))
        }
    }

    override fun fetchCursorFromDB(context: Context, section: String?, query: String?, limit: Int): Cursor {
        return if (query != null) {
            handbookDao.getCursorByQuery("%$query%", limit)
        } else {
            var sql = "Select * FROM types WHERE section = ?"
            var params: Array<String?> = arrayOf(section)
            if(limit != -1) {
                sql += "LIMIT ?"
                params = arrayOf(section, limit.toString())
            }
            handbookDao.getCursor(SimpleSQLiteQuery(sql, params))
        }
    }

    override suspend fun fetchDataFromAPI(context: Context, section: String?): List<TypeEntity> {

        // This check sits before the try, so a null section propagates as an exception instead of
        // becoming an empty list.
        if(section == null) throw Exception("section is null")
        try {
            val json = JrRequestHelper.getHandbookTypes(context, section)
            // asJsonArray and asJsonObject throw if the response or an element has another JSON
            // type; the catch below then returns an empty list.
            val jsonArray:JsonArray?  = json?.asJsonArray
            val list = ArrayList<TypeEntity>()
            jsonArray?.forEach {jsonElement ->
                list.add(TypeEntity(jsonElement.asJsonObject, section))
            }
            return list
        } catch (e: Exception) {
            e.printStackTrace()
            return ArrayList()
        }
    }

    /**
     * Not part of the interface: it counts through a raw query bound to section instead of the
     * DAO's section-based getCount, and context is unused.
     */
    fun isTableEmpty(context: Context, section: String): Boolean {
        val sql = "Select * FROM types WHERE section = ?"
        val params: Array<String> = arrayOf(section)
        val query = SimpleSQLiteQuery(sql, params)
        return handbookDao.getCount(query) == 0L
    }

    override fun isTableEmpty(section: String?): Boolean {
        return handbookDao.getCount(section!!) == 0L
    }

    override suspend fun deleteRecordsFromDB(section: String?): Int {
        return handbookDao.deleteAll(section!!)
    }

    override fun getCount(section: String?): Long {
        return handbookDao.getCount(section!!)
    }

    override fun getDefaultRecord(context: Context, section: String?): TypeEntity {
        return TypeEntity().apply {
            rowId = -1
            id = -1
            name = context.getString(R.string.title_all_types)
            this.section = section
        }
    }

    override fun getDefaultCursorRecord(context: Context, section: String?): Cursor {
        val matrixCursor = MatrixCursor(arrayOf("_id", "type_id", "type_name", "section"))
        // getDefaultRecord accepts a null section, but this cursor version needs a non-null one
        // for its section column.
        matrixCursor.addRow(arrayOf<Any>("-1", "-1", context.getString(R.string.title_all_types), section!!))
        return matrixCursor
    }


}
