/*
 * Records rows in ads_viewed, replacing a conflicting row on insert, and looks them up by ad id
 * and section.
 */
package ru.norlemex.android.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.norlemex.android.db.entities.AdsViewedEntity

@Dao
interface AdsViewedDao : BaseDao<AdsViewedEntity> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: AdsViewedEntity): Long

    /**
     * Returns a List, but limit 1 caps it at one row; an empty list means no row matches.
     */
    @Query("""select * from ads_viewed where ad_id=:adId and section=:section limit 1""")
    fun getAll(adId: String, section: String): List<AdsViewedEntity>

}
