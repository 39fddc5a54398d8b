package ru.norlemex.android.db.dao

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.norlemex.android.db.entities.handbook.RegionEntity
import ru.norlemex.android.db.entities.handbook.TownEntity
import ru.norlemex.android.models.PlaceModel

/**
 * Typed as BaseDao<PlaceModel> for the raw-query helpers; its reads span the regions and towns
 * tables.
 */
@Dao
interface HandbookPlaceDao : BaseDao<PlaceModel> {

    @Query("select rowid as _id, * from regions order by name asc")
    fun getCursor(): Cursor

    @Query("select count(id) from regions")
    fun getRegionsCount(): Long

    /**
     * Because of the inner join, towns whose regionId matches no region are not counted.
     */
    @Query("select count(towns.id) from towns inner join regions on regions.id = towns.regionId")
    fun getPlacesCount(): Long

    @Query("delete from regions")
    fun deleteAllRegions(): Int

    @Query("delete from towns")
    fun deleteAllTowns(): Int

    @Query("select rowid as _id, * from regions where name like :query limit :limit")
    fun getCursorByQuery(query: String, limit: Int): Cursor

    /**
     * The rName and tName aliases fill PlaceModel, and distinct folds repeated region/town name
     * pairs into one. SQLite accepts the tName alias in WHERE.
     */
    @Query("select distinct regions.name as rName, towns.name as tName " +
            "from towns inner join regions on regions.id = towns.regionId " +
            "where tName like :query " +
            "order by tName asc " +
            "limit :limit")
    fun getPlacesByQuery(query: String, limit: Int): List<PlaceModel>

    @Query("select distinct regions.name as rName, towns.name as tName " +
            "from towns inner join regions on regions.id = towns.regionId " +
            "order by tName asc")
    fun getPlaces(): List<PlaceModel>

    /**
     * IGNORE: an existing key keeps the old row and -1 is returned.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertRegion(entity: RegionEntity): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertTown(entity: TownEntity): Long

    /**
     * Empty when the town does not belong to regionId, because the join ties towns.regionId to
     * that region.
     */
    @Query("""
        select distinct regions.name as rName, towns.name as tName
        from towns inner join regions on regions.id = towns.regionId
        where regions.id = :regionId
        and towns.id = :townId
        order by tName asc
    """)
    fun getPlacesById(regionId: Long, townId: Long): List<PlaceModel>

    @Query("select * from regions order by name")
    fun getAllRegions(): List<RegionEntity>

    @Query("""
        select * from 
        regions where name like :query
        order by name
        limit :limit
    """)
    fun getAllRegionsByQuery(query: String, limit: Int): List<RegionEntity>

    @Query("""
        select * from
        towns where name in (:query)
        order by name
    """)
    /**
     * Matches exact names only, not patterns; an empty list yields no rows.
     */
    fun getTownsByQueryIN(query: List<String>): List<PlaceModel>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertRegions(entities: List<RegionEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertTowns(entities: List<TownEntity>): List<Long>
}
