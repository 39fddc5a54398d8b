/*
 * Clears and counts wheel_pcd; count(*) counts every row whatever its column values.
 */
package ru.norlemex.android.db.dao

import androidx.room.Dao
import androidx.room.Query
import ru.norlemex.android.db.entities.handbook.HandbookWheelPCDEntity

@Dao
interface HandbookWheelPcdDao : EntityBasedDao<HandbookWheelPCDEntity> {

    @Query("""
        delete
        from wheel_pcd
    """)
    fun deleteAll(): Int

    @Query("""
        select count(*) 
        from wheel_pcd 
    """)
    fun getCount(): Long

}
