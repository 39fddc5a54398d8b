/*
 * Reads and reloads the colors handbook. insertMany bulk-loads rows, getAll and getCursor list
 * them by color_id, getCount and deleteAll support a reload, and getEntity finds one color by
 * name.
 */
package ru.norlemex.android.db.dao

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.norlemex.android.db.entities.handbook.ColorEntity

@Dao
interface ColorsDao : BaseDao<ColorEntity> {

    @Query("""
        select * from colors order by color_id asc
    """)
    fun getAll(): List<ColorEntity>

    @Query("""
        select count(color_id) from colors
    """)
    fun getCount(): Long

    /**
     * ABORT makes a conflicting row throw, and Room runs the list insert in one transaction, so no
     * row of the failed batch is kept.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertMany(entities: List<ColorEntity>): List<Long>

    /**
     * _id is the column name CursorAdapter requires.
     */
    @Query("""
        select _id, color_id, color_name
        from colors
        order by color_id asc
    """)
    fun getCursor(): Cursor

    @Query("delete from colors")
    fun deleteAll(): Int

    /**
     * Returns null when no color has this exact name.
     */
    @Query("select * from colors where color_name = :name limit 1")
    fun getEntity(name: String): ColorEntity?

}
