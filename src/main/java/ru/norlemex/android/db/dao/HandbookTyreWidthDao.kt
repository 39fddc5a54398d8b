/*
 * Clears and counts the tyre_widths handbook. The count covers one measurement system, while
 * deleteAll clears every system.
 */
package ru.norlemex.android.db.dao

import androidx.room.Dao
import androidx.room.Query
import ru.norlemex.android.db.entities.handbook.HandbookTyreWidthEntity

@Dao
interface HandbookTyreWidthDao : EntityBasedDao<HandbookTyreWidthEntity> {

    @Query("""
        delete
        from tyre_widths
    """)
    fun deleteAll(): Int

    @Query("""
        select count(width_id) 
        from tyre_widths 
        where system_measurement = :systemMeasurement
    """)
    fun getCount(systemMeasurement: String): Long

}
