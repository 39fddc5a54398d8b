/*
 * Loads the colour handbook from the network into ColorEntity objects and caches and reads it
 * through ColorsDao, as a list, a Cursor or a row count. fetchDataFromAPI never throws: any
 * failure gives an empty list, which a caller cannot tell apart from an empty reply.
 * getDefaultCursorRecord builds, without the database, a one-row cursor that stands for "all
 * colours", with the id -1 in both id columns.
 */
package ru.norlemex.android.repository

import android.app.Application
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import com.google.gson.JsonElement
import ru.norlemex.android.R
import ru.norlemex.android.db.JrDatabase
import ru.norlemex.android.db.dao.ColorsDao
import ru.norlemex.android.db.entities.handbook.ColorEntity
import ru.norlemex.android.network.JrRequestHelper
import ru.braremex.utils.DLog

class ColorsRepository(application: Application) {
    lateinit var colorsDao: ColorsDao

    init {
        this.colorsDao = JrDatabase.getInstance(application).colorsDao()
    }

    suspend fun fetchDataFromAPI(context: Context): List<ColorEntity> {
        return try {
            DLog.d(TAG, "fetchDataFromAPI")
            // A reply that is not an array fails inside the request, and that is caught below. A
            // null result yields an empty list.
            val json = JrRequestHelper.getHandbookColors(context)
            DLog.d(TAG, "json $json")

            val data = ArrayList<ColorEntity>()
            if (json != null) {
                for (element in json.asJsonArray) {
                    // Each array element becomes one ColorEntity, so the list keeps the order of
                    // the reply.
                    data.add(ColorEntity(element as JsonElement))
                }
            }

            return data
        } catch (e: Exception) {
            e.printStackTrace()
            ArrayList<ColorEntity>()
        }
    }

    fun fetchDataFromDB(): List<ColorEntity> {
        DLog.d(TAG, "fetchDataFromDB")

        return colorsDao.getAll()
    }

    fun fetchCursorFromDB(): Cursor {
        DLog.d(TAG, "fetchCursorFromDB")

        return colorsDao.getCursor()
    }

    fun isTableEmpty(): Boolean {
        DLog.d(TAG, "isTableEmpty")

        // The DAO count is a Long, hence the comparison with 0L.
        return colorsDao.getCount() == 0L
    }

    fun insertMany(entities: List<ColorEntity>) {
        colorsDao.insertMany(entities)
    }

    fun getDefaultCursorRecord(context: Context, section: String?) : Cursor {

        // Android cursor adapters need a column named "_id".
        val columns = arrayOf("_id", "color_id", "color_name")
        val cursor = MatrixCursor(columns)
        // The values are strings; the -1 ids mark this row as the "all colours" choice.
        cursor.addRow(arrayOf("-1",
                "-1",
                context.getString(R.string.title_all_colors)))

        return cursor
    }


    companion object {
        private val TAG = ColorsRepository::class.java.simpleName
    }
}
