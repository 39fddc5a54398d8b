/*
 * Reads and writes rows of the history_marks_models table through the RoomDatabase passed to the
 * constructor. Inserts go through two insertion adapters that bind an entity's eight fields to an
 * INSERT OR REPLACE statement. The section-scoped delete reuses one shared prepared statement,
 * which must be acquired and released around each call. Reads map rows to HistoryMarkModelEntity
 * objects, hand back a raw Cursor that the caller must close, or run a SupportSQLiteQuery the
 * caller builds. Each write runs in its own transaction, marked successful only after the
 * statement finishes, so an exception rolls it back.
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

import ru.norlemex.android.db.entities.HistoryMarkModelEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryMarksModelsDao_Impl implements HistoryMarksModelsDao {
  // Database that every statement and query runs against; it also supplies the begin,
  // mark-successful and end transaction calls wrapped around each write.
  private final RoomDatabase __db;

  // Adapter used by insert; it binds one entity and returns the id of the inserted row.
  private final EntityInsertionAdapter<HistoryMarkModelEntity> __insertionAdapterOfHistoryMarkModelEntity;

  private final EntityInsertionAdapter<HistoryMarkModelEntity> __insertionAdapterOfHistoryMarkModelEntity_1;

  // Shared statement for deleteAll(String); acquire hands out the compiled statement and release
  // gives it back, so every use must pair the two calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public HistoryMarksModelsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryMarkModelEntity = new EntityInsertionAdapter<HistoryMarkModelEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes below: title is 1 and _id is 8. With OR
        // REPLACE, a new row that clashes with an existing key replaces that row instead of
        // failing.
        return "INSERT OR REPLACE INTO `history_marks_models` (`title`,`mark_id`,`mark_name`,`model_id`,`model_name`,`section`,`created_at`,`_id`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryMarkModelEntity value) {
        // Each nullable field is bound as SQL NULL when absent, because bindString and bindLong
        // need a non-null value.
        if (value.getTitle() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTitle());
        }
        if (value.getMarkId() == null) {
          stmt.bindNull(2);
        } else {
          // bindLong takes a primitive long, so the Long is unboxed only after the null check
          // above has ruled out a NullPointerException.
          stmt.bindLong(2, value.getMarkId());
        }
        if (value.getMarkName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMarkName());
        }
        if (value.getModelId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getModelId());
        }
        if (value.getModelName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getModelName());
        }
        if (value.getSection() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSection());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getCreatedAt());
        }
        // rowId is read as a field rather than through a getter, and it is bound last as _id.
        if (value.rowId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.rowId);
        }
      }
    };
    // Used by insertMany. Like the adapter above, a conflicting row is replaced.
    this.__insertionAdapterOfHistoryMarkModelEntity_1 = new EntityInsertionAdapter<HistoryMarkModelEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `history_marks_models` (`title`,`mark_id`,`mark_name`,`model_id`,`model_name`,`section`,`created_at`,`_id`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryMarkModelEntity value) {
        // Binding matches the first adapter index for index, so a change to the column list must
        // be made in both adapters.
        if (value.getTitle() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTitle());
        }
        if (value.getMarkId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getMarkId());
        }
        if (value.getMarkName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMarkName());
        }
        if (value.getModelId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getModelId());
        }
        if (value.getModelName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getModelName());
        }
        if (value.getSection() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSection());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getCreatedAt());
        }
        if (value.rowId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.rowId);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is bound on each call in deleteAll(String). In SQL, section =
        // NULL is never true, so a null section deletes no rows.
        return "DELETE FROM history_marks_models WHERE section = ?";
      }
    };
  }

  @Override
  public long insert(final HistoryMarkModelEntity item) {
    // Room throws here when the calling thread is inside a suspending transaction, so this
    // blocking call is not mixed into one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId returns the row id of the inserted or replacing row. endTransaction in
      // the finally block commits once the transaction is marked successful, and it rolls back if
      // the insert threw.
      long _result = __insertionAdapterOfHistoryMarkModelEntity.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertMany(final List<? extends HistoryMarkModelEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnIdsList returns one id per item, in input order. All items share this one
      // transaction, so a failure partway through rolls back every earlier insert in the batch. An
      // empty list gives an empty result.
      List<Long> _result = __insertionAdapterOfHistoryMarkModelEntity_1.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll(final String section) {
    __db.assertNotSuspendingTransaction();
    // The argument is bound before the transaction begins. The finally block releases the
    // statement even if execution throws, so the shared statement is never left checked out.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    if (section == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, section);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, for example 3 if three rows had
      // that section, or 0 if none did.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<String> isTableExist(final String tblName) {
    // sqlite_master lists schema objects, and tbl_name is the table each object belongs to, so a
    // table and its indexes share a value; DISTINCT collapses them to one row. The result holds
    // the name once if the table exists and is empty otherwise.
    final String _sql = "SELECT DISTINCT tbl_name FROM sqlite_master WHERE tbl_name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tblName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tblName);
    }
    __db.assertNotSuspendingTransaction();
    // The false argument asks DBUtil.query not to copy the cursor. The finally block then closes
    // the cursor and releases the pooled query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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
  public Cursor getCursor(final String section) {
    // Every row of the section is read, as the DAO declares; there is no ORDER BY, so the row
    // order is up to SQLite.
    final String _sql = "SELECT * FROM history_marks_models WHERE section = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (section == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, section);
    }
    // Unlike getAll, nothing here closes the cursor or releases the statement. The caller owns the
    // open cursor and must close it.
    final Cursor _cursor = __db.query(_statement);
    return _cursor;
  }

  @Override
  public List<HistoryMarkModelEntity> getAll(final String section) {
    final String _sql = "SELECT * FROM history_marks_models WHERE section = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (section == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, section);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow fails at
      // once if the result lacks any of the eight columns.
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfMarkId = CursorUtil.getColumnIndexOrThrow(_cursor, "mark_id");
      final int _cursorIndexOfMarkName = CursorUtil.getColumnIndexOrThrow(_cursor, "mark_name");
      final int _cursorIndexOfModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "model_id");
      final int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "model_name");
      final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      // getCount sizes the list to the number of rows, so an empty section returns an empty list
      // rather than null.
      final List<HistoryMarkModelEntity> _result = new ArrayList<HistoryMarkModelEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HistoryMarkModelEntity _item;
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final Long _tmpMarkId;
        // Numeric columns are checked with isNull first, because getLong cannot report a NULL, and
        // a NULL would otherwise look like a real number.
        if (_cursor.isNull(_cursorIndexOfMarkId)) {
          _tmpMarkId = null;
        } else {
          _tmpMarkId = _cursor.getLong(_cursorIndexOfMarkId);
        }
        final String _tmpMarkName;
        if (_cursor.isNull(_cursorIndexOfMarkName)) {
          _tmpMarkName = null;
        } else {
          _tmpMarkName = _cursor.getString(_cursorIndexOfMarkName);
        }
        final Long _tmpModelId;
        if (_cursor.isNull(_cursorIndexOfModelId)) {
          _tmpModelId = null;
        } else {
          _tmpModelId = _cursor.getLong(_cursorIndexOfModelId);
        }
        final String _tmpModelName;
        if (_cursor.isNull(_cursorIndexOfModelName)) {
          _tmpModelName = null;
        } else {
          _tmpModelName = _cursor.getString(_cursorIndexOfModelName);
        }
        final String _tmpSection;
        if (_cursor.isNull(_cursorIndexOfSection)) {
          _tmpSection = null;
        } else {
          _tmpSection = _cursor.getString(_cursorIndexOfSection);
        }
        final Long _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        final Long _tmpRowId;
        if (_cursor.isNull(_cursorIndexOfRowId)) {
          _tmpRowId = null;
        } else {
          _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        }
        // Each entity is built with its no-argument constructor and filled through setters, except
        // rowId, which is assigned as a field.
        _item = new HistoryMarkModelEntity();
        _item.setTitle(_tmpTitle);
        _item.setMarkId(_tmpMarkId);
        _item.setMarkName(_tmpMarkName);
        _item.setModelId(_tmpModelId);
        _item.setModelName(_tmpModelName);
        _item.setSection(_tmpSection);
        _item.setCreatedAt(_tmpCreatedAt);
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
  public long getCount(final SupportSQLiteQuery sqliteQuery) {
    __db.assertNotSuspendingTransaction();
    // The caller's query is expected to put the count in the first column of the first row; for
    // example, SELECT COUNT(*) over 42 rows gives 42. A query that returns no rows gives 0.
    final Cursor _cursor = DBUtil.query(__db, sqliteQuery, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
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
    // The query runs exactly as given, and the open cursor goes back to the caller, who must close
    // it.
    return __db.query(sqliteQuery);
  }

  @Override
  public int deleteAll(final SupportSQLiteQuery sqliteQuery) {
    __db.assertNotSuspendingTransaction();
    // Runs the caller's query and returns the first column of the first row as an int, or 0 when
    // the query returns no rows. The value is whatever that query selects.
    final Cursor _cursor = DBUtil.query(__db, sqliteQuery, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<HistoryMarkModelEntity> getData(final SupportSQLiteQuery sqliteQuery) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, sqliteQuery, false, null);
    try {
      // Rows are mapped by the lenient converter below, because a query built by the caller may
      // select only some of the columns.
      final List<HistoryMarkModelEntity> _result = new ArrayList<HistoryMarkModelEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HistoryMarkModelEntity _item;
        _item = __entityCursorConverter_ruNorlemexAndroidDbEntitiesHistoryMarkModelEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Reports that this DAO needs no type converters; Collections.emptyList returns an immutable
  // empty list.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Unlike getAll, columns are looked up with getColumnIndex, which gives -1 for a column the
  // cursor lacks. Such a field keeps the new entity's default, so a query selecting only title and
  // _id yields entities with just those two fields set. The indexes are looked up again for every
  // row.
  private HistoryMarkModelEntity __entityCursorConverter_ruNorlemexAndroidDbEntitiesHistoryMarkModelEntity(
      final Cursor cursor) {
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(cursor, "title");
    final int _cursorIndexOfMarkId = CursorUtil.getColumnIndex(cursor, "mark_id");
    final int _cursorIndexOfMarkName = CursorUtil.getColumnIndex(cursor, "mark_name");
    final int _cursorIndexOfModelId = CursorUtil.getColumnIndex(cursor, "model_id");
    final int _cursorIndexOfModelName = CursorUtil.getColumnIndex(cursor, "model_name");
    final int _cursorIndexOfSection = CursorUtil.getColumnIndex(cursor, "section");
    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(cursor, "created_at");
    final int _cursorIndexOfRowId = CursorUtil.getColumnIndex(cursor, "_id");
    final HistoryMarkModelEntity _entity = new HistoryMarkModelEntity();
    // Each field is read only when its column is present. A present column holding NULL still sets
    // the field to null explicitly.
    if (_cursorIndexOfTitle != -1) {
      final String _tmpTitle;
      if (cursor.isNull(_cursorIndexOfTitle)) {
        _tmpTitle = null;
      } else {
        _tmpTitle = cursor.getString(_cursorIndexOfTitle);
      }
      _entity.setTitle(_tmpTitle);
    }
    if (_cursorIndexOfMarkId != -1) {
      final Long _tmpMarkId;
      if (cursor.isNull(_cursorIndexOfMarkId)) {
        _tmpMarkId = null;
      } else {
        _tmpMarkId = cursor.getLong(_cursorIndexOfMarkId);
      }
      _entity.setMarkId(_tmpMarkId);
    }
    if (_cursorIndexOfMarkName != -1) {
      final String _tmpMarkName;
      if (cursor.isNull(_cursorIndexOfMarkName)) {
        _tmpMarkName = null;
      } else {
        _tmpMarkName = cursor.getString(_cursorIndexOfMarkName);
      }
      _entity.setMarkName(_tmpMarkName);
    }
    if (_cursorIndexOfModelId != -1) {
      final Long _tmpModelId;
      if (cursor.isNull(_cursorIndexOfModelId)) {
        _tmpModelId = null;
      } else {
        _tmpModelId = cursor.getLong(_cursorIndexOfModelId);
      }
      _entity.setModelId(_tmpModelId);
    }
    if (_cursorIndexOfModelName != -1) {
      final String _tmpModelName;
      if (cursor.isNull(_cursorIndexOfModelName)) {
        _tmpModelName = null;
      } else {
        _tmpModelName = cursor.getString(_cursorIndexOfModelName);
      }
      _entity.setModelName(_tmpModelName);
    }
    if (_cursorIndexOfSection != -1) {
      final String _tmpSection;
      if (cursor.isNull(_cursorIndexOfSection)) {
        _tmpSection = null;
      } else {
        _tmpSection = cursor.getString(_cursorIndexOfSection);
      }
      _entity.setSection(_tmpSection);
    }
    if (_cursorIndexOfCreatedAt != -1) {
      final Long _tmpCreatedAt;
      if (cursor.isNull(_cursorIndexOfCreatedAt)) {
        _tmpCreatedAt = null;
      } else {
        _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
      }
      _entity.setCreatedAt(_tmpCreatedAt);
    }
    if (_cursorIndexOfRowId != -1) {
      final Long _tmpRowId;
      if (cursor.isNull(_cursorIndexOfRowId)) {
        _tmpRowId = null;
      } else {
        _tmpRowId = cursor.getLong(_cursorIndexOfRowId);
      }
      // rowId is set directly as a field, the same way getAll sets it.
      _entity.rowId = _tmpRowId;
    }
    return _entity;
  }
}
