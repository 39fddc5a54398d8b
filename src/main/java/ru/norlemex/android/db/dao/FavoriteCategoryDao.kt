/*
 * Manages favorite categories per login. Every read, count and delete is scoped to the login,
 * lists sort by category_name, and cursors carry rowid as _id for adapters.
 */
package ru.norlemex.android.db.dao

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.norlemex.android.db.entities.favorite.FavoriteCategoryEntity

@Dao
interface FavoriteCategoryDao : BaseDao<FavoriteCategoryEntity> {

    /**
     * ABORT throws on a conflicting row, and the batch is rolled back as a whole.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertMany(entities: List<FavoriteCategoryEntity>): List<Long>

    @Query("""
        select rowid as _id, * 
        from favorites_categories 
        where login = :login
        order by category_name asc
    """)
    /**
     * Only this login's categories come back, sorted alphabetically; the cursor is empty when the
     * login has none.
     */
    fun getCursor(login: String): Cursor

    @Insert
    fun insert(entity: FavoriteCategoryEntity): Long

    @Query("""
        select rowid as _id, *
        from favorites_categories
        where login = :login
        and category_id != :categoryId
        order by category_name asc
    """)
    /**
     * Works like getCursor but leaves out the category whose id is categoryId. An id the login
     * does not have leaves the full list.
     */
    fun getAllByExcludedId(login: String, categoryId: Long): Cursor

    @Query("""
        select count(rowid) from favorites_categories
        where login = :login
    """)
    fun getCount(login: String): Long

    @Query("""
        delete from favorites_categories
        where login = :login
    """)
    /**
     * Removes only this login's categories and returns how many there were; other logins' rows
     * stay.
     */
    fun deleteAll(login: String): Int

    @Query("select * from favorites_categories where login = :login order by category_name asc")
    fun getAll(login: String): List<FavoriteCategoryEntity>

    @Query(
        """
            delete from favorites_categories
            where category_id = :categoryId
            and login = :login
        """
    )
    /**
     * Needs both the id and the login, so an id that belongs to another login deletes nothing and
     * returns 0.
     */
    fun delete(login: String, categoryId: Long): Int

    @Query("""
        select * from favorites_categories
        where category_name = :categoryName
        and login = :login
        limit 1
    """)
    /**
     * The name is looked up within one login only; returns null when that login has no such
     * category.
     */
    fun getEntityByName(categoryName: String, login: String): FavoriteCategoryEntity?

}
