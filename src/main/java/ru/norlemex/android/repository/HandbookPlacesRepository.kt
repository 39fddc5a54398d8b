/*
 * Loads the place handbook (regions and towns) from the network, stores it through
 * HandbookPlaceDao and reads it back as models or cursors. Network data is flattened into one list
 * of PlaceModel tagged by type. insertRecordsInDB then splits that list back by type into region
 * and town entities, which are inserted separately. Reads take optional search text, and without
 * it the whole place set is returned. A record with id -1, built in memory, stands for the "all
 * towns" entry in both model and cursor form.
 */
package ru.norlemex.android.repository

import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.provider.BaseColumns
import com.google.gson.JsonArray
import ru.norlemex.android.R
import ru.norlemex.android.db.dao.HandbookPlaceDao
import ru.norlemex.android.db.entities.handbook.RegionEntity
import ru.norlemex.android.db.entities.handbook.TownEntity
import ru.norlemex.android.models.PlaceModel
import ru.norlemex.android.network.JrRequestHelper
import ru.braremex.utils.DLog

class HandbookPlacesRepository(override var handbookDao: HandbookPlaceDao) : HandbookRepository<PlaceModel, HandbookPlaceDao> {

    /**
     * A non-null query such as "mos" becomes "%mos%", so it matches anywhere in a name, and is
     * passed with limit. With a null query, limit is not applied and every place is returned.
     */
    override suspend fun fetchDataFromDB(context: Context, section: String?, query: String?, limit: Int): List<PlaceModel> {
        if (query != null) {
            val q = "%$query%"
            DLog.d(TAG, "q $q")
            return handbookDao.getPlacesByQuery(q, limit)
        }
        return handbookDao.getPlaces()
    }

    fun fetchPlacesByIdFromDB(regionId: Long, townId: Long): List<PlaceModel> {
        return handbookDao.getPlacesById(regionId, townId)
    }

    fun fetchTownsByQueryINFromDB(list: List<String>): List<PlaceModel> {
        return handbookDao.getTownsByQueryIN(list)
    }

    /**
     * Uses the same query handling as fetchDataFromDB but returns a Cursor instead of models. The
     * caller owns the cursor and has to close it.
     */
    override fun fetchCursorFromDB(context: Context, section: String?, query: String?, limit: Int): Cursor {
        if (query != null) {
            val q = "%$query%"
            return handbookDao.getCursorByQuery(q, limit)
        }
        return handbookDao.getCursor()
    }

    /**
     * Both requests run before any parsing, so a failure in either one reaches the catch. Models
     * built before an exception are still returned, so the list may hold regions but only some or
     * none of the towns.
     */
    override suspend fun fetchDataFromAPI(context: Context, section: String?): MutableList<PlaceModel> {
        DLog.d(TAG, "fetchDataFromAPI")
        val result: MutableList<PlaceModel> = ArrayList()
        try {
            val regions: JsonArray? = JrRequestHelper.getHandbookRegions(context)
            val towns: JsonArray? = JrRequestHelper.getHandbookTowns(context, -1L)
            if (regions != null && regions.size() > 0) {
                regions.forEach {
                    val regionEntity = RegionEntity(it)
                    val model = PlaceModel()
                    model.id = regionEntity.id
                    model.name = regionEntity.name
                    model.type = "region"
                    result.add(model)
                }
            }
            if (towns != null && towns.size() > 0) {
                towns.forEach{
                    val townEntity = TownEntity(it)
                    val model = PlaceModel()
                    model.id = townEntity.id
                    model.name = townEntity.name
                    // Only towns carry a region id, and region models leave regionId at its
                    // default.
                    model.regionId = townEntity.regionId
                    model.type = "town"
                    result.add(model)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    override suspend fun deleteRecordsFromDB(section: String?): Int {
        return 0
    }

    /**
     * Overrides the interface default because places are split across region and town inserts.
     * Entries whose type matches neither enum value are dropped. The returned ids list the region
     * inserts first, then the town inserts.
     */
    override suspend fun insertRecordsInDB(list: List<PlaceModel>): List<Long> {
        val result = mutableListOf<Long>()
        val regions = list.filter { it.type == PlaceModel.PlaceType.REGION.value }
                .map{ RegionEntity(it.id, it.name)}
        result.addAll(handbookDao.insertRegions(regions))
        val towns = list.filter { it.type == PlaceModel.PlaceType.TOWN.value }
                .map{TownEntity(it.id, it.name).apply { this.regionId = it.regionId } }
        result.addAll(handbookDao.insertTowns(towns))
        return result
    }

    override fun isTableEmpty(section: String?): Boolean {
        return handbookDao.getPlacesCount() == 0L
    }

    override fun getCount(section: String?): Long {
        return handbookDao.getPlacesCount()
    }

    /**
     * Built in memory on each call and never read from the database. Its id of -1 marks the entry
     * that stands for all towns rather than a real place.
     */
    override fun getDefaultRecord(context: Context, section: String?): PlaceModel {
        return PlaceModel().apply {
            id = -1L
            name = "Все города"
            type = "town"
        }
    }

    /**
     * Builds a one-row cursor for the same -1 entry. Every value is a string, and region_name
     * holds the text "null" rather than SQL NULL. _ID is filled because Android cursor adapters
     * require an _id column.
     */
    override fun getDefaultCursorRecord(context: Context, section: String?): Cursor {
        val cursor: MatrixCursor = MatrixCursor(arrayOf(BaseColumns._ID,
                "id",
                "name",
                "region_name",
                "type"))
        cursor.addRow(arrayOf("-1", "-1", context.getString(R.string.title_all_towns), "null", "town"))
        return cursor
    }

    companion object{
        const val TAG = "HandbookPlacesRepository"
    }
}
