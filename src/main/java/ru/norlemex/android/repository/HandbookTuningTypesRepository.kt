/*
 * Serves tuning type handbook records for one tuning category, from the local DAO as entities or a
 * Cursor, or from the network. A non-null query is wrapped in % on both sides and passed with
 * limit; otherwise limit still goes to the plain getAll and getCursor calls. Network results are
 * parsed from a JSON array, and each entity is built with the repository's tuningCategoryId. The
 * section argument is ignored in every method.
 */
package ru.norlemex.android.repository

import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor

import ru.norlemex.android.R
import ru.norlemex.android.db.dao.HandbookTuningTypeDao
import ru.norlemex.android.db.entities.handbook.TuningTypeEntity
import ru.norlemex.android.network.JrRequestHelper
import ru.braremex.utils.DLog

class HandbookTuningTypesRepository(override var handbookDao: HandbookTuningTypeDao,
                                    val tuningCategoryId: Long) : HandbookRepository<TuningTypeEntity, HandbookTuningTypeDao> {

    override suspend fun fetchDataFromDB(context: Context, section: String?, query: String?, limit: Int): List<TuningTypeEntity> {
        return if (query != null) {
            handbookDao.getAllByQuery("%$query%", limit)
        } else handbookDao.getAll(limit)
    }

    override fun fetchCursorFromDB(context: Context, section: String?, query: String?, limit: Int): Cursor {
        return if (query != null) {
            handbookDao.getCursorByQuery("%$query%", limit)
        } else handbookDao.getCursor(limit)
    }

    override suspend fun fetchDataFromAPI(context: Context, section: String?): List<TuningTypeEntity> {

        // Request and parse errors are caught and reported as an empty list.
        try {
            val json = JrRequestHelper.getHandbookTuningTypes(context, tuningCategoryId)
            DLog.d(TAG, "json $json")
            val list = ArrayList<TuningTypeEntity>()

            // A null or non-array response yields an empty list; the inner lambda parameter
            // shadows the outer jsonElement, so each entity is built from an array element.
            json?.let {jsonElement ->
                if(jsonElement.isJsonArray) {
                    jsonElement.asJsonArray.forEach {jsonElement ->
                        list.add(TuningTypeEntity(jsonElement, tuningCategoryId))
                    }
                }
            }
            return list
        } catch (e: Exception) {
            e.printStackTrace()
            return ArrayList()
        }
    }

    override suspend fun deleteRecordsFromDB(section: String?): Int {
        return handbookDao.deleteAll()
    }

    override fun getDefaultRecord(context: Context, section: String?): TuningTypeEntity {
        return TuningTypeEntity().apply {
            rowId = -1
            // The qualified this is needed because the entity has its own tuningCategoryId; unlike
            // the -1 row and type ids, the placeholder carries the real category id.
            tuningCategoryId = this@HandbookTuningTypesRepository.tuningCategoryId
            id = -1
            name = context.getString(R.string.title_all_types)
        }
    }

    override fun isTableEmpty(section: String?): Boolean {
        return handbookDao.getCount() == 0L
    }

    override fun getCount(section: String?): Long {
        return handbookDao.getCount()
    }

    override fun getDefaultCursorRecord(context: Context, section: String?): Cursor {
        val matrixCursor = MatrixCursor(arrayOf("_id", "category_id", "type_id", "type_name"))
        // The id columns hold the string "-1" while the category column holds the Long
        // tuningCategoryId, matching getDefaultRecord.
        matrixCursor.addRow(arrayOf<Any>("-1", tuningCategoryId, "-1", context.getString(R.string.title_all_types)))
        return matrixCursor
    }

    companion object {
        private const val TAG = "HandbookTuningTypesRepository"
    }

}
