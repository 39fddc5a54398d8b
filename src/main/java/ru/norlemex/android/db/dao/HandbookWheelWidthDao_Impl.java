/*
 * Reads and writes the wheel_widths table, mapping its width_name and _id columns to
 * HandbookWheelWidthEntity. Single inserts go through an OR IGNORE statement and batch inserts
 * through an OR REPLACE one, each inside its own transaction, so a failure rolls back the whole
 * call. Reads either run fixed SQL (a row count, a lookup in sqlite_master) or a caller-built
 * SupportSQLiteQuery, whose rows cursorToEntity maps by column name. Every cursor opened here is
 * closed before the method returns, except the one getCursor hands to its caller.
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

import ru.norlemex.android.db.entities.handbook.HandbookWheelWidthEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HandbookWheelWidthDao_Impl implements HandbookWheelWidthDao {
  // Database that every statement, query and transaction in this class runs against.
  private final RoomDatabase db;

  // Reusable compiled statement behind insert. The constructor binds it to db once, and each call
  // rebinds its parameters.
  private final EntityInsertionAdapter<HandbookWheelWidthEntity> insertionAdapter;

  // Statement behind insertMany. Unlike insertionAdapter, it overwrites a row whose key already
  // exists.
  private final EntityInsertionAdapter<HandbookWheelWidthEntity> replaceInsertionAdapter;

  // Shared DELETE statement that deleteAll() acquires and releases, so the compiled SQL is reused
  // between calls.
  private final SharedSQLiteStatement deleteAllStatement;

  public HandbookWheelWidthDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<HandbookWheelWidthEntity>(db) {
      @Override
      public String createQuery() {
        // OR IGNORE makes insert skip a row whose key already exists instead of throwing.
        return "INSERT OR IGNORE INTO `wheel_widths` (`width_name`,`_id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HandbookWheelWidthEntity value) {
        // Parameter 1 is width_name. A null name is bound as SQL NULL rather than being left
        // unbound.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        // Parameter 2 is _id. A null rowId is bound as NULL, which leaves the key to the table's
        // own rule for NULL keys.
        if (value.rowId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.rowId);
        }
      }
    };
    this.replaceInsertionAdapter = new EntityInsertionAdapter<HandbookWheelWidthEntity>(db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes insertMany overwrite a row whose key already exists.
        return "INSERT OR REPLACE INTO `wheel_widths` (`width_name`,`_id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HandbookWheelWidthEntity value) {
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
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM wheel_widths";
        return _query;
      }
    };
  }

  @Override
  public long insert(final HandbookWheelWidthEntity e) {
    // Room throws here if this blocking call is made from inside a suspending (coroutine)
    // transaction.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Returns the id of the new row. When OR IGNORE skips a conflicting row, Android's insert
      // reports -1 instead of an existing id.
      long _result = insertionAdapter.insertAndReturnId(e);
      // This line is skipped if the insert throws, so endTransaction then rolls the write back.
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<Long> insertMany(final List<? extends HandbookWheelWidthEntity> entities) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The statement is rebound and run once per entity. For example, three entities give three
      // ids, and a failure on any one of them rolls back all three.
      List<Long> _result = replaceInsertionAdapter.insertAndReturnIdsList(entities);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally, after
    // endTransaction, so it is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    db.beginTransaction();
    try {
      // Returns the number of rows deleted, which is 0 for a table that is already empty.
      int _result = _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public List<String> isTableExist(final String tableName) {
    // sqlite_master holds one row for a table and one for each of its indexes, all with the same
    // tbl_name. DISTINCT turns a table with two indexes from three rows into one name. The list is
    // empty when no such table exists, and a null tableName matches nothing because = NULL is
    // never true.
    final String _sql = "SELECT DISTINCT tbl_name FROM sqlite_master WHERE tbl_name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tableName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tableName);
    }
    db.assertNotSuspendingTransaction();
    // false means the cursor is not copied, and null means no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // The list is sized from the row count, so it does not grow while it fills.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getCount() {
    final String _sql = "SELECT count(*) from wheel_widths";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final long _result;
      // count(*) always yields exactly one row, so the 0 branch only guards against an empty
      // cursor.
      if(_cursor.moveToFirst()) {
        final long _tmp;
        _tmp = _cursor.getLong(0);
        _result = _tmp;
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getCount(final SupportSQLiteQuery query) {
    db.assertNotSuspendingTransaction();
    // Reads column 0 of the first row as the count, so the caller's query must put the number
    // first. An empty result gives 0.
    final Cursor _cursor = DBUtil.query(db, query, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        final long _tmp;
        _tmp = _cursor.getLong(0);
        _result = _tmp;
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public Cursor getCursor(final SupportSQLiteQuery sqliteQuery) {
    // Hands the open cursor to the caller, who must close it. No not-suspending check is made
    // here.
    return db.query(sqliteQuery);
  }

  @Override
  public int deleteAll(final SupportSQLiteQuery query) {
    db.assertNotSuspendingTransaction();
    // Runs the caller's query and returns column 0 of its first row as an int, or 0 when no row
    // comes back. The no-argument deleteAll() is the one that executes a DELETE.
    Cursor cursor = DBUtil.query(db, query, false, null);
    try {
      int result;
      if(cursor.moveToFirst()) {
        final int _tmp;
        _tmp = cursor.getInt(0);
        result = _tmp;
      } else {
        result = 0;
      }
      return result;
    } finally {
      cursor.close();
    }
  }

  @Override
  public List<HandbookWheelWidthEntity> getData(final SupportSQLiteQuery sqliteQuery) {
    db.assertNotSuspendingTransaction();
    // Each row becomes one entity through cursorToEntity, so a query that selects only some of the
    // columns still maps.
    final Cursor _cursor = DBUtil.query(db, sqliteQuery, false, null);
    try {
      final List<HandbookWheelWidthEntity> _result = new ArrayList<HandbookWheelWidthEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HandbookWheelWidthEntity _item;
        _item = cursorToEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // The entity needs no type converters, so the list is empty.
    return Collections.emptyList();
  }

  private HandbookWheelWidthEntity cursorToEntity(Cursor cursor) {
    // getColumnIndex gives -1 for an absent column instead of throwing. The field for that column
    // then keeps the new entity's default.
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "width_name");
    final int _cursorIndexOfRowId = CursorUtil.getColumnIndex(cursor, "_id");
    final HandbookWheelWidthEntity _entity = new HandbookWheelWidthEntity();
    if (_cursorIndexOfName != -1) {
      final String _tmpName;
      // SQL NULL in width_name stays null rather than being read as a string.
      if (cursor.isNull(_cursorIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = cursor.getString(_cursorIndexOfName);
      }
      _entity.setName(_tmpName);
    }
    if (_cursorIndexOfRowId != -1) {
      final Long _tmpRowId;
      // A NULL _id maps to a null rowId, not 0.
      if (cursor.isNull(_cursorIndexOfRowId)) {
        _tmpRowId = null;
      } else {
        _tmpRowId = cursor.getLong(_cursorIndexOfRowId);
      }
      _entity.rowId = _tmpRowId;
    }
    return _entity;
  }
}
