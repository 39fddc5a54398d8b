/*
 * Stores and reads wheel diameter rows in the wheel_diameters table through a Room database.
 * Single inserts use an OR IGNORE adapter and list inserts an OR REPLACE adapter, each wrapped in
 * a transaction that is marked successful only after the write returns. deleteAll borrows one
 * shared DELETE statement and gives it back afterwards. Reads run either fixed SQL or a
 * caller-supplied SupportSQLiteQuery, and entityFromCursor maps whichever of diameter_id,
 * diameter_name and _id the result contains.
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

import ru.norlemex.android.db.entities.handbook.HandbookWheelDiameterEntity;

/**
 * Keeps one database handle and three reusable statement helpers, all created in the constructor.
 */
public final class HandbookWheelDiameterDao_Impl implements HandbookWheelDiameterDao {
    private final RoomDatabase db;
    /**
     * Used by insert; OR IGNORE keeps the stored row when the new one clashes on a key.
     */
    private final EntityInsertionAdapter<HandbookWheelDiameterEntity> insertionAdapter;
    /**
     * Used by insertMany; OR REPLACE deletes a clashing stored row before writing the new one.
     */
    private final EntityInsertionAdapter<HandbookWheelDiameterEntity> replaceInsertionAdapter;
    /**
     * Shared between deleteAll calls; every acquire needs a matching release.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    public HandbookWheelDiameterDao_Impl(RoomDatabase db) {
        this.db = db;
        this.insertionAdapter = new EntityInsertionAdapter<HandbookWheelDiameterEntity>(db) {
            public String createQuery() {
                // Placeholder order must match the bind indexes below: 1 diameter_id, 2
                // diameter_name, 3 _id. OR IGNORE skips a row whose key already exists.
                return "INSERT OR IGNORE INTO `wheel_diameters` (`diameter_id`,`diameter_name`,`_id`) VALUES (?,?,?)";
            }

            // The boxed id and rowId are unboxed for bindLong only after the null check, since
            // unboxing null would throw. Null values bind as SQL NULL.
            public void bind(SupportSQLiteStatement stmt, HandbookWheelDiameterEntity value) {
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
                if (value.rowId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.rowId);
                }
            }
        };
        this.replaceInsertionAdapter = new EntityInsertionAdapter<HandbookWheelDiameterEntity>(db) {
            public String createQuery() {
                // Same three columns and placeholder order as the ignore query; only the conflict
                // action differs.
                return "INSERT OR REPLACE INTO `wheel_diameters` (`diameter_id`,`diameter_name`,`_id`) VALUES (?,?,?)";
            }

            // Must bind in the same order as the ignore adapter, because both follow one column
            // list.
            public void bind(SupportSQLiteStatement stmt, HandbookWheelDiameterEntity value) {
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
                if (value.rowId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.rowId);
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(db) {
            public String createQuery() {
                // With no WHERE clause, this removes every row and leaves the table defined.
                return "DELETE FROM wheel_diameters";
            }
        };
    }

    /**
     * A row whose key already exists is ignored, and -1 is returned for it.
     * Returns the new rowid.
     */
    public long insert(final HandbookWheelDiameterEntity entity) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            long insertAndReturnId = this.insertionAdapter.insertAndReturnId(entity);
            // endTransaction rolls back any work not marked successful, so this call must come
            // after the insert and before the return.
            this.db.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * One transaction covers the whole list; an existing row with the same key is replaced. Ids
     * come back in input order, and an empty list gives an empty result.
     */
    public List<Long> insertMany(final List<? extends HandbookWheelDiameterEntity> entities) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // A throw part-way through the list skips the success mark, and every row of this call
            // is rolled back.
            List<Long> listResult = this.replaceInsertionAdapter.insertAndReturnIdsList(entities);
            this.db.setTransactionSuccessful();
            return listResult;
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Returns how many rows were deleted, which is 0 when the table was already empty.
     */
    public int deleteAll() {
        this.db.assertNotSuspendingTransaction();
        // Taken before the try block so that finally always releases a real statement.
        SupportSQLiteStatement stmt = this.deleteAllStatement.acquire();
        this.db.beginTransaction();
        try {
            int executeUpdateDelete = stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.db.endTransaction();
            // Returns the statement to its shared slot after the transaction ends, whether or not
            // the delete succeeded.
            this.deleteAllStatement.release(stmt);
        }
    }

    /**
     * A non-empty list means sqlite_master holds an entry with that tbl_name; an empty list means
     * it holds none.
     */
    public List<String> isTableExist(String tableName) {
        // A table and each of its indexes share one tbl_name. For a table with one index, two rows
        // match, and DISTINCT reduces them to one.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT DISTINCT tbl_name FROM sqlite_master WHERE tbl_name = ?", 1);
        // A null name binds NULL; "= NULL" never holds in SQL, so the result is empty.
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
     * Counts every row in wheel_diameters. The query takes no parameters, hence the 0 passed to
     * acquire.
     */
    public long getCount() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) from wheel_diameters", 0);
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // count(*) yields one row even on an empty table; the 0 default is used only if no row
            // comes back.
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
     * Reads column 0 of the first row as a long, or 0 for no rows, so the count must be the
     * query's first column. The query belongs to the caller and is not released here.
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
     * Returns a cursor that stays open until the caller closes it. This method does not call
     * assertNotSuspendingTransaction.
     */
    public Cursor getCursor(SupportSQLiteQuery supportSQLiteQuery) {
        return this.db.query(supportSQLiteQuery);
    }

    /**
     * Executes the given query as a read through a cursor and returns column 0 of the first row as
     * an int, or 0 when the result is empty.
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
     * Builds one entity per row, in cursor order; no rows give an empty list.
     */
    public List<HandbookWheelDiameterEntity> getData(SupportSQLiteQuery supportSQLiteQuery) {
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, supportSQLiteQuery, false, null);
        try {
            List<HandbookWheelDiameterEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(entityFromCursor(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    /**
     * Empty because the mapped columns are plain Long and String values that need no type
     * converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Finds each column by name on every call, so partial projections work. A column that is
     * absent gives index -1, and that field keeps the new entity's starting value. For example,
     * SELECT diameter_name FROM wheel_diameters sets only the name.
     */
    private HandbookWheelDiameterEntity entityFromCursor(Cursor _cursor) {
        int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "diameter_id");
        int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "diameter_name");
        int _cursorIndexOfRowId = CursorUtil.getColumnIndex(_cursor, "_id");
        HandbookWheelDiameterEntity _entity = new HandbookWheelDiameterEntity();
        if (_cursorIndexOfId != -1) {
            // Checking isNull first keeps a NULL diameter_id as null, since getLong can only
            // return a number.
            _entity.setId(_cursor.isNull(_cursorIndexOfId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfId)));
        }
        if (_cursorIndexOfName != -1) {
            _entity.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        }
        // rowId is a public field and is written directly, with NULL mapped to null.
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
