/*
 * Room data access for the sound_classes table: it counts rows, reads up to a limit of rows as a
 * raw Cursor or as entities, either all of them or only those whose class_name contains a query
 * string, and inserts or deletes rows.
 */
package ru.norlemex.android.fragments.handbooks

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.norlemex.android.db.dao.EntityBasedDao
import ru.norlemex.android.db.entities.handbook.SoundClassEntity

@Dao
interface HandbookSoundClassDao : EntityBasedDao<SoundClassEntity> {

    @Query("SELECT COUNT(class_id) FROM sound_classes")
    fun getCount(): Long

    @Query("SELECT * FROM sound_classes LIMIT :limit")
    fun getCursor(limit: Int): Cursor

    /**
     * The query is wrapped in % on both sides, so any % or _ inside it also acts as a LIKE
     * wildcard.
     */
    @Query("SELECT * FROM sound_classes WHERE (class_name LIKE '%' || :query || '%') LIMIT :limit")
    fun getCursorByQuery(query: String, limit: Int): Cursor

    @Query("SELECT * FROM sound_classes LIMIT :limit")
    fun getAll(limit: Int): List<SoundClassEntity>

    @Query("SELECT * FROM sound_classes WHERE (class_name LIKE '%' || :query || '%') LIMIT :limit")
    fun getAllByQuery(query: String, limit: Int): List<SoundClassEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insertMany(entities: List<SoundClassEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(entity: SoundClassEntity): Long

    @Query("DELETE FROM sound_classes")
    fun deleteAll(): Int

    /**
     * Deletes by SQLite's implicit rowid, not by class_id, and returns the number of rows removed.
     */
    @Query("DELETE FROM sound_classes WHERE rowid = :rowId")
    fun deleteByRowId(rowId: Long): Int
}
