package ru.norlemex.android.db.dao

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.norlemex.android.db.entities.favorite.FavoriteCategoryEntity

/**
 * Every query filters on login, so each account sees only its own categories.
 */
@Dao
interface FavoriteCategoryDao : BaseDao<FavoriteCategoryEntity> {

    /**
     * ABORT: a single duplicate in the list fails the whole batch.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertMany(entities: List<FavoriteCategoryEntity>): List<Long>

    @Query("""
        select rowid as _id, * 
        from favorite_category 
        where login = :login
        order by full_name asc
    """)
    fun getCursor(login: String): Cursor

    @Insert
    fun insert(entity: FavoriteCategoryEntity): Long

    /**
     * Same rows as getCursor minus the category whose id is categoryId.
     */
    @Query("""
        select rowid as _id, *
        from favorite_category
        where login = :login
        and id != :categoryId
        order by full_name asc
    """)
    fun getAllByExcludedId(login: String, categoryId: Long): Cursor

    @Query("""
        select count(rowid) from favorite_category
        where login = :login
    """)
    fun getCount(login: String): Long

    @Query("""
        delete from favorite_category
        where login = :login
    """)
    fun deleteAll(login: String): Int

    /**
     * Sorted by name here but by full_name in the cursors, so the two orders can differ.
     */
    @Query("select * from favorite_category where login = :login order by name asc")
    fun getAll(login: String): List<FavoriteCategoryEntity>

    @Query(
        """
            delete from favorite_category
            where id = :categoryId
            and login = :login
        """
    )
    fun delete(login: String, categoryId: Long): Int

    @Query("""
        select * from favorite_category
        where name = :categoryName
        and login = :login
        limit 1
    """)
    fun getEntityByName(categoryName: String, login: String): FavoriteCategoryEntity

}
