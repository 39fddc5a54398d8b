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
        delete from synonym
    """)
    fun deleteAll(): Int

    @Query("""
        select count(id) 
        from synonym 
    """)
    fun getCount(): Long

    /**
     * There is no order by, so SQLite may return rows in any order and limit keeps whichever come
     * first.
     */
    @Query("""
        select rowid as _id, * 
        from synonym
        limit :limit
    """)
    fun getCursor(limit: Int): Cursor

    /**
     * LIKE on name; callers supply the % wildcards.
     */
    @Query("""
        select rowid as _id, * 
        from synonym
        where name like :query
        order by name 
        limit :limit
    """)
    fun getCursorByQuery(query: String, limit: Int): Cursor

    @Query("""
        select * 
        from synonym
        limit :limit
    """)
    fun getAll(limit: Int): List<HandbookSynonymEntity>

    @Query("""
        select * 
        from synonym
        where name like :query
        order by name
        limit :limit
    """)
    fun getAllByQuery(query: String, limit: Int): List<HandbookSynonymEntity>

    @Query("""
        delete
        from synonym
        where rowid = :rowId
    """)
    fun deleteByRowId(rowId: Long): Int

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(entity: HandbookSynonymEntity): Long

    /**
     * Replaces the inherited REPLACE with IGNORE, so a batch keeps the rows already stored.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    override fun insertMany(entities: List<HandbookSynonymEntity>): List<Long>

}
