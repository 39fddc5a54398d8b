/*
 * Stores and reads wheel PCD rows, which hold only pcd_name and _id, in the wheel_pcd table
 * through a Room database. insert writes one row through an OR IGNORE adapter, and insertMany
 * writes a list through an OR REPLACE adapter, each inside its own transaction. deleteAll borrows
 * a shared DELETE statement for the length of one transaction. Reads run fixed SQL or a caller's
 * SupportSQLiteQuery, and rows are mapped back to entities by column name.
 */
package ru.norlemex.android.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.norlemex.android.db.entities.handbook.HandbookWheelPCDEntity;

/**
 * One database handle and three statement helpers, all built in the constructor and reused by
 * every call.
 */
public final class HandbookWheelPcdDao_Impl implements HandbookWheelPcdDao {
    private final RoomDatabase db;
    /**
     * Used by insert; OR IGNORE leaves the stored row as it is on a clash.
     */
    private final EntityInsertionAdapter<HandbookWheelPCDEntity> insertionAdapter;
    /**
     * Used by insertMany; OR REPLACE deletes the clashing row and writes the new one.
     */
    private final EntityInsertionAdapter<HandbookWheelPCDEntity> replaceAdapter;
    /**
     * Shared across deleteAll calls and handed out by acquire; each use must end in release.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    public HandbookWheelPcdDao_Impl(RoomDatabase db) {
        this.db = db;
        this.insertionAdapter = new EntityInsertionAdapter<HandbookWheelPCDEntity>(db) {
            public String createQuery() {
                // Bind indexes below must follow this order: 1 pcd_name, 2 _id. OR IGNORE skips a
                // row whose id already exists.
                return "INSERT OR IGNORE INTO `wheel_pcd` (`pcd_name`,`_id`) VALUES (?,?)";
            }

            // rowId is a boxed Long that is unboxed for bindLong only when it is not null; a null
            // name or rowId binds SQL NULL.
            public void bind(SupportSQLiteStatement stmt, HandbookWheelPCDEntity value) {
                if (value.getName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getName());
                }
                if (value.rowId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.rowId);
                }
            }
        };
        this.replaceAdapter = new EntityInsertionAdapter<HandbookWheelPCDEntity>(db) {
            public String createQuery() {
                // Same two columns and placeholder order as the ignore query; only the conflict
                // action differs.
                return "INSERT OR REPLACE INTO `wheel_pcd` (`pcd_name`,`_id`) VALUES (?,?)";
            }

            // Keeps the bind order of the ignore adapter, since both share one column list.
            public void bind(SupportSQLiteStatement stmt, HandbookWheelPCDEntity value) {
                if (value.getName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getName());
                }
                if (value.rowId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.rowId);
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(db) {
            public String createQuery() {
                // No WHERE clause, so every row goes while the table stays.
                return "DELETE FROM wheel_pcd";
            }
        };
    }

    /**
     * A row whose id already exists is ignored, and -1 is returned.
     * Returns the new rowid.
     */
    public long insert(final HandbookWheelPCDEntity entity) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            long insertAndReturnId = this.insertionAdapter.insertAndReturnId(entity);
            // Marks the transaction so that endTransaction commits the insert instead of rolling
            // it back.
            this.db.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * The whole list shares one transaction; a row whose id already exists is replaced. Ids follow
     * input order.
     */
    public List<Long> insertMany(final List<? extends HandbookWheelPCDEntity> entities) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // If any entity throws, the success mark is never set, and all rows written by this
            // call are rolled back.
            List<Long> listResult = this.replaceAdapter.insertAndReturnIdsList(entities);
            this.db.setTransactionSuccessful();
            return listResult;
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Returns the count of deleted rows, which is 0 for an empty table.
     */
    public int deleteAll() {
        this.db.assertNotSuspendingTransaction();
        // Acquired before the try block so the finally block always has a statement to release.
        SupportSQLiteStatement stmt = this.deleteAllStatement.acquire();
        this.db.beginTransaction();
        try {
            int executeUpdateDelete = stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.db.endTransaction();
            // Runs after endTransaction so the shared statement is back in its slot for the next
            // caller, even after a failure.
            this.deleteAllStatement.release(stmt);
        }
    }

    /**
     * A non-empty list means sqlite_master holds an entry with that tbl_name. An empty list means
     * it holds none, and a null name always gives empty because "= NULL" never matches.
     */
    public List<String> isTableExist(String tableName) {
        // DISTINCT folds a table and its indexes, which share a tbl_name, into a single result
        // row.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT DISTINCT tbl_name FROM sqlite_master WHERE tbl_name = ?", 1);
        if (tableName == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, tableName);
        }
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            List<String> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts all rows in wheel_pcd. count(*) returns one row even for an empty table, so the
     * result there is 0.
     */
    public long getCount() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) from wheel_pcd", 0);
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            long j = 0;
            if (_cursor.moveToFirst()) {
                j = _cursor.getLong(0);
            }
            return j;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns column 0 of the first row as a long, or 0 with no rows. The caller's query is not
     * released here.
     */
    public long getCount(SupportSQLiteQuery supportSQLiteQuery) {
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, supportSQLiteQuery, false, null);
        try {
            long j = 0;
            if (_cursor.moveToFirst()) {
                j = _cursor.getLong(0);
            }
            return j;
        } finally {
            _cursor.close();
        }
    }

    /**
     * The cursor stays open for the caller to close, and this method does not call
     * assertNotSuspendingTransaction.
     */
    public Cursor getCursor(SupportSQLiteQuery supportSQLiteQuery) {
        return this.db.query(supportSQLiteQuery);
    }

    /**
     * Runs the given query through a read cursor and returns the int in column 0 of the first row,
     * or 0 when the result is empty.
     */
    public int deleteAll(SupportSQLiteQuery supportSQLiteQuery) {
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, supportSQLiteQuery, false, null);
        try {
            int i = 0;
            if (_cursor.moveToFirst()) {
                i = _cursor.getInt(0);
            }
            return i;
        } finally {
            _cursor.close();
        }
    }

    /**
     * Builds one entity per row in cursor order, and an empty list for no rows.
     */
    public List<HandbookWheelPCDEntity> getData(SupportSQLiteQuery supportSQLiteQuery) {
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, supportSQLiteQuery, false, null);
        try {
            List<HandbookWheelPCDEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(entityFromCursor(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    /**
     * Empty because pcd_name and _id are a String and a Long that need no type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Looks up pcd_name and _id by name on each call. A column missing from the projection gives
     * -1, and that field keeps the new entity's starting value. For example, SELECT _id FROM
     * wheel_pcd fills only rowId.
     */
    private HandbookWheelPCDEntity entityFromCursor(Cursor _cursor) {
        int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "pcd_name");
        int _cursorIndexOfRowId = CursorUtil.getColumnIndex(_cursor, "_id");
        HandbookWheelPCDEntity _entity = new HandbookWheelPCDEntity();
        if (_cursorIndexOfName != -1) {
            _entity.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        }
        if (_cursorIndexOfRowId != -1) {
            // getLong cannot yield null, so isNull is checked first to keep a NULL _id as null.
            if (_cursor.isNull(_cursorIndexOfRowId)) {
                _entity.rowId = null;
            } else {
                _entity.rowId = Long.valueOf(_cursor.getLong(_cursorIndexOfRowId));
            }
        }
        return _entity;
    }
}
