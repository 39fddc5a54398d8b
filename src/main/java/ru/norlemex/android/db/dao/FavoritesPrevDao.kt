/*
 * Reads and clears favorites_prev rows by type, either within one chapter or across all chapters.
 * List and cursor reads return at most three rows with the highest _id, while counts and deletes
 * cover every matching row.
 */
package ru.norlemex.android.db.dao

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Query
import ru.norlemex.android.db.entities.favorite.FavoritePrevEntity

@Dao
interface FavoritesPrevDao : BaseDao<FavoritePrevEntity> {

    @Query("""
        select * from favorites_prev
        where type = :type
        and chapter = :chapter
        order by _id desc
        limit 3
    """)
    /**
     * limit 3 caps the list while getCount counts all matches, so a count of 5 still yields 3
     * rows.
     */
    fun getAll(type: Int, chapter: String): List<FavoritePrevEntity>

    @Query("""
        delete from favorites_prev
        where type = :type
        and chapter = :chapter
    """)
    fun deleteAll(type: Int, chapter: String): Int

    @Query("""
        select rowid as _id, * from favorites_prev
        where type = :type
        and chapter = :chapter
        order by _id desc
        limit 3
    """)
    fun getCursor(type: Int, chapter: String): Cursor

    @Query("""
        select count(_id)
        from favorites_prev
        where type = :type
        and chapter = :chapter
    """)
    /**
     * Counts every match, ignoring the limit 3 of the reads; count(_id) skips rows whose _id is
     * null.
     */
    fun getCount(type: Int, chapter: String): Long

    @Query("""
        select * from favorites_prev
        where type = :type
        order by _id desc 
        limit 3
    """)
    /**
     * Ignores chapter, so the three rows can come from different chapters.
     */
    fun getAll(type: Int): List<FavoritePrevEntity>

    @Query("""
        delete from favorites_prev
        where type = :type
    """)
    /**
     * Removes the type from every chapter, unlike the two-argument deleteAll.
     */
    fun deleteAll(type: Int): Int

    @Query("""
        select rowid as _id, * from favorites_prev
        where type = :type
        order by _id desc
        limit 3
    """)
    fun getCursor(type: Int): Cursor

    @Query("""
        select count(_id)
        from favorites_prev
        where type = :type
    """)
    fun getCount(type: Int): Long

    /**
     * Deletes one row by rowid, whatever its type or chapter.
     */
    @Query("delete from favorites_prev where rowid = :rowId")
    fun deleteByRowId(rowId: Long): Int

}
