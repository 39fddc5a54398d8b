/*
 * Serves handbook models of one mark within a section, with the mark id fixed when the repository
 * is built and applied to every DAO call and network request. Reads return entity lists or
 * cursors, filtered by search text when given. The API path turns the JSON array into entities,
 * logging each element and each result. Counting, emptiness checks and deletion are all limited to
 * that mark, and the default-record methods supply an "all models" row.
 */
package ru.norlemex.android.repository

import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import com.google.gson.JsonArray
import ru.norlemex.android.R
import ru.norlemex.android.db.dao.HandbookModelsDao
import ru.norlemex.android.db.entities.handbook.HandbookModelEntity
import ru.norlemex.android.network.JrRequestHelper
import ru.braremex.utils.DLog

class HandbookModelsRepository(
    override var handbookDao: HandbookModelsDao,
    val markId: Long) :
    HandbookRepository<HandbookModelEntity, HandbookModelsDao>
{

    override suspend fun fetchDataFromDB(
        context: Context,
        section: String?,
        query: String?,
        limit: Int
    ): List<HandbookModelEntity> {
        // Only searches use limit; the full list for the mark is unbounded. The query is passed as
        // "%query%".
        return if (query != null) handbookDao.getAllByQuery(section!!, markId, "%$query%", limit)
        else handbookDao.getAll(section!!, markId)
    }

    override fun fetchCursorFromDB(
        context: Context,
        section: String?,
        query: String?,
        limit: Int
    ): Cursor
    {
        return if (query != null) handbookDao.getCursorByQuery(section!!, markId, "%$query%", limit)
        else handbookDao.getCursor(section!!, markId)
    }

    override suspend fun fetchDataFromAPI(
        context: Context,
        section: String?
    ): List<HandbookModelEntity>{
        // section!! is inside the try, so a null section, a failed request or a bad element all
        // give an empty list.
        return try {
            val json: JsonArray? = JrRequestHelper.getHandbookModels(context, markId, section!!)
            DLog.d("HandbookModelsRepository", "json $json")
            val list = mutableListOf<HandbookModelEntity>()
            json?.forEach {
                DLog.d("HandbookModelsRepository", "element $it")
                val entity = HandbookModelEntity(it, section)
                DLog.d("HandbookModelsRepository", "entity $entity")
                list.add(entity)
            }
            list
        } catch (e: Exception) {
            e.printStackTrace()
            arrayListOf()
        }
    }

    override suspend fun insertRecordsInDB(list: List<HandbookModelEntity>): List<Long> {
        // Only delegates to the inherited implementation and adds no behaviour.
        return super.insertRecordsInDB(list)
    }

    override fun getDefaultRecord(context: Context, section: String?): HandbookModelEntity {
        return HandbookModelEntity().apply {
            rowId = -1
            // Inside apply this assigns the entity's markId, not the repository's constructor
            // value, so the default row always has mark -1.
            markId = -1
            id = -1
            name = context.getString(R.string.title_all_models)
            this.section = section
        }
    }

    override fun isTableEmpty(section: String?): Boolean {
        return handbookDao.getCount(section!!, markId) == 0L
    }

    /**
     * Removes only this section's rows for markId, leaving other marks' models in place.
     */
    override suspend fun deleteRecordsFromDB(section: String?): Int {
        DLog.d(TAG, "deleteRecordsFromDB")
        return handbookDao.deleteAll(section!!, markId)
    }

    override fun getCount(section: String?): Long {
        return handbookDao.getCount(section!!, markId)
    }

    override fun getDefaultCursorRecord(context: Context, section: String?): Cursor
    {
        // Cells follow the column order: _id, mark_id and model_id are all "-1", then the title
        // and the section, which must not be null.
        return MatrixCursor(arrayOf("_id", "mark_id", "model_id", "model_name", "section")).apply {
            addRow(arrayOf("-1", "-1", "-1", context.getString(R.string.title_all_models), section!!))
        }
    }

    companion object
    {
        private const val TAG = "HandbookModelsRepository"
    }
}
