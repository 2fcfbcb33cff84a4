/*
 * Stores, deletes, updates and reads rows of the `sdk_life` table for `SdkLifeStatEntity` objects
 * through Room. The constructor builds three statement adapters that share the two converter
 * fields. Those adapters turn an entity's event and date fields into SQL values in a fixed column
 * order. `insert`, `delete` and `update` each run one adapter inside its own transaction.
 * `getByDateInterval` runs a raw range query on `timestamp` and rebuilds entities column by
 * column, using the same converters in the reverse direction.
 */
package com.zalrobex.sdk.stats.repository.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalrobex.sdk.stats.repository.database.converter.SdkEventConverter;
import com.zalrobex.sdk.stats.repository.database.converter.WeplanDateConverter;
import com.zalrobex.sdk.stats.repository.database.entity.SdkLifeStatEntity;
import com.zalrobex.utils.date.WeplanDate;

import java.util.ArrayList;
import java.util.List;

public final class SdkLifeDao_Impl implements SdkLifeDao {
  private final RoomDatabase database;

  /**
   * Both converters are shared by all three adapters and by the query method, so an event or date
   * is written and read back through the same mapping.
   */
  private final SdkEventConverter sdkEventConverter = new SdkEventConverter();

  private final WeplanDateConverter weplanDateConverter = new WeplanDateConverter();

  private final EntityInsertionAdapter<SdkLifeStatEntity> insertionAdapterOfSdkLifeStatEntity;

  private final EntityDeletionOrUpdateAdapter<SdkLifeStatEntity> deletionAdapterOfSdkLifeStatEntity;

  private final EntityDeletionOrUpdateAdapter<SdkLifeStatEntity> updateAdapterOfSdkLifeStatEntity;

