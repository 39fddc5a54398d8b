package ru.norlemex.android.db.dao

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Query
import ru.norlemex.android.db.entities.handbook.HandbookSellerEntity

@Dao
interface HandbookSellersDao : EntityBasedDao<HandbookSellerEntity> {

    @Query("""
        delete 
        from sellers 
    """)
    fun deleteAll(): Int

    @Query("""
        select count(seller_id) 
        from sellers 
    """)
    fun getCount(): Long

    /**
     * In the order the server sent the sellers.
     */
    @Query("""
        select rowid as _id, * 
        from sellers 
        order by _id
        limit :limit
    """)
    fun getCursor(limit: Int): Cursor

    /**
     * This search sorts by name but getAllByQuery keeps the server order, so the same matches can
     * come back in different orders.
     */
    @Query("""
        select rowid as _id, * 
        from sellers 
        where seller_name like :query
        order by seller_name 
        limit :limit
    """)
    fun getCursorByQuery(query: String, limit: Int): Cursor

    @Query("""
        select * 
        from sellers 
        order by _id
        limit :limit
    """)
    fun getAll(limit: Int): List<HandbookSellerEntity>

    @Query("""
        select * 
        from sellers 
        where seller_name like :query
        order by _id
        limit :limit
    """)
    fun getAllByQuery(query: String, limit: Int): List<HandbookSellerEntity>

}
