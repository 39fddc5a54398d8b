/*
 * Stores history_marks_models rows per section. insert replaces a conflicting row instead of
 * skipping it, and reads, the cursor and deletes are all scoped to one section.
 */
package ru.norlemex.android.db.dao

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.norlemex.android.db.entities.HistoryMarkModelEntity

@Dao
interface HistoryMarksModelsDao : EntityBasedDao<HistoryMarkModelEntity> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(entity: HistoryMarkModelEntity): Long

    @Query("""
        select * from history_marks_models
        where section = :section
    """)
    fun getAll(section: String): List<HistoryMarkModelEntity>

    @Query("""
        delete from history_marks_models
        where section = :section
    """)
    fun deleteAll(section: String): Int

    @Query("""
        select rowid as _id, * from history_marks_models
        where section = :section
    """)
    /**
     * Has no order by, so adapters get rows in storage order; rowid is aliased to the _id that
     * cursor adapters need.
     */
    fun getCursor(section: String): Cursor

}
