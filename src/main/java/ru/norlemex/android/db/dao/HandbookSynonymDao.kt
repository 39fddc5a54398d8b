/*
 * Holds the synonyms handbook. It offers a full delete, a count, cursors and lists with or without
 * a LIKE search, and deletion of single rows by rowid, and it overrides both inserts to IGNORE
 * conflicts.
 */
package ru.norlemex.android.db.dao

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.norlemex.android.db.entities.handbook.HandbookSynonymEntity

@Dao
interface HandbookSynonymDao : EntityBasedDao<HandbookSynonymEntity> {

    @Query("""
        delete from synonyms
    """)
    fun deleteAll(): Int

    @Query("""
        select count(synonym_id) 
        from synonyms 
    """)
    fun getCount(): Long

    @Query("""
        select rowid as _id, * 
        from synonyms
        limit :limit
    """)
    /**
     * Has no order by, so rows come in storage order, while the search variants sort by
     * synonym_name.
     */
    fun getCursor(limit: Int): Cursor

    /**
     * LIKE on synonym_name; callers supply the % wildcards.
     */
    @Query("""
        select rowid as _id, * 
        from synonyms
        where synonym_name like :query
        order by synonym_name 
        limit :limit
    """)
    fun getCursorByQuery(query: String, limit: Int): Cursor

    @Query("""
        select * 
        from synonyms
        limit :limit
    """)
    /**
     * Like getCursor, this has no order by; a negative limit returns all rows.
     */
    fun getAll(limit: Int): List<HandbookSynonymEntity>

    @Query("""
        select * 
        from synonyms
        where synonym_name like :query
        order by synonym_name
        limit :limit
    """)
    fun getAllByQuery(query: String, limit: Int): List<HandbookSynonymEntity>

    @Query("""
        delete
        from synonyms
        where rowid = :rowId
    """)
    /**
     * Takes the _id from a cursor row, because the cursors alias rowid as _id.
     */
    fun deleteByRowId(rowId: Long): Int

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    override fun insert(entity: HandbookSynonymEntity): Long

    /**
     * Replaces the inherited REPLACE with IGNORE, so existing rows are kept and each skipped entry
     * returns -1.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    override fun insertMany(entities: List<HandbookSynonymEntity>): List<Long>

}
