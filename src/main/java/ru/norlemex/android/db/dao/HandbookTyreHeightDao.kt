/*
 * Clears and counts the tyre_heights handbook. The count is narrowed to one measurement system,
 * while deleteAll clears all of them.
 */
package ru.norlemex.android.db.dao

import androidx.room.Dao
import androidx.room.Query
import ru.norlemex.android.db.entities.handbook.HandbookTyreHeightEntity

@Dao
interface HandbookTyreHeightDao : EntityBasedDao<HandbookTyreHeightEntity> {

    @Query("""
        delete
        from tyre_heights
    """)
    fun deleteAll(): Int

    @Query("""
        select count(height_id) 
        from tyre_heights 
        where system_measurement = :systemMeasurement
    """)
    fun getCount(systemMeasurement: String): Long

}
