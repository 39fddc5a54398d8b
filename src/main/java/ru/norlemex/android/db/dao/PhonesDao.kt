/*
 * Keeps the phone numbers of each login. The batch insert aborts on a conflict, the sms value is
 * set by phone id or by rowid, and reads, counts and deletes are scoped to the login.
 */
package ru.norlemex.android.db.dao

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.norlemex.android.db.entities.PhoneEntity

@Dao
interface PhonesDao : BaseDao<PhoneEntity> {

    /**
     * ABORT throws on a conflicting row, and the batch is rolled back as a whole.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertMany(entities: List<PhoneEntity>): List<Long>

    @Query("""
        update phones set sms=:sms 
        where phone_id=:id 
        and login=:login
    """)
    /**
     * Returns the number of rows changed; it is 0 when the id belongs to another login.
     */
    fun updateById(login: String, id: Long, sms: Int): Int

    @Query("""
        update phones set sms=:sms 
        where rowid=:rowId 
    """)
    /**
     * rowid comes from a cursor's _id, and this update skips the login check.
     */
    fun updateByRowId(rowId: Long, sms: Int): Int

    @Query("""
        delete from phones 
        where phone_id=:phoneId 
        and login=:login
    """)
    fun deleteById(login: String, phoneId: Long): Int

    @Query("""
        select count(phone_id) from phones 
        where login=:login
    """)
    fun getCount(login: String): Long

    @Query("""
        select * from phones 
        where login=:login 
        order by phone_id desc
    """)
    /**
     * Sorted by highest phone_id first, while getCursor has no order by.
     */
    fun getData(login: String): List<PhoneEntity>

    @Query("""
        select rowid as _id, * 
        from phones 
        where login=:login
    """)
    fun getCursor(login: String): Cursor

    @Query("""
        delete from phones
        where login=:login
    """)
    fun deleteAll(login: String): Int

}
