/*
 * Clears and counts the tyre_diameters handbook. The count is narrowed to one measurement system,
 * while deleteAll clears every system.
 */
package ru.norlemex.android.db.dao

import androidx.room.Dao
import androidx.room.Query
import ru.norlemex.android.db.entities.handbook.HandbookTyreDiameterEntity

@Dao
interface HandbookTyreDiameterDao : EntityBasedDao<HandbookTyreDiameterEntity> {

    @Query("""
        delete
        from tyre_diameters
    """)
    fun deleteAll(): Int

    @Query("""
        select count(diameter_id) 
        from tyre_diameters 
        where system_measurement = :systemMeasurement
    """)
    fun getCount(systemMeasurement: String): Long

}
