/*
 * Persists ResetEntity rows in the reset table and lists them by data type and date range. Three
 * adapters built in the constructor bind an entity's id, timestamps, reset date, data type and
 * sync flag through DateConverter and DataTypeConverter. insert, delete and update each run one of
 * these adapters in its own transaction. getList converts its three arguments the same way, runs a
 * BETWEEN query and maps every returned row into a new ResetEntity.
 */
package com.zalrobex.phonestats.repository.database.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalrobex.phonestats.domain.DataType;
import com.zalrobex.phonestats.repository.database.room.converter.DataTypeConverter;
import com.zalrobex.phonestats.repository.database.room.converter.DateConverter;
import com.zalrobex.phonestats.repository.database.room.entity.ResetEntity;
import com.zalrobex.utils.date.WeplanDate;

import java.util.ArrayList;
import java.util.List;

/**
 * One DateConverter handles created_at, updated_at and date alike, so the range bounds given to
 * getList are compared in the same encoding as the stored reset dates.
 */
@SuppressWarnings("unchecked")
public final class ResetDao_Impl implements ResetDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ResetEntity> __insertionAdapterOfResetEntity;

  private final DateConverter __dateConverter = new DateConverter();

  private final DataTypeConverter __dataTypeConverter = new DataTypeConverter();

  private final EntityDeletionOrUpdateAdapter<ResetEntity> __deletionAdapterOfResetEntity;

  private final EntityDeletionOrUpdateAdapter<ResetEntity> __updateAdapterOfResetEntity;

  public ResetDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfResetEntity = new EntityInsertionAdapter<ResetEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif sends an id of 0 as NULL, so a new entity never writes 0 as its key; a clash with
        // an existing nonzero id makes OR ABORT throw, and the transaction rolls back.
        return "INSERT OR ABORT INTO `reset` (`_id`,`created_at`,`updated_at`,`date`,`data_type`,`sync`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResetEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, __dateConverter.fromWeplanDate(value.getCreatedAt()));
        stmt.bindLong(3, __dateConverter.fromWeplanDate(value.getUpdatedAt()));
        stmt.bindLong(4, __dateConverter.fromWeplanDate(value.getResetDate()));
        stmt.bindLong(5, __dataTypeConverter.fromDataType(value.getResetDataType()));
        final int _tmp;
        _tmp = value.getSync() ? 1 : 0;
        // sync comes last here, at index 6, to match its place in the column list.
        stmt.bindLong(6, _tmp);
      }
    };
    this.__deletionAdapterOfResetEntity = new EntityDeletionOrUpdateAdapter<ResetEntity>(__db) {
      @Override
      public String createQuery() {
        // Matching is by _id only.
        return "DELETE FROM `reset` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResetEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfResetEntity = new EntityDeletionOrUpdateAdapter<ResetEntity>(__db) {
      @Override
      public String createQuery() {
        // _id is set to the same id used in the WHERE clause, so the key stays the same while the
        // other five columns are replaced.
        return "UPDATE OR ABORT `reset` SET `_id` = ?,`created_at` = ?,`updated_at` = ?,`date` = ?,`data_type` = ?,`sync` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResetEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, __dateConverter.fromWeplanDate(value.getCreatedAt()));
        stmt.bindLong(3, __dateConverter.fromWeplanDate(value.getUpdatedAt()));
        stmt.bindLong(4, __dateConverter.fromWeplanDate(value.getResetDate()));
        stmt.bindLong(5, __dataTypeConverter.fromDataType(value.getResetDataType()));
        final int _tmp;
        _tmp = value.getSync() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        // If no row holds this id, the update affects nothing and raises no error.
        stmt.bindLong(7, value.getId());
      }
    };
  }

  @Override
  public void insert(final ResetEntity reset) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfResetEntity.insert(reset);
      // Reached only when the insert did not throw, so a failed insert is rolled back by
      // endTransaction.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ResetEntity reset) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle reports the removed row count, which is ignored here.
      __deletionAdapterOfResetEntity.handle(reset);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ResetEntity reset) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfResetEntity.handle(reset);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ResetEntity> getList(final DataType type, final WeplanDate minDate,
      final WeplanDate maxDate) {
    // BETWEEN includes both ends: with bounds that convert to 100 and 200, rows whose date
    // converts to 100 or 200 are returned, and if minDate converts above maxDate no rows match.
    // There is no ORDER BY, so row order is not fixed.
    final String _sql = "select * from reset where data_type = ? and date between ? and ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Arguments are bound in placeholder order: type, then lower bound, then upper bound.
    _statement.bindLong(_argIndex, __dataTypeConverter.fromDataType(type));
    _argIndex = 2;
    _statement.bindLong(_argIndex, __dateConverter.fromWeplanDate(minDate));
    _argIndex = 3;
    _statement.bindLong(_argIndex, __dateConverter.fromWeplanDate(maxDate));
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfResetDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfResetDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "data_type");
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
      // The list is sized to the row count up front, and an empty result gives an empty list,
      // never null.
      final List<ResetEntity> _result = new ArrayList<ResetEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once.
      while(_cursor.moveToNext()) {
        final ResetEntity _item;
        _item = new ResetEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item.setCreatedAt(__dateConverter.toWeplanDate(_tmp_1));
        final long _tmp_3;
        _tmp_3 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _item.setUpdatedAt(__dateConverter.toWeplanDate(_tmp_3));
        final long _tmp_5;
        _tmp_5 = _cursor.getLong(_cursorIndexOfResetDate);
        _item.setResetDate(__dateConverter.toWeplanDate(_tmp_5));
        final DataType _tmpResetDataType;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfResetDataType);
        _tmpResetDataType = __dataTypeConverter.toDataType(_tmp_6);
        _item.setResetDataType(_tmpResetDataType);
        final boolean _tmpSync;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfSync);
        // Any nonzero stored value reads as true.
        _tmpSync = _tmp_7 != 0;
        _item.setSync(_tmpSync);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and statement are released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
