/*
 * Stores ads_list rows keyed by search mode and section. insert replaces a conflicting row,
 * getLast reads one matching row back or null, and delete removes every match and returns how many
 * went.
 */
package ru.norlemex.android.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.norlemex.android.db.entities.AdsListEntity

@Dao
interface AdsListDao : BaseDao<AdsListEntity> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: AdsListEntity): Long

    @Query("delete from ads_list where search_mode=:searchMode and section=:section")
    fun delete(searchMode: String, section: String): Int

    /**
     * limit 1 has no order by, so when several rows match, the one returned is not fixed.
     */
    @Query("select * from ads_list where search_mode=:searchMode and section=:section limit 1")
    fun getLast(searchMode: String, section: String): AdsListEntity?

}
