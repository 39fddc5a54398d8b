/*
 * Reads the categories handbook one section at a time. It offers counts, bulk deletes, alphabetic
 * lists capped by a limit and LIKE searches over category_name, each as a Cursor or an entity
 * list, while writes come from EntityBasedDao.
 */
package ru.norlemex.android.db.dao

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Query
import ru.norlemex.android.db.entities.handbook.CategoryEntity

@Dao
interface HandbookCategoryDao : EntityBasedDao<CategoryEntity> {

    @Query("""
        select count(category_id) 
        from categories 
        where section = :section
    """)
    fun getCount(section: String): Long

    @Query("""
        delete 
        from categories
        where section = :section
    """)
    /**
     * Clears only this section, so a reload of one section leaves the others in place.
     */
    fun deleteAll(section: String): Int

    @Query("""
        select rowid as _id, * 
        from categories 
        where section = :section
        order by category_name asc
        limit :limit
    """)
    /**
     * In SQLite a negative limit means no limit, so -1 returns the whole section.
     */
    fun getCursor(section: String, limit: Int): Cursor

    @Query("""
        select rowid as _id, * 
        from categories 
        where section = :section
        and category_name like :query
        order by category_name asc
        limit :limit
    """)
    /**
     * query goes to LIKE as given, so the caller adds the % wildcards; LIKE ignores case only for
     * ASCII letters.
     */
    fun getCursorByQuery(section: String, query: String, limit: Int): Cursor

    @Query("""
        select *
        from categories 
        where section = :section
        order by category_name asc
        limit :limit
    """)
    /**
     * Lists the same rows as getCursor, returned as entities instead of a Cursor.
     */
    fun getAll(section: String, limit: Int): List<CategoryEntity>

    @Query("""
        select * 
        from categories 
        where section = :section
        and category_name like :query
        order by category_name asc
        limit :limit
    """)
    fun getAllByQuery(section: String, query: String, limit: Int): List<CategoryEntity>

}