  public SdkLifeDao_Impl(RoomDatabase __db) {
    this.database = __db;
    // Room keeps each adapter's compiled statement and rebinds it on every call instead of
    // preparing the SQL again.
    this.insertionAdapterOfSdkLifeStatEntity = new EntityInsertionAdapter<SdkLifeStatEntity>(__db) {
      @Override
      public String createQuery() {
        // `nullif(?, 0)` stores an id of 0 as NULL, so 0 stands for "no id yet" and the column's
        // own key assignment applies. With OR ABORT, a constraint conflict makes the statement
        // throw, and the surrounding transaction in `insert` is then never marked successful.
        return "INSERT OR ABORT INTO `sdk_life` (`event`,`_id`,`date`,`timestamp`,`creation_date`,`update_date`,`creation_timestamp`,`update_timestamp`,`update_count`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SdkLifeStatEntity value) {
        // Bind indexes 1 to 9 follow the column list in `createQuery` exactly, so reordering or
        // adding a column means changing both places together.
        final String _tmp = sdkEventConverter.from(value.getLocalSdkEvent());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        // The raw id is bound here, and the SQL's `nullif` turns 0 into NULL.
        statement.bindLong(2, value.getLocalId());
        if (value.getLocalDateReadable() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getLocalDateReadable());
        }
        // A date the converter maps to null is written as SQL NULL rather than 0, so a missing
        // timestamp stays distinguishable from a real one.
        final Long _tmp_1 = weplanDateConverter.from(value.getLocalDate());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_1);
        }
        if (value.getLocalCreationDateReadable() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getLocalCreationDateReadable());
        }
        if (value.getLocalUpdateDateReadable() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getLocalUpdateDateReadable());
        }
        final Long _tmp_2 = weplanDateConverter.from(value.getLocalCreationDate());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_2);
        }
        final Long _tmp_3 = weplanDateConverter.from(value.getLocalUpdateDate());
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_3);
        }
        statement.bindLong(9, value.getLocalUpdateCount());
      }
    };
    this.deletionAdapterOfSdkLifeStatEntity = new EntityDeletionOrUpdateAdapter<SdkLifeStatEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched only by `_id`, so deleting an entity whose id is still 0 removes
        // nothing.
        return "DELETE FROM `sdk_life` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SdkLifeStatEntity value) {
        statement.bindLong(1, value.getLocalId());
      }
    };
    this.updateAdapterOfSdkLifeStatEntity = new EntityDeletionOrUpdateAdapter<SdkLifeStatEntity>(__db) {
      @Override
      public String createQuery() {
        // The `_id` appears both in SET and in WHERE. Because both slots are bound from the same
        // `getLocalId()`, an update can never move a row to a new id; it only rewrites the other
        // eight columns of the row with that id.
        return "UPDATE OR ABORT `sdk_life` SET `event` = ?,`_id` = ?,`date` = ?,`timestamp` = ?,`creation_date` = ?,`update_date` = ?,`creation_timestamp` = ?,`update_timestamp` = ?,`update_count` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SdkLifeStatEntity value) {
        final String _tmp = sdkEventConverter.from(value.getLocalSdkEvent());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        statement.bindLong(2, value.getLocalId());
        if (value.getLocalDateReadable() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getLocalDateReadable());
        }
        final Long _tmp_1 = weplanDateConverter.from(value.getLocalDate());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_1);
        }
        if (value.getLocalCreationDateReadable() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getLocalCreationDateReadable());
        }
        if (value.getLocalUpdateDateReadable() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getLocalUpdateDateReadable());
        }
        final Long _tmp_2 = weplanDateConverter.from(value.getLocalCreationDate());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_2);
        }
        final Long _tmp_3 = weplanDateConverter.from(value.getLocalUpdateDate());
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_3);
        }
        statement.bindLong(9, value.getLocalUpdateCount());
        // The tenth parameter is the WHERE key, which picks the existing row to overwrite.
        statement.bindLong(10, value.getLocalId());
      }
    };
  }

  @Override
  public void insert(final SdkLifeStatEntity data) {
    // Room's thread check runs before touching the database. The write then happens in an explicit
    // transaction, so a throwing adapter leaves the table unchanged.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapterOfSdkLifeStatEntity.insert(data);
      database.setTransactionSuccessful();
    } finally {
      // If `setTransactionSuccessful` was not reached because the adapter threw, ending the
      // transaction rolls it back, and the exception still propagates to the caller.
      database.endTransaction();
    }
  }

  @Override
  public void delete(final SdkLifeStatEntity data) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // `handle` binds the entity and runs the DELETE once. The affected-row count it returns is
      // ignored here.
      deletionAdapterOfSdkLifeStatEntity.handle(data);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(final SdkLifeStatEntity data) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      updateAdapterOfSdkLifeStatEntity.handle(data);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<SdkLifeStatEntity> getByDateInterval(final WeplanDate dateStart,
      final WeplanDate dateEnd) {
    // SQL BETWEEN includes both ends. With bound values 1000 and 2000, rows whose timestamp is
    // 1000, 1500 or 2000 match, and 999 and 2001 do not. If start is greater than end, nothing
    // matches.
    final String _sql = "SELECT * FROM sdk_life WHERE timestamp BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp = weplanDateConverter.from(dateStart);
    // If either date converts to null, the comparison with NULL is never true, so the query
    // returns an empty list.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1 = weplanDateConverter.from(dateEnd);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    database.assertNotSuspendingTransaction();
    // The cursor is read in place rather than copied, and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column indexes are resolved once by name, so a missing column throws before any row is
      // read and the loop can use plain indexes.
      final int _cursorIndexOfLocalSdkEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfLocalDateReadable = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfLocalCreationDateReadable = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
      final int _cursorIndexOfLocalUpdateDateReadable = CursorUtil.getColumnIndexOrThrow(_cursor, "update_date");
      final int _cursorIndexOfLocalCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_timestamp");
      final int _cursorIndexOfLocalUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "update_timestamp");
      final int _cursorIndexOfLocalUpdateCount = CursorUtil.getColumnIndexOrThrow(_cursor, "update_count");
      // The list is sized to the row count up front, and an empty result returns an empty list,
      // not null.
      final List<SdkLifeStatEntity> _result = new ArrayList<SdkLifeStatEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SdkLifeStatEntity _item;
        _item = new SdkLifeStatEntity();
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfLocalSdkEvent);
        _item.setLocalSdkEvent(sdkEventConverter.to(_tmp_2));
        final int _tmpLocalId;
        // `getInt` yields 0 for a NULL column, so id and update count come back as 0 when absent.
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        _item.setLocalId(_tmpLocalId);
        final String _tmpLocalDateReadable;
        _tmpLocalDateReadable = _cursor.getString(_cursorIndexOfLocalDateReadable);
        _item.setLocalDateReadable(_tmpLocalDateReadable);
        final Long _tmp_3;
        // `getLong` would return 0 for NULL. Checking `isNull` first passes null to the converter,
        // so an absent timestamp stays absent instead of becoming a zero date.
        if (_cursor.isNull(_cursorIndexOfLocalDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfLocalDate);
        }
        _item.setLocalDate(weplanDateConverter.to(_tmp_3));
        final String _tmpLocalCreationDateReadable;
        _tmpLocalCreationDateReadable = _cursor.getString(_cursorIndexOfLocalCreationDateReadable);
        _item.setLocalCreationDateReadable(_tmpLocalCreationDateReadable);
        final String _tmpLocalUpdateDateReadable;
        _tmpLocalUpdateDateReadable = _cursor.getString(_cursorIndexOfLocalUpdateDateReadable);
        _item.setLocalUpdateDateReadable(_tmpLocalUpdateDateReadable);
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfLocalCreationDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfLocalCreationDate);
        }
        _item.setLocalCreationDate(weplanDateConverter.to(_tmp_4));
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfLocalUpdateDate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfLocalUpdateDate);
        }
        _item.setLocalUpdateDate(weplanDateConverter.to(_tmp_5));
        final int _tmpLocalUpdateCount;
        _tmpLocalUpdateCount = _cursor.getInt(_cursorIndexOfLocalUpdateCount);
        _item.setLocalUpdateCount(_tmpLocalUpdateCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query returned on every path, including exceptions.
      // `_statement` must not be used after `release`.
      _cursor.close();
      _statement.release();
    }
  }
}
