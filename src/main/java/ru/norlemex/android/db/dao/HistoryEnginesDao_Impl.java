/*
 * Persists and loads rows of the history_engines table as HistoryEngineEntity objects, each made
 * of an engine string, a created_at number and an _id. insert writes one entity and insertMany
 * writes a list, each in its own transaction and each through its own adapter. Both adapters use
 * OR REPLACE, so an existing _id is overwritten in both cases. getAll reads every column of every
 * row and fails if one is missing; getData and cursorToEntity map whatever columns a caller's
 * query returns. getCount and deleteAll read a single number from column 0 of the caller's query,
 * and getCursor passes a raw cursor through.
 */
package ru.norlemex.android.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.norlemex.android.db.entities.HistoryEngineEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryEnginesDao_Impl implements HistoryEnginesDao {
  // Database that runs every statement and transaction in this class.
  private final RoomDatabase db;

  // Compiled statement used by insert and reused across calls.
  private final EntityInsertionAdapter<HistoryEngineEntity> __insertionAdapterOfHistoryEngineEntity;

  // Separate statement used by insertMany. It has the same SQL and binding as the one insert uses.
  private final EntityInsertionAdapter<HistoryEngineEntity> __insertionAdapterOfHistoryEngineEntity_1;

  public HistoryEnginesDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfHistoryEngineEntity = new EntityInsertionAdapter<HistoryEngineEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `history_engines` (`engine`,`created_at`,`_id`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryEngineEntity value) {
        // Parameter 1 is engine, bound as SQL NULL when the name is null.
        if (value.getEngine() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEngine());
        }
        // Parameter 2 is created_at. A null Long binds NULL rather than 0.
        if (value.getCreatedAt() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getCreatedAt());
        }
        // Parameter 3 is _id. A null rowId binds NULL, which leaves the key to the table's rule
        // for NULL keys.
        if (value.rowId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.rowId);
        }
      }
    };
    this.__insertionAdapterOfHistoryEngineEntity_1 = new EntityInsertionAdapter<HistoryEngineEntity>(__db) {
      @Override
      public String createQuery() {
        // Only insertMany uses this adapter. OR REPLACE overwrites a row whose key already exists.
        return "INSERT OR REPLACE INTO `history_engines` (`engine`,`created_at`,`_id`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryEngineEntity value) {
        if (value.getEngine() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEngine());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getCreatedAt());
        }
        if (value.rowId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.rowId);
        }
      }
    };
  }

  @Override
  public long insert(final HistoryEngineEntity e) {
    // Fails fast if called from within a suspending transaction, because this method blocks.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Returns the row id written. With OR REPLACE, an entity whose rowId is already stored
      // replaces that row.
      long _result = __insertionAdapterOfHistoryEngineEntity.insertAndReturnId(e);
      // Marks the transaction successful only after the insert returns. If the insert throws,
      // endTransaction rolls back.
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<Long> insertMany(final List<? extends HistoryEngineEntity> entities) {
    db.assertNotSuspendingTransaction();
    // A single transaction covers the list. For example, with four entities where the last one
    // fails, the first three are rolled back as well.
    db.beginTransaction();
    try {
      // insertMany goes through the batch adapter; the returned ids match the order of the list.
      List<Long> _result = __insertionAdapterOfHistoryEngineEntity_1.insertAndReturnIdsList(entities);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<String> isTableExist(final String tableName) {
    // DISTINCT matters because a table and its indexes share tbl_name in sqlite_master. The list
    // holds one name when the table exists and is empty otherwise, and a null tableName matches
    // nothing.
    final String _sql = "SELECT DISTINCT tbl_name FROM sqlite_master WHERE tbl_name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tableName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tableName);
    }
    db.assertNotSuspendingTransaction();
    // The cursor is not copied (false), and no cancellation signal is given (null).
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // The list's capacity is set from the row count up front.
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
  public List<HistoryEngineEntity> getAll() {
    // Every row, as the DAO declares. With no ORDER BY, SQLite decides the row order.
    final String _sql = "SELECT * FROM history_engines";
    // The query takes no arguments, so it is acquired with zero slots and released after the
    // cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // These lookups throw if the result lacks a column, whereas cursorToEntity skips missing
      // columns instead.
      final int _cursorIndexOfEngine = CursorUtil.getColumnIndexOrThrow(_cursor, "engine");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      // The list's capacity is set from the row count before the loop.
      final List<HistoryEngineEntity> _result = new ArrayList<HistoryEngineEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HistoryEngineEntity _item;
        _item = new HistoryEngineEntity();
        final String _tmpEngine;
        if (_cursor.isNull(_cursorIndexOfEngine)) {
          _tmpEngine = null;
        } else {
          _tmpEngine = _cursor.getString(_cursorIndexOfEngine);
        }
        _item.setEngine(_tmpEngine);
        final Long _tmpCreatedAt;
        // A NULL created_at becomes null, not 0.
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _item.setCreatedAt(_tmpCreatedAt);
        final Long _tmpRowId;
        // A NULL _id leaves rowId null.
        if (_cursor.isNull(_cursorIndexOfRowId)) {
          _tmpRowId = null;
        } else {
          _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        }
        _item.rowId = _tmpRowId;
        _result.add(_item);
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
    // Takes column 0 of the first row of the caller's query as the count. An empty result yields
    // 0.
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
    // No close here: the caller owns the returned cursor and must close it.
    return db.query(sqliteQuery);
  }

  @Override
  public int deleteAll(final SupportSQLiteQuery query) {
    db.assertNotSuspendingTransaction();
    // Returns column 0 of the first row as an int, or 0 when the caller's query yields no rows.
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
  public List<HistoryEngineEntity> getData(final SupportSQLiteQuery sqliteQuery) {
    db.assertNotSuspendingTransaction();
    // Maps each row with cursorToEntity, so the query may return only some of the columns.
    final Cursor _cursor = DBUtil.query(db, sqliteQuery, false, null);
    try {
      final List<HistoryEngineEntity> _result = new ArrayList<HistoryEngineEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HistoryEngineEntity _item;
        _item = cursorToEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are required for this entity.
    return Collections.emptyList();
  }

  private HistoryEngineEntity cursorToEntity(Cursor cursor) {
    // getColumnIndex returns -1 when the query lacks a column, and that column's field then keeps
    // the new entity's default.
    final int _cursorIndexOfEngine = CursorUtil.getColumnIndex(cursor, "engine");
    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(cursor, "created_at");
    final int _cursorIndexOfRowId = CursorUtil.getColumnIndex(cursor, "_id");
    final HistoryEngineEntity _entity = new HistoryEngineEntity();
    if (_cursorIndexOfEngine != -1) {
      final String _tmpEngine;
      // A NULL engine stays null.
      if (cursor.isNull(_cursorIndexOfEngine)) {
        _tmpEngine = null;
      } else {
        _tmpEngine = cursor.getString(_cursorIndexOfEngine);
      }
      _entity.setEngine(_tmpEngine);
    }
    if (_cursorIndexOfCreatedAt != -1) {
      final Long _tmpCreatedAt;
      // A NULL created_at maps to null rather than 0.
      if (cursor.isNull(_cursorIndexOfCreatedAt)) {
        _tmpCreatedAt = null;
      } else {
        _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
      }
      _entity.setCreatedAt(_tmpCreatedAt);
    }
    if (_cursorIndexOfRowId != -1) {
      final Long _tmpRowId;
      // A NULL _id maps to a null rowId.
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
