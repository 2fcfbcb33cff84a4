/*
 * Writes and reads PeriodicityEntity rows in the periodicity table of a Room database. The
 * constructor prepares an insert adapter, a delete adapter and an update adapter. Their bind
 * methods convert dates with DateConverter, the data type with DataTypeConverter and the
 * periodicity type with PeriodicityTypeConverter. insert, delete and update each run one adapter
 * call in its own transaction. get binds a DataType with the same converter, selects at most one
 * row and rebuilds the entity field by field, returning null when no row matches.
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
import com.zalrobex.phonestats.repository.database.room.converter.PeriodicityTypeConverter;
import com.zalrobex.phonestats.repository.database.room.entity.PeriodicityEntity;

/**
 * Each converter field is used both to bind values and to read them back, so its two directions
 * must be inverses for get to return what insert stored.
 */
@SuppressWarnings("unchecked")
public final class PeriodicityDao_Impl implements PeriodicityDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PeriodicityEntity> __insertionAdapterOfPeriodicityEntity;

  private final DateConverter __dateConverter = new DateConverter();

  private final DataTypeConverter __dataTypeConverter = new DataTypeConverter();

  private final PeriodicityTypeConverter __periodicityTypeConverter = new PeriodicityTypeConverter();

  private final EntityDeletionOrUpdateAdapter<PeriodicityEntity> __deletionAdapterOfPeriodicityEntity;

  private final EntityDeletionOrUpdateAdapter<PeriodicityEntity> __updateAdapterOfPeriodicityEntity;

  public PeriodicityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPeriodicityEntity = new EntityInsertionAdapter<PeriodicityEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif sends an id of 0 as NULL, so a new entity does not store 0 as its key; a nonzero
        // id is kept, and under OR ABORT a duplicate key throws and rolls back the transaction in
        // insert.
        return "INSERT OR ABORT INTO `periodicity` (`_id`,`created_at`,`updated_at`,`start_date`,`sync`,`data_type`,`type`,`custom_days`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PeriodicityEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, __dateConverter.fromWeplanDate(value.getCreatedAt()));
        stmt.bindLong(3, __dateConverter.fromWeplanDate(value.getUpdatedAt()));
        // The start date goes through the same DateConverter as the two timestamps, so all three
        // date columns share one encoding.
        stmt.bindLong(4, __dateConverter.fromWeplanDate(value.getPeriodicityStartDate()));
        final int _tmp;
        _tmp = value.getSync() ? 1 : 0;
        // sync is stored as 1 for true and 0 for false.
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, __dataTypeConverter.fromDataType(value.getPeriodicityDataType()));
        stmt.bindLong(7, __periodicityTypeConverter.fromPeriodicityType(value.getType()));
        // custom_days is stored as given, with no conversion.
        stmt.bindLong(8, value.getCustomDays());
      }
    };
    this.__deletionAdapterOfPeriodicityEntity = new EntityDeletionOrUpdateAdapter<PeriodicityEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so every other field of the passed entity is ignored.
        return "DELETE FROM `periodicity` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PeriodicityEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPeriodicityEntity = new EntityDeletionOrUpdateAdapter<PeriodicityEntity>(__db) {
      @Override
      public String createQuery() {
        // All eight columns are overwritten, _id included; _id is bound to the same value as the
        // WHERE id, so an entity with id 3 runs SET _id = 3 ... WHERE _id = 3.
        return "UPDATE OR ABORT `periodicity` SET `_id` = ?,`created_at` = ?,`updated_at` = ?,`start_date` = ?,`sync` = ?,`data_type` = ?,`type` = ?,`custom_days` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PeriodicityEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, __dateConverter.fromWeplanDate(value.getCreatedAt()));
        stmt.bindLong(3, __dateConverter.fromWeplanDate(value.getUpdatedAt()));
        stmt.bindLong(4, __dateConverter.fromWeplanDate(value.getPeriodicityStartDate()));
        final int _tmp;
        _tmp = value.getSync() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, __dataTypeConverter.fromDataType(value.getPeriodicityDataType()));
        stmt.bindLong(7, __periodicityTypeConverter.fromPeriodicityType(value.getType()));
        stmt.bindLong(8, value.getCustomDays());
        // If no row has this id, the update changes nothing and does not fail.
        stmt.bindLong(9, value.getId());
      }
    };
  }

  @Override
  public void insert(final PeriodicityEntity periodicity) {
    // Room rejects this blocking call when it is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPeriodicityEntity.insert(periodicity);
      // Reached only if the insert did not throw; otherwise endTransaction rolls the change back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PeriodicityEntity periodicity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the count of deleted rows, which is dropped here, so a missing row goes
      // unnoticed.
      __deletionAdapterOfPeriodicityEntity.handle(periodicity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PeriodicityEntity periodicity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPeriodicityEntity.handle(periodicity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public PeriodicityEntity get(final DataType type) {
    // There is no ORDER BY, so if two rows share a data type, which one comes back is not fixed.
    final String _sql = "select * from periodicity where data_type = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, __dataTypeConverter.fromDataType(type));
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name once, and a missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfPeriodicityStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
      final int _cursorIndexOfPeriodicityDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "data_type");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCustomDays = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_days");
      final PeriodicityEntity _result;
      // An empty result yields null rather than a blank entity.
      if(_cursor.moveToFirst()) {
        _result = new PeriodicityEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
        _result.setCreatedAt(__dateConverter.toWeplanDate(_tmp_1));
        final long _tmp_3;
        _tmp_3 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _result.setUpdatedAt(__dateConverter.toWeplanDate(_tmp_3));
        final long _tmp_5;
        _tmp_5 = _cursor.getLong(_cursorIndexOfPeriodicityStartDate);
        _result.setPeriodicityStartDate(__dateConverter.toWeplanDate(_tmp_5));
        final boolean _tmpSync;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfSync);
        // Any nonzero stored value reads as true.
        _tmpSync = _tmp_6 != 0;
        _result.setSync(_tmpSync);
        final DataType _tmpPeriodicityDataType;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfPeriodicityDataType);
        _tmpPeriodicityDataType = __dataTypeConverter.toDataType(_tmp_7);
        _result.setPeriodicityDataType(_tmpPeriodicityDataType);
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfType);
        // The stored integer is turned back into a periodicity type by the same converter that
        // produced it.
        _result.setType(__periodicityTypeConverter.toPeriodicityType(_tmp_8));
        final int _tmpCustomDays;
        _tmpCustomDays = _cursor.getInt(_cursorIndexOfCustomDays);
        _result.setCustomDays(_tmpCustomDays);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
