/*
 * Stores drafts identified by SQLite's rowid. insert returns the new rowid, and deleteById,
 * getCursor (as _id) and the sort in getAll all use it.
 */
package ru.norlemex.android.db.dao

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import ru.norlemex.android.db.entities.DraftEntity

@Dao
interface DraftsDao : BaseDao<DraftEntity> {

    /**
     * With the default ABORT strategy, a conflicting row throws instead of being replaced.
     */
    @Insert
    fun insert(entity: DraftEntity): Long

    @Query("""delete from drafts where rowid=:rowId""")
    fun deleteById(rowId: Long): Int

    @Query("""
        select rowid as _id, * from drafts
    """)
    fun getCursor(): Cursor

    /**
     * Matches the row by the entity's primary key and returns the number of rows changed, 0 when
     * none match.
     */
    @Update
    fun update(entity: DraftEntity): Int

    @Query("""
        select * from drafts order by rowid DESC
    """)
    /**
     * Sorted by rowid descending, so with increasing rowids the latest insert comes first;
     * suspend, so it is called from a coroutine.
     */
    suspend fun getAll(): List<DraftEntity>

    @Query("""select count(rowid) from drafts""")
    fun getCount(): Long

}
