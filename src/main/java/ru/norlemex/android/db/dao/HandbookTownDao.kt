package ru.norlemex.android.db.dao

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Query
import ru.norlemex.android.db.entities.handbook.TownEntity

/**
 * Towns point to regions through regionId.
 */
@Dao
interface HandbookTownDao : EntityBasedDao<TownEntity> {

    @Query("""
        select count(id) 
        from towns 
    """)
    fun getCount(): Long

    @Query("""
        delete 
        from towns
    """)
    fun deleteAll(): Int

    @Query("""
        select rowid as _id, * 
        from towns 
        order by name
    """)
    fun getCursor(): Cursor

    /**
     * The where clause compares town case-sensitively; collate nocase applies only to the
     * grouping, so names differing in case fall into one group.
     */
    @Query("""
        select regions.name as region , towns.name as town from towns
        left join regions on towns.regionId = regions.id
        where town = :name
        GROUP by town
        collate nocase
        limit 1;
    """)
    fun getFirstByName(name: String): TownEntity

    /**
     * Search results are ordered by size, while the full list is ordered by name.
     */
    @Query("""
        select rowid as _id, * 
        from towns 
        where name like :query
        order by size 
        limit :limit
    """)
    fun getCursorByQuery(query: String, limit: Int): Cursor

    @Query("""
        select *
        from towns 
        order by name
    """)
    fun getAll(): List<TownEntity>

    @Query("""
        select * 
        from towns 
        where name like :query
        order by name
        limit :limit
    """)
    fun getAllByQuery(query: String, limit: Int): List<TownEntity>

}
