/*
 * Maps AppModeEntity objects to rows of the app_mode table and back. Writes go through three
 * statement adapters built once in the constructor. Each one is wrapped by insert, delete or
 * update in its own transaction, which is rolled back if the statement throws. Reads run the same
 * single-row query in two ways: once, returning the entity or null, or through the invalidation
 * tracker as LiveData that re-runs whenever app_mode changes. Dates pass through DateConverter and
 * the mode type through AppModeConverter as numbers, and sync is stored as 0 or 1.
 */
package com.zalrobex.phonestats.repository.database.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalrobex.phonestats.repository.database.room.converter.AppModeConverter;
import com.zalrobex.phonestats.repository.database.room.converter.DateConverter;
import com.zalrobex.phonestats.repository.database.room.entity.AppModeEntity;

import java.util.concurrent.Callable;

public final class AppModeDao_Impl implements AppModeDao {
  /**
   * Database that every statement and query runs against; it also supplies the transaction calls
   * and the invalidation tracker used for LiveData.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AppModeEntity> __insertionAdapterOfAppModeEntity;

  /**
   * The converter instances are shared by all three adapters and both read paths, so writing and
   * reading use the same date and type encodings.
   */
  private final DateConverter __dateConverter = new DateConverter();

  private final AppModeConverter __appModeConverter = new AppModeConverter();

  private final EntityDeletionOrUpdateAdapter<AppModeEntity> __deletionAdapterOfAppModeEntity;

  private final EntityDeletionOrUpdateAdapter<AppModeEntity> __updateAdapterOfAppModeEntity;

  public AppModeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter compiles the insert SQL once and reuses it; bind fills the five placeholders in
    // the column order of the query.
    this.__insertionAdapterOfAppModeEntity = new EntityInsertionAdapter<AppModeEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL in _id when the entity's id is 0, so an id of 0 is never
        // written as is, while an id of 7 is inserted as 7. OR ABORT makes a constraint conflict,
        // such as an existing _id, fail the statement and throw.
        return "INSERT OR ABORT INTO `app_mode` (`_id`,`created_at`,`updated_at`,`sync`,`type`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppModeEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, __dateConverter.fromWeplanDate(value.getCreatedAt()));
        stmt.bindLong(3, __dateConverter.fromWeplanDate(value.getUpdatedAt()));
        final int _tmp_2;
        // The boolean sync flag is written as an integer: true becomes 1 and false becomes 0.
        _tmp_2 = value.getSync() ? 1 : 0;
        stmt.bindLong(4, _tmp_2);
        stmt.bindLong(5, __appModeConverter.fromAppModeType(value.getType()));
      }
    };
    // Deletion matches on _id only; the other fields of the entity are ignored, and an id with no
    // matching row deletes nothing, without error.
    this.__deletionAdapterOfAppModeEntity = new EntityDeletionOrUpdateAdapter<AppModeEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `app_mode` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppModeEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfAppModeEntity = new EntityDeletionOrUpdateAdapter<AppModeEntity>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten, including _id, on the row found by the entity's id; if no row
        // has that id, nothing changes and no error is raised.
        return "UPDATE OR ABORT `app_mode` SET `_id` = ?,`created_at` = ?,`updated_at` = ?,`sync` = ?,`type` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppModeEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, __dateConverter.fromWeplanDate(value.getCreatedAt()));
        stmt.bindLong(3, __dateConverter.fromWeplanDate(value.getUpdatedAt()));
        final int _tmp_2;
        _tmp_2 = value.getSync() ? 1 : 0;
        stmt.bindLong(4, _tmp_2);
        stmt.bindLong(5, __appModeConverter.fromAppModeType(value.getType()));
        // The sixth placeholder is the WHERE key and takes the same id as the first, so the SET
        // leaves the primary key value as it was.
        stmt.bindLong(6, value.getId());
      }
    };
  }

  @Override
  public void insert(final AppModeEntity appMode) {
    // Refuses to run this blocking work when called inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppModeEntity.insert(appMode);
      // Reached only after the insert returns normally; if it throws, this line is skipped and
      // endTransaction in finally rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final AppModeEntity appMode) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity's id and runs the DELETE; the affected row count it returns is not
      // used.
      __deletionAdapterOfAppModeEntity.handle(appMode);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final AppModeEntity appMode) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same commit pattern as insert: an exception from the UPDATE skips
      // setTransactionSuccessful, so endTransaction discards the change.
      __updateAdapterOfAppModeEntity.handle(appMode);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public AppModeEntity getCurrentAppMode() {
    // LIMIT 1 caps the result at one row of app_mode, read as the current mode.
    final String _sql = "SELECT * from app_mode limit 1";
    // Takes a pooled query object with zero bind arguments; it must be released in finally so that
    // it goes back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before reading; a missing column throws instead
      // of reading from a wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final AppModeEntity _result;
      // An empty table leaves moveToFirst false, so the method returns null rather than an entity,
      // and callers must handle null.
      if(_cursor.moveToFirst()) {
        _result = new AppModeEntity();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
        _result.setCreatedAt(__dateConverter.toWeplanDate(_tmp));
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _result.setUpdatedAt(__dateConverter.toWeplanDate(_tmp_1));
        final boolean _tmp_2;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSync);
        // Any nonzero stored sync value maps to true: 1 gives true and 0 gives false.
        _tmp_2 = _tmp_3 != 0;
        _result.setSync(_tmp_2);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfType);
        _result.setType(__appModeConverter.toAppModeType(_tmp_4));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on every path, including when a column lookup
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<AppModeEntity> getCurrentLiveAppMode() {
    // Same query as getCurrentAppMode, but the statement is created once here and reused by every
    // re-run of the callable below.
    final String _sql = "SELECT * from app_mode limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData observes the app_mode table. When that table is changed through this database
    // while the LiveData is active, Room re-runs call() off the main thread and posts the new
    // entity, or null if the table became empty. The false argument means the query is not wrapped
    // in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"app_mode"}, false, new Callable<AppModeEntity>() {
      @Override
      public AppModeEntity call() throws Exception {
        // Runs again on each invalidation; the statement is not released here because the next run
        // needs it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final AppModeEntity _result;
          if(_cursor.moveToFirst()) {
            _result = new AppModeEntity();
            _result.setId(_cursor.getInt(_cursorIndexOfId));
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            _result.setCreatedAt(__dateConverter.toWeplanDate(_tmp));
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _result.setUpdatedAt(__dateConverter.toWeplanDate(_tmp_1));
            final boolean _tmp_2;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSync);
            _tmp_2 = _tmp_3 != 0;
            _result.setSync(_tmp_2);
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfType);
            _result.setType(__appModeConverter.toAppModeType(_tmp_4));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the shared statement outlives each run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The shared statement goes back to the pool only when the callable is garbage collected,
        // after the LiveData no longer holds it.
        _statement.release();
      }
    });
  }
}
