/*
 * Clears and counts the whole wheel_diameters handbook; writes and raw reads come from
 * EntityBasedDao.
 */
package ru.norlemex.android.db.dao

import androidx.room.Dao
import androidx.room.Query
import ru.norlemex.android.db.entities.handbook.HandbookWheelDiameterEntity

@Dao
interface HandbookWheelDiameterDao : EntityBasedDao<HandbookWheelDiameterEntity> {

    @Query("""
        delete
        from wheel_diameters
    """)
    fun deleteAll(): Int

    @Query("""
        select count(diameter_id) 
        from wheel_diameters 
    """)
    fun getCount(): Long

}
