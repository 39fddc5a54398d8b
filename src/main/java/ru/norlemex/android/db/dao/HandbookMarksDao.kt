package ru.norlemex.android.db.dao

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Query
import ru.norlemex.android.db.entities.handbook.HandbookMarkEntity

/**
 * Rows whose name and fullName are both empty are left out of every read and count, but deleteAll
 * still removes them.
 */
@Dao
interface HandbookMarksDao : EntityBasedDao<HandbookMarkEntity> {

    /**
     * Counts only the visible marks, so the result can be lower than the number of stored rows.
     */
    @Query("""
        select count(id) 
        from marks 
        where section = :section
        and (name != '' or fullName != '')
    """)
    fun getCount(section: String): Long

    @Query("""
        delete from marks
        where section = :section
    """)
    fun deleteAll(section: String): Int

    /**
     * No limit, so every visible mark of the section is returned.
     */
    @Query("""
        select rowid as _id, * 
        from marks 
        where section = :section
        and (name != '' or fullName != '')
        order by fullName asc
    """)
    fun getCursor(section: String): Cursor

    /**
     * query needs its own % wildcards; a negative limit means no limit.
     */
    @Query("""
        select rowid as _id, * 
        from marks 
        where section = :section
        and (name like :query or fullName like :query)
        and (name != '' or fullName != '')
        order by fullName
        limit :limit
    """)
    fun getCursorByQuery(section: String, query: String, limit: Int): Cursor

    @Query("""
        select *
        from marks 
        where section = :section
        and (name like :query or fullName like :query)
        and (name != '' or fullName != '')
        order by fullName
        limit :limit
    """)
    fun getAllByQuery(section: String, query: String, limit: Int): List<HandbookMarkEntity>

    @Query("""
        select * 
        from marks
        where section = :section
        and (name != '' or fullName != '')
        order by fullName
    """)
    fun getAll(section: String): List<HandbookMarkEntity>

    /**
     * sel=1 and sel=0 split a section into two disjoint lists; a row with any other sel value
     * appears in neither.
     */
    @Query("""
        select * 
        from marks
        where section = :section
        and sel=1 
        and (name != '' or fullName != '')
        order by fullName
    """)
    fun getJapanMarks(section: String): List<HandbookMarkEntity>

    @Query("""
        select * 
        from marks
        where section = :section
        and sel=0 
        and (name != '' or fullName != '')
        order by fullName
    """)
    fun getNotJapanMarks(section: String): List<HandbookMarkEntity>

}
