/*
 * Saves searches per section. Inserts replace conflicting rows, delete removes by primary key, and
 * getAll lists a section's searches by title and suspends in a coroutine.
 */
package ru.norlemex.android.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.norlemex.android.db.entities.SearchEntity

@Dao
interface SearchDao : BaseDao<SearchEntity> {

    /**
     * Replaces the row with the same section and params_hash (the table's UNIQUE rule).
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: SearchEntity): Long

    @Delete
    fun delete(entity: SearchEntity): Int

    @Query("""
        select * from search where section = :section order by title asc
    """)
    suspend fun getAll(section: String): List<SearchEntity>

    @Query("""
        select count(title) from search where section = :section
    """)
    /**
     * count(title) skips rows with a null title, so it can be lower than the size of getAll.
     */
    fun getCount(section: String): Long

    /**
     * Applies the same REPLACE rule as insert, row by row, and returns the rowids in input order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMany(entities: List<SearchEntity>): List<Long>

}
