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
        select * from colors order by id asc
    """)
    fun getAll(): List<ColorEntity>

    @Query("""
        select count(id) from colors
    """)
    fun getCount(): Long

    /**
     * ABORT: one duplicate key fails the whole batch; on success the rowids come back in input
     * order.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertMany(entities: List<ColorEntity>): List<Long>

    /**
     * cursor_id is exposed as _id, the column name CursorAdapter requires.
     */
    @Query("""
        select cursor_id as _id, id, name 
        from colors
        order by id asc
    """)
    fun getCursor(): Cursor

    @Query("delete from colors")
    fun deleteAll(): Int

    @Query("select * from colors where name = :name limit 1")
    fun getEntity(name: String): ColorEntity

}
