/*
 * Gives whole-table access to towns. It offers a count, a delete of everything, alphabetic cursor
 * and list reads, an exact case-insensitive lookup by name and LIKE searches, while writes come
 * from EntityBasedDao.
 */
package ru.norlemex.android.db.dao

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Query
import ru.norlemex.android.db.entities.handbook.TownEntity

@Dao
interface HandbookTownDao : EntityBasedDao<TownEntity> {

    @Query("""
        select count(town_id) 
        from towns 
    """)
    fun getCount(): Long

    @Query("""
        delete 
        from towns
    """)
    /**
     * Clears every town and leaves regions untouched.
     */
    fun deleteAll(): Int

    @Query("""
        select rowid as _id, * 
        from towns 
        order by town_name
    """)
    fun getCursor(): Cursor

    /**
     * collate nocase makes the name match ignore the case of ASCII letters.
     */
    @Query("""
        select * from towns
        where town_name = :name
        collate nocase
        limit 1
    """)
    /**
     * Returns null when no town matches; with several matches, which one comes first is not fixed.
     */
    fun getFirstByName(name: String): TownEntity?

    @Query("""
        select rowid as _id, * 
        from towns 
        where town_name like :query
        order by town_name 
        limit :limit
    """)
    /**
     * Unlike getFirstByName, LIKE here uses the wildcards the caller adds, and limit caps the rows
     * after sorting.
     */
    fun getCursorByQuery(query: String, limit: Int): Cursor

    @Query("""
        select *
        from towns 
        order by town_name
    """)
    /**
     * Returns every town with no limit, sorted by town_name.
     */
    fun getAll(): List<TownEntity>

    @Query("""
        select * 
        from towns 
        where town_name like :query
        order by town_name
        limit :limit
    """)
    fun getAllByQuery(query: String, limit: Int): List<TownEntity>

}
