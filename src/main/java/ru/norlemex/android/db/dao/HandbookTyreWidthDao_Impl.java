/*
 * Stores and reads tyre width rows in the tyre_widths table through a Room database. Single
 * inserts go through an OR IGNORE adapter and list inserts through an OR REPLACE adapter, each in
 * its own transaction. deleteAll reuses one shared DELETE statement. Reads either bind a parameter
 * into fixed SQL or run a SupportSQLiteQuery built by the caller, and rows become entities by
 * column name, so a query need not select every column. Every method that touches the database
 * calls assertNotSuspendingTransaction first, except getCursor.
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

import ru.norlemex.android.db.entities.handbook.HandbookTyreWidthEntity;

/**
 * Holds one database handle and three statement helpers that are built once in the constructor and
 * reused by every call.
 */
public final class HandbookTyreWidthDao_Impl implements HandbookTyreWidthDao {
    private final RoomDatabase db;
    /**
     * Backs insert; when a key clashes, its OR IGNORE query leaves the stored row as it was.
     */
    private final EntityInsertionAdapter<HandbookTyreWidthEntity> insertionAdapter;
    /**
     * Backs insertMany; on a key clash, OR REPLACE makes SQLite delete the stored row and write
     * the new one.
     */
    private final EntityInsertionAdapter<HandbookTyreWidthEntity> replaceInsertionAdapter;
    /**
     * Reused across deleteAll calls, so each acquire must be paired with a release before the
     * compiled statement can be handed out again.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    public HandbookTyreWidthDao_Impl(RoomDatabase db) {
        this.db = db;
        this.insertionAdapter = new EntityInsertionAdapter<HandbookTyreWidthEntity>(db) {
            public String createQuery() {
                // Placeholder order must match the bind indexes below: 1 width_id, 2 width_name, 3
                // system_measurement, 4 _id. OR IGNORE skips a row whose key already exists.
                return "INSERT OR IGNORE INTO `tyre_widths` (`width_id`,`width_name`,`system_measurement`,`_id`) VALUES (?,?,?,?)";
            }

            // getId and rowId are boxed Longs and are unboxed into bindLong only after the null
            // check, because unboxing null throws NullPointerException. A null field therefore
            // becomes SQL NULL.
            public void bind(SupportSQLiteStatement stmt, HandbookTyreWidthEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getSystemMeasurement() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSystemMeasurement());
                }
                if (value.rowId == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.rowId);
                }
            }
        };
        this.replaceInsertionAdapter = new EntityInsertionAdapter<HandbookTyreWidthEntity>(db) {
            public String createQuery() {
                // Uses the same column list and bind order as the ignore adapter. Only the
                // conflict action differs, so the returned id is that of the freshly written row.
                return "INSERT OR REPLACE INTO `tyre_widths` (`width_id`,`width_name`,`system_measurement`,`_id`) VALUES (?,?,?,?)";
            }

            // Binds exactly as the ignore adapter does; both must change together if the column
            // list changes.
            public void bind(SupportSQLiteStatement stmt, HandbookTyreWidthEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getSystemMeasurement() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSystemMeasurement());
                }
                if (value.rowId == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.rowId);
                }
            }
        };
        // Prepared once and shared; the SQL has no WHERE clause, so it empties the table but keeps
        // its schema.
        this.deleteAllStatement = new SharedSQLiteStatement(db) {
            public String createQuery() {
                return "DELETE FROM tyre_widths";
            }
        };
    }

    /**
     * A row whose key already exists is ignored, and -1 is returned for it.
     * Returns the rowid of the new row.
     */
    public long insert(final HandbookTyreWidthEntity entity) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            long insertAndReturnId = this.insertionAdapter.insertAndReturnId(entity);
            // Without this mark, endTransaction in the finally block rolls the insert back.
            this.db.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * All entities go in one transaction; an existing row with the same key is replaced. Ids come
     * back in input order, and an empty list yields an empty result.
     */
    public List<Long> insertMany(final List<? extends HandbookTyreWidthEntity> entities) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // If any entity throws, setTransactionSuccessful is skipped, and endTransaction rolls
            // back every row written earlier in the list.
            List<Long> listResult = this.replaceInsertionAdapter.insertAndReturnIdsList(entities);
            this.db.setTransactionSuccessful();
            return listResult;
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Returns the number of rows removed, which is 0 for an empty table.
     */
    public int deleteAll() {
        this.db.assertNotSuspendingTransaction();
        // Acquired before the try block, so the release in finally always has a statement to give
        // back.
        SupportSQLiteStatement stmt = this.deleteAllStatement.acquire();
        this.db.beginTransaction();
        try {
            int executeUpdateDelete = stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.db.endTransaction();
            // Runs after endTransaction and hands the statement back to the shared slot for the
            // next call, even when the delete threw.
            this.deleteAllStatement.release(stmt);
        }
    }

