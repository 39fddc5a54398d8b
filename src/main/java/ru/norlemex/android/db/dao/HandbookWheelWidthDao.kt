/*
 * Clears and counts wheel_widths; count(*) counts every row, including those with null columns.
 */
package ru.norlemex.android.db.dao

import androidx.room.Dao
import androidx.room.Query
import ru.norlemex.android.db.entities.handbook.HandbookWheelWidthEntity

@Dao
interface HandbookWheelWidthDao : EntityBasedDao<HandbookWheelWidthEntity> {

    @Query("""
        delete
        from wheel_widths
    """)
    fun deleteAll(): Int

    @Query("""
        select count(*) 
        from wheel_widths 
    """)
    fun getCount(): Long

}
