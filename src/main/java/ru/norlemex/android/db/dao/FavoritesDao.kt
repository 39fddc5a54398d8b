/*
 * Keeps favorite ads per login and category. Lists and cursors show the highest favorite_id first,
 * deletes narrow by login, category, favorite id, ad id or rowid, and entity-based insert and
 * delete complete it.
 */
package ru.norlemex.android.db.dao

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.norlemex.android.db.entities.favorite.FavoriteEntity

@Dao
interface FavoritesDao : BaseDao<FavoriteEntity> {

    @Query("""
        delete from favorites
        where rowid=:rowId
    """)
    /**
     * rowid alone identifies the row, so this delete does not check the login.
     */
    fun deleteByRowId(rowId: Long): Int

    @Query("""
        select count(favorite_id) from favorites
        where login = :login
        and category_id = :categoryId
    """)
    /**
     * count(favorite_id) skips rows whose favorite_id is null, so it can be lower than getAll's
     * size.
     */
    fun getCount(login: String, categoryId: Long): Long

    @Query(
        """
            select rowid as _id, * from favorites 
            where login = :login
            and category_id = :categoryId
            order by favorite_id desc
        """
    )
    fun getCursor(login: String, categoryId: Long): Cursor

    /**
     * ABORT throws on a conflicting row, and Room runs the batch in one transaction, so none of it
     * is kept.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertMany(entities: List<FavoriteEntity>): List<Long>

    @Query("""
        select * from favorites
        where login = :login
        and category_id = :categoryId
        order by favorite_id desc
    """)
    fun getAll(login: String, categoryId: Long): List<FavoriteEntity>

    @Query("""
        delete from favorites
        where login = :login
    """)
    /**
     * Clears every category of this login, while deleteAll keeps to one category.
     */
    fun deleteAllRecords(login: String): Int

    @Query("""
        delete from favorites
        where login = :login
        and category_id = :categoryId
    """)
    /**
     * Removes the login's favorites in one category only; the category row in favorites_categories
     * is untouched.
     */
    fun deleteAll(login: String, categoryId: Long): Int

    @Query("""
        delete from favorites
        where login = :login
        and favorite_id = :favoriteId
    """)
    fun deleteByFavoriteId(login: String, favoriteId: Long): Int

    /**
     * With the default ABORT strategy, a duplicate key throws rather than replacing the row.
     */
    @Insert
    fun insert(entity: FavoriteEntity): Long

    /**
     * adId is compared with ad_id; a null adId matches no row, because = null is never true in SQL.
     */
    @Query("""
        delete from favorites
        where ad_id = :adId
        and login = :login
        and category_id = :categoryId
    """)
    fun deleteByLogin(login: String, adId: String?, categoryId: Long): Int

    /**
     * Matches by the entity's primary key and ignores its other fields; returns 0 when no row
     * matches.
     */
    @Delete
    fun delete(entity: FavoriteEntity): Int

}
