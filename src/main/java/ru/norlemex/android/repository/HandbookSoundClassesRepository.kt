/*
 * Serves a handbook of sound classes for one sound type, read either from a local DAO or from the
 * network. The API path turns each element of a JSON array into an entity tagged with the
 * repository's soundTypeId. The database paths return either entities or a raw Cursor from the
 * same DAO. Both default-record methods build the same "all categories" row with id -1, one as an
 * entity and one as a cursor, so entity lists and cursor-backed views can both offer an unfiltered
 * choice.
 */
package ru.norlemex.android.repository

import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import ru.norlemex.android.R
import ru.norlemex.android.db.entities.handbook.SoundClassEntity
import ru.norlemex.android.fragments.handbooks.HandbookSoundClassDao
import ru.norlemex.android.network.JrRequestHelper
import ru.braremex.utils.DLog

class HandbookSoundClassesRepository(override var handbookDao: HandbookSoundClassDao,
                                     val soundTypeId: Long)
    : HandbookRepository<SoundClassEntity, HandbookSoundClassDao> {

    companion object {
        private val TAG = HandbookSoundClassesRepository::class.java.simpleName
    }

    /**
     * Any non-null query, even an empty one, is sent as %query% to the query variant; only a null
     * query falls back to the plain limited listing.
     */
    override suspend fun fetchDataFromDB(context: Context, section: String?, query: String?, limit: Int): List<SoundClassEntity> = query?.let {
        handbookDao.getAllByQuery("%$it%", limit)
    } ?: handbookDao.getAll(limit)

    override fun fetchCursorFromDB(context: Context, section: String?, query: String?, limit: Int): Cursor = query?.let {
        handbookDao.getCursorByQuery("%$it%", limit)
    } ?: handbookDao.getCursor(limit)

    override suspend fun fetchDataFromAPI(context: Context, section: String?): List<SoundClassEntity> {
        try {
            // An exception from the request or the parsing is caught below and returns an empty
            // list, so callers see a failure the same way as an empty response.
            val json = JrRequestHelper.getHandbookSoundClasses(context, soundTypeId)
            DLog.d(TAG, "json $json")
            val list: ArrayList<SoundClassEntity> = ArrayList()
            json?.let {
                // A null response, or one that is not a JSON array, also yields an empty list.
                if (it.isJsonArray) {
                    it.asJsonArray.forEach {element ->
                        list.add(SoundClassEntity(element, soundTypeId))
                    }
                }
            }

            return list
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ArrayList()
    }

    override suspend fun deleteRecordsFromDB(section: String?): Int {
        return handbookDao.deleteAll()
    }

    // "All categories" entry with row id and id of -1
    override fun getDefaultRecord(context: Context, section: String?) = SoundClassEntity().apply {
        rowId = -1
        soundTypeId = this@HandbookSoundClassesRepository.soundTypeId
        id = -1
        name = context.getString(R.string.title_all_categories)
    }

    override fun isTableEmpty(section: String?) = handbookDao.getCount() == 0L

    override fun getCount(section: String?) = handbookDao.getCount()

    override fun getDefaultCursorRecord(context: Context, section: String?): Cursor {
        // These columns mirror the fields set in getDefaultRecord; _id is the row-id column name
        // that Android cursor adapters expect.
        val matrixCursor = MatrixCursor(arrayOf("_id",
                "type_id",
                "class_id",
                "class_name"))
        // The ids go in as the string "-1" while soundTypeId stays a Long, which matches the -1
        // ids on the default entity.
        matrixCursor.addRow(arrayOf<Any>("-1", soundTypeId, "-1", context.getString(R.string.title_all_categories)))
        return matrixCursor
    }
}
