/*
 * Holds the sound_sizes handbook. It offers a full delete, a count, cursors and lists with or
 * without a LIKE search, and deletion of single rows by rowid, and it overrides both inserts to
 * IGNORE conflicts.
 */
package ru.norlemex.android.db.dao

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.norlemex.android.db.entities.handbook.SoundSizeEntity

@Dao
interface HandbookSoundSizeDao : EntityBasedDao<SoundSizeEntity> {

    @Query("""
        delete from sound_sizes
    """)
    fun deleteAll(): Int

    @Query("""
        select count(size_id) 
        from sound_sizes 
    """)
    fun getCount(): Long

    @Query("""
        select rowid as _id, * 
        from sound_sizes
        limit :limit
    """)
    /**
     * Has no order by, so rows come in storage order, while the search variants sort by size_name.
     */
    fun getCursor(limit: Int): Cursor

    /**
     * Searches size_name with LIKE; callers add % wildcards.
     */
    @Query("""
        select rowid as _id, * 
        from sound_sizes
        where size_name like :query
        order by size_name 
        limit :limit
    """)
    fun getCursorByQuery(query: String, limit: Int): Cursor

    @Query("""
        select * 
        from sound_sizes
        limit :limit
    """)
    /**
     * Like getCursor, this has no order by; limit caps the rows.
     */
    fun getAll(limit: Int): List<SoundSizeEntity>

    @Query("""
        select * 
        from sound_sizes 
        where size_name like :query
        order by size_name
        limit :limit
    """)
    fun getAllByQuery(query: String, limit: Int): List<SoundSizeEntity>

    @Query("""
        delete
        from sound_sizes
        where rowid = :rowId
    """)
    /**
     * rowid is the _id the cursors expose, so a row picked from an adapter can be deleted by it.
     */
    fun deleteByRowId(rowId: Long): Int

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    override fun insert(entity: SoundSizeEntity): Long

    /**
     * Overrides the inherited REPLACE, so a conflicting row keeps its old values and gets -1 in
     * the returned list.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    override fun insertMany(entities: List<SoundSizeEntity>): List<Long>

}
