/*
 * Keeps the history_bodies rows. getAll reads every row without an order, and insert is overridden
 * to REPLACE, so a conflicting row is overwritten rather than skipped.
 */
package ru.norlemex.android.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.norlemex.android.db.entities.HistoryBodyEntity

@Dao
interface HistoryBodiesDao : EntityBasedDao<HistoryBodyEntity> {

    @Query("""
        select *
        from history_bodies
    """)
    fun getAll(): List<HistoryBodyEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(entity: HistoryBodyEntity): Long

}