    /**
     * A non-empty result means sqlite_master has an entry whose tbl_name equals tableName; an
     * empty list means it has none.
     */
    public List<String> isTableExist(String tableName) {
        // Indexes also carry their table's name in tbl_name. For a table with two indexes, three
        // rows would match, and DISTINCT collapses them to one.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT DISTINCT tbl_name FROM sqlite_master WHERE tbl_name = ?", 1);
        // In SQL, "= NULL" is never true, so a null name always yields an empty list.
        if (tableName == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, tableName);
        }
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // The capacity comes from the row count. Each row adds its single column, and a NULL
            // value is kept as null.
            List<String> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
            }
            return _result;
        } finally {
            _cursor.close();
            // The acquired query is released only after the cursor closes.
            _statement.release();
        }
    }

    /**
     * Counts rows whose system_measurement equals the argument. A null argument binds NULL, which
     * matches no row, so the result is 0.
     */
    public long getCount(String systemMeasurement) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) from tyre_widths WHERE system_measurement = ?", 1);
        if (systemMeasurement == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, systemMeasurement);
        }
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // count(*) returns one row even on an empty table; the 0 default applies only if the
            // cursor has no row at all.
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
     * Returns column 0 of the first row as a long, or 0 when there is no row, so the caller's
     * query must put the count first. The caller owns the query, so only the cursor is closed
     * here.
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
     * Hands back an open cursor that the caller must close. Unlike the other readers, this method
     * does not call assertNotSuspendingTransaction.
     */
    public Cursor getCursor(SupportSQLiteQuery supportSQLiteQuery) {
        return this.db.query(supportSQLiteQuery);
    }

    /**
     * The given query is run through a read cursor, not executeUpdateDelete. The result is the int
     * in column 0 of the first row, or 0 when no row comes back.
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
     * Maps rows in cursor order through entityFromCursor; a query with no rows gives an empty
     * list.
     */
    public List<HandbookTyreWidthEntity> getData(SupportSQLiteQuery supportSQLiteQuery) {
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, supportSQLiteQuery, false, null);
        try {
            List<HandbookTyreWidthEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(entityFromCursor(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    /**
     * Empty because every mapped column is a Long or a String that SQLite stores directly, so no
     * type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Looks up each column by name for every row, so it accepts any projection. An index of -1
     * means that column was not selected, and the field keeps whatever the new entity starts with.
     * For example, with SELECT width_name FROM tyre_widths only setName runs.
     */
    private HandbookTyreWidthEntity entityFromCursor(Cursor _cursor) {
        int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "width_id");
        int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "width_name");
        int _cursorIndexOfSystemMeasurement = CursorUtil.getColumnIndex(_cursor, "system_measurement");
        int _cursorIndexOfRowId = CursorUtil.getColumnIndex(_cursor, "_id");
        HandbookTyreWidthEntity _entity = new HandbookTyreWidthEntity();
        if (_cursorIndexOfId != -1) {
            // isNull is checked first because getLong cannot return null, so a NULL width_id would
            // otherwise arrive as a number.
            _entity.setId(_cursor.isNull(_cursorIndexOfId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfId)));
        }
        if (_cursorIndexOfName != -1) {
            _entity.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        }
        if (_cursorIndexOfSystemMeasurement != -1) {
            _entity.setSystemMeasurement(_cursor.isNull(_cursorIndexOfSystemMeasurement) ? null : _cursor.getString(_cursorIndexOfSystemMeasurement));
        }
        // rowId is a public field, so it is assigned directly rather than through a setter.
        if (_cursorIndexOfRowId != -1) {
            if (_cursor.isNull(_cursorIndexOfRowId)) {
                _entity.rowId = null;
            } else {
                _entity.rowId = Long.valueOf(_cursor.getLong(_cursorIndexOfRowId));
            }
        }
        return _entity;
    }
}
