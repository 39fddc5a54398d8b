/*
 * Joins regions and towns for place lookup. Regions come back as cursors or RegionEntity rows, and
 * towns as PlaceModel, whose aliases id, name_, regionName and regionId and the constant type
 * 'town' fill the model. Joined town reads use an inner join, so a town whose region_id has no
 * region row is left out of results and counts. Every insert here uses IGNORE.
 */
package ru.norlemex.android.db.dao

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.norlemex.android.db.entities.handbook.RegionEntity
import ru.norlemex.android.db.entities.handbook.TownEntity
import ru.norlemex.android.models.PlaceModel

@Dao
interface HandbookPlaceDao : BaseDao<PlaceModel> {

    @Query("select rowid as _id, * from regions order by region_name asc")
    fun getCursor(): Cursor

    @Query("select count(region_id) from regions")
    fun getRegionsCount(): Long

    /**
     * Because of the inner join, this counts only towns whose region is present, which can differ
     * from the raw row count of towns.
     */
    @Query("select count(towns.town_id) from towns inner join regions on regions.region_id = towns.region_id")
    fun getPlacesCount(): Long

    /**
     * Removes regions only; towns stay, but they drop out of joined reads until matching regions
     * are inserted again.
     */
    @Query("delete from regions")
    fun deleteAllRegions(): Int

    @Query("delete from towns")
    fun deleteAllTowns(): Int

    /**
     * Has no order by, so rows come in storage order, unlike getAllRegionsByQuery.
     */
    @Query("select rowid as _id, * from regions where region_name like :query limit :limit")
    fun getCursorByQuery(query: String, limit: Int): Cursor

    /**
     * The aliases fill PlaceModel, and distinct folds repeated towns into one. SQLite accepts the
     * name_ alias in WHERE.
     */
    @Query("select distinct towns.town_id as id, towns.town_name as name_, regions.region_name as regionName, towns.region_id as regionId, 'town' as type " +
            "from towns inner join regions on regions.region_id = towns.region_id " +
            "where name_ like :query " +
            "order by name_ asc " +
            "limit :limit")
    fun getPlacesByQuery(query: String, limit: Int): List<PlaceModel>

    @Query("select distinct towns.town_id as id, towns.town_name as name_, regions.region_name as regionName, towns.region_id as regionId, 'town' as type " +
            "from towns inner join regions on regions.region_id = towns.region_id " +
            "order by name_ asc")
    /**
     * Has no limit, so every joined town is loaded at once.
     */
    fun getPlaces(): List<PlaceModel>

    /**
     * IGNORE keeps the existing row on a conflict and returns -1.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertRegion(entity: RegionEntity): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertTown(entity: TownEntity): Long

    /**
     * Empty when the town does not belong to regionId, because the join ties towns.region_id to
     * that region.
     */
    @Query("""
        select distinct towns.town_id as id, towns.town_name as name_, regions.region_name as regionName, towns.region_id as regionId, 'town' as type
        from towns inner join regions on regions.region_id = towns.region_id
        where regions.region_id = :regionId
        and towns.town_id = :townId
        order by name_ asc
    """)
    fun getPlacesById(regionId: Long, townId: Long): List<PlaceModel>

    @Query("select * from regions order by region_name")
    fun getAllRegions(): List<RegionEntity>

    @Query("""
        select * from 
        regions where region_name like :query
        order by region_name
        limit :limit
    """)
    /**
     * query reaches LIKE unchanged, so callers add the wildcards.
     */
    fun getAllRegionsByQuery(query: String, limit: Int): List<RegionEntity>

    @Query("""
        select town_id as id, town_name as name_, region_id as regionId, 'town' as type from
        towns where town_name in (:query)
        order by town_name
    """)
    /**
     * Room expands the list into in (?, ?, …) for exact name matches, not LIKE. There is no join,
     * so towns without a region are included and regionName is not selected. An empty list matches
     * nothing.
     */
    fun getTownsByQueryIN(query: List<String>): List<PlaceModel>

    /**
     * IGNORE applies per row; a skipped entry gets -1 at its position in the returned list.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertRegions(entities: List<RegionEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertTowns(entities: List<TownEntity>): List<Long>
}
