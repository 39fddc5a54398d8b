/*
 * Reads the models handbook narrowed to one section and one mark. It offers counts, deletes,
 * alphabetic lists and LIKE searches, as a cursor or as entities.
 */
package ru.norlemex.android.db.dao

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Query
import ru.norlemex.android.db.entities.handbook.HandbookModelEntity

@Dao
interface HandbookModelsDao : EntityBasedDao<HandbookModelEntity> {

    @Query("""
        select count(model_id) 
        from models 
        where section = :section
        and mark_id = :markId
    """)
    fun getCount(section: String, markId: Long): Long

    @Query("""
        delete from models
        where section = :section
        and mark_id = :markId
    """)
    /**
     * Clears only this mark's models in the section, so other marks' models survive a reload of
     * one mark.
     */
    fun deleteAll(section: String, markId: Long): Int

    @Query("""
        select rowid as _id, * 
        from models 
        where section = :section
        and mark_id = :markId
        order by model_name asc
    """)
    /**
     * Has no limit, so all of the mark's models load.
     */
    fun getCursor(section: String, markId: Long): Cursor

    @Query("""
        select rowid as _id, * 
        from models 
        where section = :section
        and mark_id = :markId
        and model_name like :query
        order by model_name asc
        limit :limit
    """)
    /**
     * The caller supplies the LIKE wildcards; limit caps the rows after the alphabetic sort.
     */
    fun getCursorByQuery(section: String, markId: Long, query: String, limit: Int): Cursor

    @Query("""
        select *
        from models 
        where section = :section
        and mark_id = :markId
        order by model_name asc
    """)
    fun getAll(section: String, markId: Long): List<HandbookModelEntity>

    @Query("""
        select *
        from models 
        where section = :section
        and mark_id = :markId
        and model_name like :query
        order by model_name
        limit :limit
    """)
    /**
     * order by model_name without asc sorts ascending, matching getCursorByQuery.
     */
    fun getAllByQuery(section: String, markId: Long, query: String, limit: Int): List<HandbookModelEntity>

}
