/*
 * Clears and counts the whole tyre_weather handbook; inserts and raw reads come from
 * EntityBasedDao.
 */
package ru.norlemex.android.db.dao

import androidx.room.Dao
import androidx.room.Query
import ru.norlemex.android.db.entities.handbook.TyreWeatherEntity

@Dao
interface HandbookTyreWeatherDao : EntityBasedDao<TyreWeatherEntity> {

    @Query("""
        delete
        from tyre_weather
    """)
    fun deleteAll(): Int

    @Query("""
        select count(weather_id) 
        from tyre_weather 
    """)
    fun getCount(): Long

}
