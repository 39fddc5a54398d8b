/*
 * Serves the marks handbook per section. It offers counts, lists and LIKE searches as cursors or
 * entity lists, plus a split by id_country into two lists, while inserts and raw queries come from
 * EntityBasedDao.
 */
package ru.norlemex.android.db.dao

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Query
import ru.norlemex.android.db.entities.handbook.HandbookMarkEntity

/**
 * Rows whose mark_name is empty are left out of every read and count, but deleteAll
 * still removes them.
 */
@Dao
interface HandbookMarksDao : EntityBasedDao<HandbookMarkEntity> {

    @Query("""
        select count(mark_id) 
        from marks 
        where section = :section
        and mark_name != ''
    """)
    /**
     * Counts only named marks, so a section that holds only unnamed rows also reads 0.
     */
    fun getCount(section: String): Long

    @Query("""
        delete from marks
        where section = :section
    """)
    fun deleteAll(section: String): Int

    @Query("""
        select rowid as _id, * 
        from marks 
        where section = :section
        and mark_name != ''
        order by mark_name asc
    """)
    /**
     * Unlike getCursorByQuery, this has no limit and returns every named mark of the section.
     */
    fun getCursor(section: String): Cursor

    @Query("""
        select rowid as _id, * 
        from marks 
        where section = :section
        and mark_name like :query
        and mark_name != ''
        order by mark_name
        limit :limit
    """)
    /**
     * query reaches LIKE unchanged; for example 'to%' matches names starting with to or TO, since
     * LIKE ignores ASCII case.
     */
    fun getCursorByQuery(section: String, query: String, limit: Int): Cursor

    @Query("""
        select *
        from marks 
        where section = :section
        and mark_name like :query
        and mark_name != ''
        order by mark_name
        limit :limit
    """)
    fun getAllByQuery(section: String, query: String, limit: Int): List<HandbookMarkEntity>

    @Query("""
        select * 
        from marks
        where section = :section
        and mark_name != ''
        order by mark_name
    """)
    /**
     * order by mark_name without asc still sorts ascending, the same as the cursor reads.
     */
    fun getAll(section: String): List<HandbookMarkEntity>

    /**
     * Japanese marks (id_country 2) and all the others split a section into two disjoint lists.
     */
    @Query("""
        select * 
        from marks
        where section = :section
        and id_country = 2
        and mark_name != ''
        order by mark_name
    """)
    fun getJapanMarks(section: String): List<HandbookMarkEntity>

    @Query("""
        select * 
        from marks
        where section = :section
        and (id_country is null or id_country != 2)
        and mark_name != ''
        order by mark_name
    """)
    /**
     * id_country is null is tested on its own, because null != 2 is null in SQL and would drop
     * those rows from both lists.
     */
    fun getNotJapanMarks(section: String): List<HandbookMarkEntity>

}
