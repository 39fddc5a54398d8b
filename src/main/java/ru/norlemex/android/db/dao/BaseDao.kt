/*
 * Generic base for the app's DAOs, holding raw-query helpers whose SQL callers build at runtime
 * and a sqlite_master lookup that tells whether a table exists.
 */
package ru.norlemex.android.db.dao

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery

@Dao
interface BaseDao<T> {

    /**
     * Room runs the caller's query unchanged and hands back the open Cursor, which the caller must
     * close.
     */
    @RawQuery
    fun getCursor(sqliteQuery: SupportSQLiteQuery): Cursor

    @RawQuery
    fun getCount(query: SupportSQLiteQuery): Long

    @RawQuery
    fun deleteAll(query: SupportSQLiteQuery): Int

    /*
    * Method returns list of found tables -> [0] or empty list
    * */
    @Query("SELECT name FROM sqlite_master WHERE type = 'table' AND name = :tableName")
    fun isTableExist(tableName: String): List<String>

}
