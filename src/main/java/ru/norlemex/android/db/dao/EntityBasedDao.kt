/*
 * Extends BaseDao with generic writes and raw reads for entity tables. A single insert skips a
 * conflicting row and returns -1, a batch insert replaces conflicts, and getData maps a runtime
 * query onto entities.
 */
package ru.norlemex.android.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery

@Dao
interface EntityBasedDao<T> : BaseDao<T> {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(entity: T): Long

    /**
     * REPLACE deletes the row that conflicts and inserts the new one, so the returned rowids can
     * be new ones.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMany(entities: List<T>): List<Long>

    @RawQuery
    fun getData(sqliteQuery: SupportSQLiteQuery): List<T>

}
