/*
 * Gives whole-table access to regions: a count, a delete of everything, an alphabetic cursor and
 * list, and a LIKE search capped by a limit. Writes come from EntityBasedDao.
 */
package ru.norlemex.android.db.dao

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Query
import ru.norlemex.android.db.entities.handbook.RegionEntity

@Dao
interface HandbookRegionDao : EntityBasedDao<RegionEntity> {

    @Query("""
        select count(region_id) 
        from regions 
    """)
    fun getCount(): Long

    @Query("""
        delete 
        from regions
    """)
    /**
     * Towns are left alone; joined town reads in HandbookPlaceDao then skip them until regions are
     * loaded again.
     */
    fun deleteAll(): Int

    @Query("""
        select rowid as _id, * 
        from regions 
        order by region_name
    """)
    fun getCursor(): Cursor

    @Query("""
        select rowid as _id, * 
        from regions 
        where region_name like :query
        order by region_name asc
        limit :limit
    """)
    /**
     * query is handed to LIKE unchanged, so callers add the wildcards; limit caps the rows after
     * sorting.
     */
    fun getCursorByQuery(query: String, limit: Int): Cursor

    @Query("""
        select *
        from regions 
        order by region_name
    """)
    fun getAll(): List<RegionEntity>

    @Query("""
        select * 
        from regions 
        where region_name like :query
        order by region_name asc
        limit :limit
    """)
    fun getAllByQuery(query: String, limit: Int): List<RegionEntity>
}
