/*
 * Stores CallDataEntity objects as rows of call_data and reads them back. The update_date column
 * holds the call date, type holds the call type, name and number hold the contact fields, and
 * duration holds the call length. Insert, update and delete each run one adapter statement inside
 * a transaction that commits only if the statement completes. Three readers build entities from
 * the cursor the same way: the whole table, a date range fetched once, and the same range as
 * LiveData that re-queries when call_data changes. Dates and call types pass through DateConverter
 * and CallTypeConverter, so range bounds are compared as stored numbers.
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

import com.zalrobex.phonestats.repository.database.room.converter.CallTypeConverter;
import com.zalrobex.phonestats.repository.database.room.converter.DateConverter;
import com.zalrobex.phonestats.repository.database.room.entity.CallDataEntity;
import com.zalrobex.utils.date.WeplanDate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CallDataDao_Impl implements CallDataDao {
  /**
   * Database used for all statements and transactions, and for the invalidation tracker behind
   * getLiveCallData.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CallDataEntity> __insertionAdapterOfCallDataEntity;

  private final DateConverter __dateConverter = new DateConverter();

  /**
   * The converters are shared by the write adapters and all three readers, so a value written in
   * one encoding reads back with the matching one.
   */
  private final CallTypeConverter __callTypeConverter = new CallTypeConverter();

  private final EntityDeletionOrUpdateAdapter<CallDataEntity> __deletionAdapterOfCallDataEntity;

  private final EntityDeletionOrUpdateAdapter<CallDataEntity> __updateAdapterOfCallDataEntity;

  public CallDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCallDataEntity = new EntityInsertionAdapter<CallDataEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif replaces an id of 0 with NULL, while any other id is inserted as given. OR ABORT
        // makes a conflict, such as an existing _id, throw, and insert's transaction then leaves
        // the table unchanged.
        return "INSERT OR ABORT INTO `call_data` (`_id`,`update_date`,`type`,`name`,`number`,`duration`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CallDataEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, __dateConverter.fromWeplanDate(value.getCallDate()));
        stmt.bindLong(3, __callTypeConverter.fromCallType(value.getCallType()));
        // Contact name and phone number may be null. They are bound with bindNull because
        // bindString does not accept null, and they read back as null.
        if (value.getContactName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContactName());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhoneNumber());
        }
        stmt.bindLong(6, value.getCallDuration());
      }
    };
    this.__deletionAdapterOfCallDataEntity = new EntityDeletionOrUpdateAdapter<CallDataEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the entity's id is bound; if no row has that _id, nothing is deleted.
        return "DELETE FROM `call_data` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CallDataEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCallDataEntity = new EntityDeletionOrUpdateAdapter<CallDataEntity>(__db) {
      @Override
      public String createQuery() {
        // Rewrites all six columns of the row whose _id equals the entity's id. The id is bound as
        // both the first and the seventh parameter, so the key keeps its value and no other row is
        // touched.
        return "UPDATE OR ABORT `call_data` SET `_id` = ?,`update_date` = ?,`type` = ?,`name` = ?,`number` = ?,`duration` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CallDataEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, __dateConverter.fromWeplanDate(value.getCallDate()));
        stmt.bindLong(3, __callTypeConverter.fromCallType(value.getCallType()));
        if (value.getContactName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContactName());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhoneNumber());
        }
        stmt.bindLong(6, value.getCallDuration());
        stmt.bindLong(7, value.getId());
      }
    };
  }

  @Override
  public void insert(final CallDataEntity callData) {
    // Refuses to run this blocking work inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCallDataEntity.insert(callData);
      // Reached only when the insert returns normally; otherwise endTransaction in finally rolls
      // it back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CallDataEntity callData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the DELETE for this id; the returned row count is ignored.
      __deletionAdapterOfCallDataEntity.handle(callData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final CallDataEntity callData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An exception from the UPDATE skips setTransactionSuccessful, so endTransaction discards
      // the change.
      __updateAdapterOfCallDataEntity.handle(callData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CallDataEntity> getAll() {
    // Reads every row with no filter or ordering; an empty table gives an empty list, never null.
    final String _sql = "Select * from call_data";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCallDate = CursorUtil.getColumnIndexOrThrow(_cursor, "update_date");
      final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfCallDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      // The list is presized to the cursor's row count so it does not regrow while filling.
      final List<CallDataEntity> _result = new ArrayList<CallDataEntity>(_cursor.getCount());
      // moveToNext starts before the first row, so each turn of the loop handles one row and the
      // loop ends after the last.
      while(_cursor.moveToNext()) {
        final CallDataEntity _item;
        _item = new CallDataEntity();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfCallDate);
        _item.setCallDate(__dateConverter.toWeplanDate(_tmp));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCallType);
        _item.setCallType(__callTypeConverter.toCallType(_tmp_1));
        final String _tmp_2;
        // getString returns null for a NULL column, so a row written without a name or number
        // comes back with null in that field.
        _tmp_2 = _cursor.getString(_cursorIndexOfContactName);
        _item.setContactName(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfPhoneNumber);
        _item.setPhoneNumber(_tmp_3);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfCallDuration);
        _item.setCallDuration(_tmp_4);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are released on every path, including a failed column
      // lookup.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CallDataEntity> getCallData(final WeplanDate startDate, final WeplanDate endDate) {
    // BETWEEN includes both bounds. With start encoded as 100 and end as 200, rows stored as 100,
    // 150 and 200 are returned and 201 is not. If start is after end, no row matches and the list
    // is empty.
    final String _sql = "Select * from call_data where update_date between ? and ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Bounds are converted with the same DateConverter that writes update_date, so both sides of
    // the comparison share one encoding.
    _statement.bindLong(_argIndex, __dateConverter.fromWeplanDate(startDate));
    _argIndex = 2;
    _statement.bindLong(_argIndex, __dateConverter.fromWeplanDate(endDate));
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCallDate = CursorUtil.getColumnIndexOrThrow(_cursor, "update_date");
      final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfCallDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final List<CallDataEntity> _result = new ArrayList<CallDataEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CallDataEntity _item;
        _item = new CallDataEntity();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        final long _tmp_2;
        _tmp_2 = _cursor.getLong(_cursorIndexOfCallDate);
        _item.setCallDate(__dateConverter.toWeplanDate(_tmp_2));
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCallType);
        _item.setCallType(__callTypeConverter.toCallType(_tmp_3));
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfContactName);
        _item.setContactName(_tmp_4);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfPhoneNumber);
        _item.setPhoneNumber(_tmp_5);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfCallDuration);
        _item.setCallDuration(_tmp_6);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<CallDataEntity>> getLiveCallData(final WeplanDate startDate,
      final WeplanDate endDate) {
    // Bounds are converted and bound once here, so the LiveData keeps the range given at this call
    // for its whole life.
    final String _sql = "Select * from call_data where update_date between ? and ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, __dateConverter.fromWeplanDate(startDate));
    _argIndex = 2;
    _statement.bindLong(_argIndex, __dateConverter.fromWeplanDate(endDate));
    // Observes call_data as a whole table. While the LiveData is active, any change to that table
    // through this database makes Room re-run call() and post a new list, even when the changed
    // rows lie outside the range.
    return __db.getInvalidationTracker().createLiveData(new String[]{"call_data"}, false, new Callable<List<CallDataEntity>>() {
      @Override
      public List<CallDataEntity> call() throws Exception {
        // Each re-run reuses the bound statement and closes only its own cursor, so the range
        // parameters stay in place for the next run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfCallDate = CursorUtil.getColumnIndexOrThrow(_cursor, "update_date");
          final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfCallDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final List<CallDataEntity> _result = new ArrayList<CallDataEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CallDataEntity _item;
            _item = new CallDataEntity();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            final long _tmp_2;
            _tmp_2 = _cursor.getLong(_cursorIndexOfCallDate);
            _item.setCallDate(__dateConverter.toWeplanDate(_tmp_2));
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfCallType);
            _item.setCallType(__callTypeConverter.toCallType(_tmp_3));
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfContactName);
            _item.setContactName(_tmp_4);
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfPhoneNumber);
            _item.setPhoneNumber(_tmp_5);
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfCallDuration);
            _item.setCallDuration(_tmp_6);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the statement to the pool once the callable is garbage collected; releasing it
        // after each run would break later re-runs.
        _statement.release();
      }
    });
  }
}
