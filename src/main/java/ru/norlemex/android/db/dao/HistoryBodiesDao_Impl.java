/*
 * Stores and reads rows of the history_bodies table as HistoryBodyEntity objects, each holding a
 * body string, a created_at number and an _id. insert and insertMany each use their own adapter,
 * but both adapters carry the same OR REPLACE statement, so both overwrite a row whose _id already
 * exists. Each write runs in its own transaction. getAll maps a fixed SELECT * and needs every
 * column to be present, while getData maps a caller's query through cursorToEntity, which
 * tolerates missing columns. Every cursor is closed in a finally block, except the one getCursor
 * returns.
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

import ru.norlemex.android.db.entities.HistoryBodyEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryBodiesDao_Impl implements HistoryBodiesDao {
  // Database used for all the queries and transactions below.
  private final RoomDatabase db;

  // Statement behind insert. It is compiled once and rebound on each call.
  private final EntityInsertionAdapter<HistoryBodyEntity> __insertionAdapterOfHistoryBodyEntity;

  private final EntityInsertionAdapter<HistoryBodyEntity> __insertionAdapterOfHistoryBodyEntity_1;

  public HistoryBodiesDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfHistoryBodyEntity = new EntityInsertionAdapter<HistoryBodyEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `history_bodies` (`body`,`created_at`,`_id`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryBodyEntity value) {
        // Parameter 1 is body. A null body is bound as SQL NULL.
        if (value.getBody() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBody());
        }
        // Parameter 2 is created_at, a Long. A null value becomes SQL NULL rather than 0, so an
        // unset time stays unset.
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
    this.__insertionAdapterOfHistoryBodyEntity_1 = new EntityInsertionAdapter<HistoryBodyEntity>(__db) {
      @Override
      public String createQuery() {
        // Used only by insertMany. OR REPLACE overwrites a row whose key already exists.
        return "INSERT OR REPLACE INTO `history_bodies` (`body`,`created_at`,`_id`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryBodyEntity value) {
        if (value.getBody() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBody());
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
  public long insert(final HistoryBodyEntity e) {
    // Room throws when this blocking call is made from inside a suspending transaction.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Because of OR REPLACE, an entity whose rowId matches a stored row replaces that row. The
      // id of the row written is returned.
      long _result = __insertionAdapterOfHistoryBodyEntity.insertAndReturnId(e);
      // Not reached if the insert throws, so endTransaction rolls the write back.
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<Long> insertMany(final List<? extends HistoryBodyEntity> entities) {
    db.assertNotSuspendingTransaction();
    // The whole list shares one transaction. If the third of five entities fails, none of the five
    // stay written.
    db.beginTransaction();
    try {
      // Uses the batch adapter; ids are returned in list order.
      List<Long> _result = __insertionAdapterOfHistoryBodyEntity_1.insertAndReturnIdsList(entities);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<String> isTableExist(final String tableName) {
    // A table and its indexes each have a row in sqlite_master with the same tbl_name, and
    // DISTINCT collapses them. The result holds one name when the table exists and is empty
    // otherwise. A null tableName matches no row.
    final String _sql = "SELECT DISTINCT tbl_name FROM sqlite_master WHERE tbl_name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tableName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tableName);
    }
    db.assertNotSuspendingTransaction();
    // false skips copying the cursor, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // The list is presized to the row count, so adding names never reallocates it.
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
  public List<HistoryBodyEntity> getAll() {
    // Every row, as the DAO declares; there is no ORDER BY, so the row order is up to SQLite.
    final String _sql = "SELECT * FROM history_bodies";
    // No arguments are bound, so the query is acquired with zero slots and released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Unlike cursorToEntity, these lookups throw IllegalArgumentException if a column is missing
      // from the result.
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      // The list is presized to the row count, so adding items does not reallocate it.
      final List<HistoryBodyEntity> _result = new ArrayList<HistoryBodyEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HistoryBodyEntity _item;
        _item = new HistoryBodyEntity();
        final String _tmpBody;
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmpBody = null;
        } else {
          _tmpBody = _cursor.getString(_cursorIndexOfBody);
        }
        _item.setBody(_tmpBody);
        final Long _tmpCreatedAt;
        // A NULL created_at stays null instead of being read as 0.
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _item.setCreatedAt(_tmpCreatedAt);
        final Long _tmpRowId;
        // A NULL _id gives a null rowId.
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
    // The caller's query must return the count in column 0 of its first row. A query with no rows
    // gives 0.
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
    // The cursor is returned open, and the caller must close it.
    return db.query(sqliteQuery);
  }

  @Override
  public int deleteAll(final SupportSQLiteQuery query) {
    db.assertNotSuspendingTransaction();
    // Returns column 0 of the first row of the caller's query as an int, or 0 when no row comes
    // back. The query runs through a read cursor here.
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
  public List<HistoryBodyEntity> getData(final SupportSQLiteQuery sqliteQuery) {
    db.assertNotSuspendingTransaction();
    // Each row is mapped with cursorToEntity, so the query may select any subset of the three
    // columns.
    final Cursor _cursor = DBUtil.query(db, sqliteQuery, false, null);
    try {
      final List<HistoryBodyEntity> _result = new ArrayList<HistoryBodyEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HistoryBodyEntity _item;
        _item = cursorToEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // This entity needs no type converters.
    return Collections.emptyList();
  }

  private HistoryBodyEntity cursorToEntity(Cursor cursor) {
    // An index of -1 marks a column the query did not select, and that column's field keeps the
    // new entity's default.
    final int _cursorIndexOfBody = CursorUtil.getColumnIndex(cursor, "body");
    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(cursor, "created_at");
    final int _cursorIndexOfRowId = CursorUtil.getColumnIndex(cursor, "_id");
    final HistoryBodyEntity _entity = new HistoryBodyEntity();
    if (_cursorIndexOfBody != -1) {
      final String _tmpBody;
      // A NULL body is kept as null.
      if (cursor.isNull(_cursorIndexOfBody)) {
        _tmpBody = null;
      } else {
        _tmpBody = cursor.getString(_cursorIndexOfBody);
      }
      _entity.setBody(_tmpBody);
    }
    if (_cursorIndexOfCreatedAt != -1) {
      final Long _tmpCreatedAt;
      // A NULL created_at maps to null, not 0.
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
