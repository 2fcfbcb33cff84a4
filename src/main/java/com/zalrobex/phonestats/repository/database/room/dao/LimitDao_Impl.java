/*
 * Saves, removes, changes and looks up LimitEntity rows in the data_limit table of a Room
 * database. The constructor builds one insertion adapter and two deletion-or-update adapters.
 * Their bind methods turn entity fields into column values through DateConverter and
 * DataFilterConverter. insert, delete and update each run one adapter call inside its own
 * transaction on the shared __db. get and getLive run the same single-row select keyed by a
 * DataFilterType and rebuild a LimitEntity from the cursor, and getLive re-runs it whenever
 * data_limit changes.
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

import com.zalrobex.phonestats.domain.data.filter.DataFilterType;
import com.zalrobex.phonestats.repository.database.room.converter.DataFilterConverter;
import com.zalrobex.phonestats.repository.database.room.converter.DateConverter;
import com.zalrobex.phonestats.repository.database.room.entity.LimitEntity;

import java.util.concurrent.Callable;

/**
 * The converter fields are used in both directions, so a DataFilterType written by
 * fromDataFilterType must come back unchanged through toDtaFilter for get and getLive to find and
 * rebuild rows.
 */
@SuppressWarnings("unchecked")
public final class LimitDao_Impl implements LimitDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LimitEntity> __insertionAdapterOfLimitEntity;

  private final DateConverter __dateConverter = new DateConverter();

  private final DataFilterConverter __dataFilterConverter = new DataFilterConverter();

  private final EntityDeletionOrUpdateAdapter<LimitEntity> __deletionAdapterOfLimitEntity;

  private final EntityDeletionOrUpdateAdapter<LimitEntity> __updateAdapterOfLimitEntity;

  public LimitDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLimitEntity = new EntityInsertionAdapter<LimitEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity that was never saved does not store the
        // key 0, while a nonzero id such as 5 is stored as 5; OR ABORT makes a clash with an
        // existing key throw, so the transaction in insert is never marked successful and rolls
        // back.
        return "INSERT OR ABORT INTO `data_limit` (`_id`,`created_at`,`updated_at`,`sync`,`data_filter_type`,`value`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LimitEntity value) {
        stmt.bindLong(1, value.getId());
        // Dates are stored as the long values DateConverter produces and are read back with
        // toWeplanDate, so both directions must agree.
        stmt.bindLong(2, __dateConverter.fromWeplanDate(value.getCreatedAt()));
        stmt.bindLong(3, __dateConverter.fromWeplanDate(value.getUpdatedAt()));
        final int _tmp;
        _tmp = value.getSync() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, __dataFilterConverter.fromDataFilterType(value.getDataFilterTypeLimit()));
        // Bind indices 1 to 6 follow the column list in createQuery, so adding or reordering a
        // column means changing both together.
        stmt.bindLong(6, value.getLimitValue());
      }
    };
    this.__deletionAdapterOfLimitEntity = new EntityDeletionOrUpdateAdapter<LimitEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by _id alone, so only the entity's id matters for deletion.
        return "DELETE FROM `data_limit` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LimitEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfLimitEntity = new EntityDeletionOrUpdateAdapter<LimitEntity>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten, _id included, and _id is bound to the same id as the WHERE
        // clause; for an entity with id 7 this runs SET _id = 7 ... WHERE _id = 7, which keeps the
        // key and replaces all other fields.
        return "UPDATE OR ABORT `data_limit` SET `_id` = ?,`created_at` = ?,`updated_at` = ?,`sync` = ?,`data_filter_type` = ?,`value` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LimitEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, __dateConverter.fromWeplanDate(value.getCreatedAt()));
        stmt.bindLong(3, __dateConverter.fromWeplanDate(value.getUpdatedAt()));
        final int _tmp;
        _tmp = value.getSync() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, __dataFilterConverter.fromDataFilterType(value.getDataFilterTypeLimit()));
        stmt.bindLong(6, value.getLimitValue());
        // Index 7 is the WHERE placeholder; if no row has this id, nothing changes and no error is
        // raised.
        stmt.bindLong(7, value.getId());
      }
    };
  }

  @Override
  public void insert(final LimitEntity limit) {
    // Room throws here if this blocking call is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLimitEntity.insert(limit);
      // Reached only when the adapter call returned normally; if it threw, endTransaction rolls
      // back instead of committing.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LimitEntity limit) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, which is dropped here, so deleting an entity
      // that is not stored passes silently.
      __deletionAdapterOfLimitEntity.handle(limit);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final LimitEntity limit) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLimitEntity.handle(limit);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LimitEntity get(final DataFilterType type) {
    // There is no ORDER BY, so if several rows share a filter type, SQLite decides which one limit
    // 1 returns.
    final String _sql = "select * from data_limit where data_filter_type = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The type is bound through the same converter used when writing, so it matches the stored
    // data_filter_type value.
    _statement.bindLong(_argIndex, __dataFilterConverter.fromDataFilterType(type));
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, and a missing column throws before any row is
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
      final int _cursorIndexOfDataFilterTypeLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "data_filter_type");
      final int _cursorIndexOfLimitValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final LimitEntity _result;
      // With no matching row the method returns null, so callers must check for it.
      if(_cursor.moveToFirst()) {
        _result = new LimitEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
        _result.setCreatedAt(__dateConverter.toWeplanDate(_tmp_1));
        final long _tmp_3;
        _tmp_3 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _result.setUpdatedAt(__dateConverter.toWeplanDate(_tmp_3));
        final boolean _tmpSync;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfSync);
        // sync was written as 1 or 0, and any nonzero value reads as true, so a stored 1 gives
        // true and 0 gives false.
        _tmpSync = _tmp_4 != 0;
        _result.setSync(_tmpSync);
        final DataFilterType _tmpDataFilterTypeLimit;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfDataFilterTypeLimit);
        _tmpDataFilterTypeLimit = __dataFilterConverter.toDtaFilter(_tmp_5);
        _result.setDataFilterTypeLimit(_tmpDataFilterTypeLimit);
        final long _tmpLimitValue;
        _tmpLimitValue = _cursor.getLong(_cursorIndexOfLimitValue);
        _result.setLimitValue(_tmpLimitValue);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even when mapping throws, and the
      // statement must not be used afterwards.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<LimitEntity> getLive(final DataFilterType type) {
    final String _sql = "select * from data_limit where data_filter_type = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound once here, so the returned LiveData always queries this one type.
    _statement.bindLong(_argIndex, __dataFilterConverter.fromDataFilterType(type));
    // The LiveData watches the data_limit table and calls the Callable again after each change to
    // it, emitting the fresh row or null; false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"data_limit"}, false, new Callable<LimitEntity>() {
      @Override
      public LimitEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final int _cursorIndexOfDataFilterTypeLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "data_filter_type");
          final int _cursorIndexOfLimitValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final LimitEntity _result;
          if(_cursor.moveToFirst()) {
            _result = new LimitEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
            _result.setCreatedAt(__dateConverter.toWeplanDate(_tmp_1));
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _result.setUpdatedAt(__dateConverter.toWeplanDate(_tmp_3));
            final boolean _tmpSync;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSync);
            _tmpSync = _tmp_4 != 0;
            _result.setSync(_tmpSync);
            final DataFilterType _tmpDataFilterTypeLimit;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfDataFilterTypeLimit);
            _tmpDataFilterTypeLimit = __dataFilterConverter.toDtaFilter(_tmp_5);
            _result.setDataFilterTypeLimit(_tmpDataFilterTypeLimit);
            final long _tmpLimitValue;
            _tmpLimitValue = _cursor.getLong(_cursorIndexOfLimitValue);
            _result.setLimitValue(_tmpLimitValue);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed, because later recomputations reuse the same statement.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when the Callable is garbage collected, since the
        // LiveData may rerun the query until then.
        _statement.release();
      }
    });
  }
}
