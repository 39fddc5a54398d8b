/*
 * Keeps the history_engines rows. getAll reads every row without an order, and insert is
 * overridden to REPLACE, so a conflicting row is overwritten rather than skipped.
 */
package ru.norlemex.android.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.norlemex.android.db.entities.HistoryEngineEntity

@Dao
interface HistoryEnginesDao : EntityBasedDao<HistoryEngineEntity> {

    @Query("""
        select *
        from history_engines
    """)
    fun getAll(): List<HistoryEngineEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(entity: HistoryEngineEntity): Long

}
