/*
 * Serves a handbook of sound sizes for one sound type, taken from a local DAO or fetched from the
 * network. Network results are built from a JSON array, and every element becomes an entity
 * stamped with the repository's soundTypeId. Database reads come back either as entities or as a
 * Cursor, both limited by the caller's limit. An "all sizes" record with id -1 is offered both as
 * an entity and as a one-row cursor, so either kind of view can show an unfiltered option.
 */
package ru.norlemex.android.repository

import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import ru.norlemex.android.R
import ru.norlemex.android.db.dao.HandbookSoundSizeDao
import ru.norlemex.android.db.entities.handbook.SoundSizeEntity
import ru.norlemex.android.network.JrRequestHelper
import ru.braremex.utils.DLog

class HandbookSoundSizesRepository(override var handbookDao: HandbookSoundSizeDao,
                                   val soundTypeId: Long)
    : HandbookRepository<SoundSizeEntity,HandbookSoundSizeDao> {

    companion object {
        private val TAG = HandbookSoundSizesRepository::class.java.simpleName
    }

    /**
     * A null query uses the unfiltered DAO call; any other value, including an empty string, is
     * wrapped as %query% and passed to the query call.
     */
    override suspend fun fetchDataFromDB(context: Context, section: String?, query: String?, limit: Int): List<SoundSizeEntity> = query?.let {
        handbookDao.getAllByQuery("%$it%", limit)
    } ?: handbookDao.getAll(limit)

    override fun fetchCursorFromDB(context: Context, section: String?, query: String?, limit: Int): Cursor = query?.let {
        handbookDao.getCursorByQuery("%$it%", limit)
    } ?: handbookDao.getCursor(limit)

    override suspend fun fetchDataFromAPI(context: Context, section: String?): List<SoundSizeEntity> {
        try {
            // Failures from this request or from building entities are caught below and end in an
            // empty list, the same result as an empty reply.
            val json = JrRequestHelper.getHandbookSoundSizes(context, soundTypeId)
            DLog.d(TAG, "json $json")
            val list: ArrayList<SoundSizeEntity> = ArrayList()
            json?.let {
                // If the response is null or is not a JSON array, the list is returned empty.
                if (it.isJsonArray) {
                    it.asJsonArray.forEach {
                        element -> list.add(SoundSizeEntity(element, soundTypeId))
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

    // "All sizes" entry with row id and id of -1
    override fun getDefaultRecord(context: Context, section: String?) = SoundSizeEntity().apply {
        rowId = -1
        soundTypeId = this@HandbookSoundSizesRepository.soundTypeId
        id = -1
        name = context.getString(R.string.title_all_sizes)
    }

    override fun isTableEmpty(section: String?) = handbookDao.getCount() == 0L

    override fun getCount(section: String?) = handbookDao.getCount()

    override fun getDefaultCursorRecord(context: Context, section: String?): Cursor {
        // The column set matches the default entity's fields, and _id is the name Android cursor
        // adapters need for row ids.
        val matrixCursor = MatrixCursor(arrayOf("_id",
                "type_id",
                "size_id",
                "size_name"))
        // The two -1 ids are stored as strings next to the Long soundTypeId, matching the -1 ids
        // that getDefaultRecord sets.
        matrixCursor.addRow(arrayOf<Any>("-1", soundTypeId, "-1", context.getString(R.string.title_all_sizes)))
        return matrixCursor
    }
}
