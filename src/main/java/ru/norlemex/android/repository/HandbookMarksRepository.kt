/*
 * Serves handbook marks for one section, from the local database or from the network. For some
 * sections the unfiltered list is grouped: two DAO result sets are joined around a separator
 * entity built by getTitleRecord. Searches skip that grouping. Network errors are absorbed into an
 * empty list. The default-record methods supply an "all marks" row as an entity and as a cursor.
 */
package ru.norlemex.android.repository

import android.app.Application
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import com.google.gson.JsonArray
import ru.norlemex.android.R
import ru.norlemex.android.application.App
import ru.norlemex.android.db.JrDatabase
import ru.norlemex.android.db.dao.HandbookMarksDao
import ru.norlemex.android.db.entities.handbook.HandbookMarkEntity
import ru.norlemex.android.network.JrRequestHelper
import ru.braremex.utils.DLog

class HandbookMarksRepository(application: Application):
    HandbookRepository<HandbookMarkEntity, HandbookMarksDao> {

    override var handbookDao = JrDatabase.getInstance(application).handbookMarksDao()

    override suspend fun fetchDataFromDB(
        context: Context,
        section: String?,
        query: String?,
        limit: Int
    ): List<HandbookMarkEntity> {

        // A search skips the grouped ordering below and is the only list path that applies limit.
        // The text is passed as "%text%".
        if (query != null) return handbookDao.getAllByQuery(section!!, "%$query%", limit)
        // && binds tighter than ||, so "cars" and "parts_auto" always take the grouped path, while
        // "power" does so only when App.isQx9App() is false. Every other section falls through to
        // getAll.
        if (section == "cars"
            || section == "parts_auto"
            || section == "power" && !App.isQx9App()
        )
        {
            // Japanese marks first, then a title row, then all other marks
            val list = arrayListOf<HandbookMarkEntity>()
            list.addAll(handbookDao.getJapanMarks(section!!))
            // The separator is a synthetic entity with ids -1 placed between the two DAO results,
            // so list positions do not map one-to-one to table rows.
            list.add(getTitleRecord(context!!, section))
            list.addAll(handbookDao.getNotJapanMarks(section))
            return list
        }
        else return handbookDao.getAll(section!!)
    }

    override fun fetchCursorFromDB(
        context: Context,
        section: String?,
        query: String?,
        limit: Int
    ): Cursor
    {
        // Only the query path is limited; the unfiltered cursor returns all of the section's
        // marks.
        return if (query != null) handbookDao.getCursorByQuery(section!!, "%$query%", limit)
        else handbookDao.getCursor(section!!)
    }

    override suspend fun fetchDataFromAPI(
        context: Context,
        section: String?
    ): List<HandbookMarkEntity> {

        // section!! is inside the try, so a null section or a failed request returns an empty
        // list. A null array also leaves the list empty.
        return try {
            val array: JsonArray? = JrRequestHelper.getHandbookMarks(context, section!!)
            val list = mutableListOf<HandbookMarkEntity>()
            DLog.d("HandbookMarksRepository", "json $array")
            array?.forEach { el ->
                list.add(
                    HandbookMarkEntity(el, section)
                )
            }
            list
        } catch (e: Exception) {
            e.printStackTrace()
            arrayListOf()
        }
    }

    override fun getDefaultRecord(context: Context, section: String?): HandbookMarkEntity {
         return HandbookMarkEntity().apply {
            rowId = -1
            id = -1
            this.section = section
            idCountry = -1
            name = context.getString(R.string.title_all_marks)
         }
    }

    /**
     * Shares the -1 ids of getDefaultRecord but sets idCountry to 2 and uses a different title
     * string.
     */
    fun getTitleRecord(context: Context, section: String?): HandbookMarkEntity {
        return HandbookMarkEntity().apply {
            rowId = -1
            id = -1
            this.section = section
            idCountry = 2
            name = context.getString(R.string.title_marks_by_qx9)
        }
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

    override fun getDefaultCursorRecord(context: Context, section: String?): Cursor
    {
        // Unlike the category default cursor, this one has no section column; it holds only the -1
        // ids and the "all marks" title.
        return MatrixCursor(arrayOf("_id", "mark_id", "mark_name")).apply { addRow(arrayOf("-1", "-1", context.getString(
            R.string.title_all_marks))) }
    }
}
