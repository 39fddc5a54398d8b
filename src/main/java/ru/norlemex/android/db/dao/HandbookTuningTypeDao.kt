/*
 * Gives whole-table access to tuning_types: a full delete, a count, and cursors and entity lists,
 * either unfiltered or searched with LIKE over type_name.
 */
package ru.norlemex.android.db.dao

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Query
import ru.norlemex.android.db.entities.handbook.TuningTypeEntity

@Dao
interface HandbookTuningTypeDao : EntityBasedDao<TuningTypeEntity> {

    @Query("""
        delete from tuning_types
    """)
    fun deleteAll(): Int

    @Query("""
        select count(type_id) 
        from tuning_types 
    """)
    fun getCount(): Long

    @Query("""
        select rowid as _id, * 
        from tuning_types
        limit :limit
    """)
    /**
     * Has no order by, so rows come in storage order, while the search variants sort by type_name.
     */
    fun getCursor(limit: Int): Cursor

    @Query("""
        select rowid as _id, * 
        from tuning_types
        where type_name like :query
        order by type_name 
        limit :limit
    """)
    /**
     * query goes to LIKE unchanged, so the caller adds the % wildcards.
     */
    fun getCursorByQuery(query: String, limit: Int): Cursor

    @Query("""
        select * 
        from tuning_types
        limit :limit
    """)
    /**
     * Like getCursor, this has no order by.
     */
    fun getAll(limit: Int): List<TuningTypeEntity>

    @Query("""
        select * 
        from tuning_types 
        where type_name like :query
        order by type_name
        limit :limit
    """)
    fun getAllByQuery(query: String, limit: Int): List<TuningTypeEntity>

}
