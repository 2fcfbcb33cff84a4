/*
 * Stores and reads CoverageTimeStatsEntity rows in the coverage_time table through Room. The
 * constructor builds three statement adapters: insert, delete by _id, and update by _id. Each
 * binds entity fields to positional parameters, converting coverage, duration, call status, NR
 * state and the dates through the five shared converter instances. insert, delete and update each
 * wrap a single adapter call in its own transaction. The two queries bind their arguments with the
 * same converters, find every column by name, and rebuild entities with the reverse conversions.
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

import com.zalrobex.sdk.stats.domain.model.CallStatusStat;
import com.zalrobex.sdk.stats.domain.model.CoverageStat;
import com.zalrobex.sdk.stats.domain.model.NrStateStat;
import com.zalrobex.sdk.stats.repository.database.converter.CallStatusStatConverter;
import com.zalrobex.sdk.stats.repository.database.converter.CoverageStatConverter;
import com.zalrobex.sdk.stats.repository.database.converter.NrStateConverter;
import com.zalrobex.sdk.stats.repository.database.converter.TimeDurationConverter;
import com.zalrobex.sdk.stats.repository.database.converter.WeplanDateConverter;
import com.zalrobex.sdk.stats.repository.database.entity.CoverageTimeStatsEntity;
import com.zalrobex.utils.date.WeplanDate;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements CoverageTimeDao over one RoomDatabase. The instance keeps no per-call state, only the
 * adapters and converters it creates once and reuses on every call.
 */
public final class CoverageTimeDao_Impl implements CoverageTimeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CoverageTimeStatsEntity> __insertionAdapterOfCoverageTimeStatsEntity;

  /**
   * The write adapters and the read queries use the same converter instances, so a column's stored
   * form and the way it is read back come from one object; changing a converter affects both
   * directions.
   */
  private final CoverageStatConverter __coverageStatConverter = new CoverageStatConverter();

  private final TimeDurationConverter __timeDurationConverter = new TimeDurationConverter();

  private final CallStatusStatConverter __callStatusStatConverter = new CallStatusStatConverter();

  private final NrStateConverter __nrStateConverter = new NrStateConverter();

  private final WeplanDateConverter __weplanDateConverter = new WeplanDateConverter();

  private final EntityDeletionOrUpdateAdapter<CoverageTimeStatsEntity> __deletionAdapterOfCoverageTimeStatsEntity;

  private final EntityDeletionOrUpdateAdapter<CoverageTimeStatsEntity> __updateAdapterOfCoverageTimeStatsEntity;

  public CoverageTimeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR ABORT makes a constraint conflict, such as a duplicate _id, fail the statement
    // instead of replacing the existing row. nullif(?, 0) binds NULL rather than 0 for the key: an
    // entity with getLocalId() 0 is inserted with a NULL _id, while an id of 17 is inserted as 17.
    this.__insertionAdapterOfCoverageTimeStatsEntity = new EntityInsertionAdapter<CoverageTimeStatsEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `coverage_time` (`coverage`,`duration_millis`,`duration`,`call_status`,`nr_state`,`_id`,`date`,`timestamp`,`creation_date`,`update_date`,`creation_timestamp`,`update_timestamp`,`update_count`) VALUES (?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoverageTimeStatsEntity value) {
        // A converter or getter result of null is bound as SQL NULL; any other value is bound as a
        // string or a long, depending on the column.
        final String _tmp = __coverageStatConverter.from(value.getLocalCoverage());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final Long _tmp_1 = __timeDurationConverter.from(value.getLocalDuration());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp_1);
        }
        if (value.getLocalDurationReadable() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocalDurationReadable());
        }
        final String _tmp_2 = __callStatusStatConverter.from(value.getLocalCallStatus());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
        final String _tmp_3 = __nrStateConverter.from(value.getLocalNrState());
        if (_tmp_3 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_3);
        }
        // This value fills the nullif(?, 0) slot, so a local id of 0 reaches the table as NULL.
        stmt.bindLong(6, value.getLocalId());
        // The date column gets the readable string, while the timestamp column (parameter 8) gets
        // the converted long from getLocalDate(). Both queries filter on timestamp, so the long
        // form is what searches compare against.
        if (value.getLocalDateReadable() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLocalDateReadable());
        }
        final Long _tmp_4 = __weplanDateConverter.from(value.getLocalDate());
        if (_tmp_4 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_4);
        }
        if (value.getLocalCreationDateReadable() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLocalCreationDateReadable());
        }
        if (value.getLocalUpdateDateReadable() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLocalUpdateDateReadable());
        }
        final Long _tmp_5 = __weplanDateConverter.from(value.getLocalCreationDate());
        if (_tmp_5 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_5);
        }
        final Long _tmp_6 = __weplanDateConverter.from(value.getLocalUpdateDate());
        if (_tmp_6 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_6);
        }
        // update_count is bound directly with no null branch, because the getter's value is bound
        // as a primitive long.
        stmt.bindLong(13, value.getLocalUpdateCount());
      }
    };
    // The delete matches on _id alone, so an entity that only has its id set is enough. If no row
    // has that id, nothing is removed and no error is raised.
    this.__deletionAdapterOfCoverageTimeStatsEntity = new EntityDeletionOrUpdateAdapter<CoverageTimeStatsEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `coverage_time` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoverageTimeStatsEntity value) {
        stmt.bindLong(1, value.getLocalId());
      }
    };
    // Rewrites every column, _id included, of the row whose _id equals the entity's id. Parameters
    // 6 and 14 both take getLocalId(), so the key itself never changes. UPDATE OR ABORT fails the
    // statement on a constraint conflict.
    this.__updateAdapterOfCoverageTimeStatsEntity = new EntityDeletionOrUpdateAdapter<CoverageTimeStatsEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `coverage_time` SET `coverage` = ?,`duration_millis` = ?,`duration` = ?,`call_status` = ?,`nr_state` = ?,`_id` = ?,`date` = ?,`timestamp` = ?,`creation_date` = ?,`update_date` = ?,`creation_timestamp` = ?,`update_timestamp` = ?,`update_count` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoverageTimeStatsEntity value) {
        // The bindings for positions 1 to 13 are identical to the insert adapter's, so a column
        // added to one adapter must be added to the other at the same position.
        final String _tmp = __coverageStatConverter.from(value.getLocalCoverage());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final Long _tmp_1 = __timeDurationConverter.from(value.getLocalDuration());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp_1);
        }
        if (value.getLocalDurationReadable() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocalDurationReadable());
        }
        final String _tmp_2 = __callStatusStatConverter.from(value.getLocalCallStatus());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
        final String _tmp_3 = __nrStateConverter.from(value.getLocalNrState());
        if (_tmp_3 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_3);
        }
        // Sets _id to the same value that parameter 14 matches on, so the row keeps its key.
        stmt.bindLong(6, value.getLocalId());
        if (value.getLocalDateReadable() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLocalDateReadable());
        }
        final Long _tmp_4 = __weplanDateConverter.from(value.getLocalDate());
        if (_tmp_4 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_4);
        }
        if (value.getLocalCreationDateReadable() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLocalCreationDateReadable());
        }
        if (value.getLocalUpdateDateReadable() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLocalUpdateDateReadable());
        }
        final Long _tmp_5 = __weplanDateConverter.from(value.getLocalCreationDate());
        if (_tmp_5 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_5);
        }
        final Long _tmp_6 = __weplanDateConverter.from(value.getLocalUpdateDate());
        if (_tmp_6 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_6);
        }
        stmt.bindLong(13, value.getLocalUpdateCount());
        // This is the WHERE key. An entity whose id matches no row makes the update change
        // nothing.
        stmt.bindLong(14, value.getLocalId());
      }
    };
  }

  /**
   * The insert runs in its own transaction. setTransactionSuccessful must come before
   * endTransaction to commit; if the adapter throws, endTransaction in finally ends the
   * transaction without that mark, so the insert is not committed. assertNotSuspendingTransaction
   * fails fast when called from inside a suspending Room transaction, where this blocking call is
   * not allowed.
   */
  @Override
  public void insert(CoverageTimeStatsEntity statEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCoverageTimeStatsEntity.insert(statEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the same transaction pattern as insert. handle binds the entity's id and executes the
   * delete.
   */
  @Override
  public void delete(CoverageTimeStatsEntity statEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCoverageTimeStatsEntity.handle(statEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the same transaction pattern as insert, so a failed update leaves the row as it was.
   */
  @Override
  public void update(CoverageTimeStatsEntity statEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCoverageTimeStatsEntity.handle(statEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Finds the row whose timestamp exactly equals the converted date and whose coverage, call
   * status and NR state equal the converted values. If a converter returns null, the argument is
   * bound as NULL; because `= NULL` is never true in SQL, no row matches and the method returns
   * null. If several rows match, only the first one the cursor yields is used.
   */
  @Override
  public CoverageTimeStatsEntity get(WeplanDate date, CoverageStat coverage, CallStatusStat callStatus,
      NrStateStat nrState) {
    final String _sql = "SELECT * FROM coverage_time WHERE timestamp = ? AND coverage = ? AND call_status = ? AND nr_state = ?";
    // The pooled statement is acquired with room for four arguments and released in finally, so
    // the pool gets it back even if reading fails.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    final Long _tmp = __weplanDateConverter.from(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final String _tmp_1 = __coverageStatConverter.from(coverage);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    final String _tmp_2 = __callStatusStatConverter.from(callStatus);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    _argIndex = 4;
    final String _tmp_3 = __nrStateConverter.from(nrState);
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_3);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly, without a copy or a cancellation signal, and closed in finally
    // before the statement is released.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before any row is read, and throw if a column
      // is missing. This keeps the mapping independent of the column order that SELECT * returns.
      final int _cursorIndexOfLocalCoverage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage");
      final int _cursorIndexOfLocalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_millis");
      final int _cursorIndexOfLocalDurationReadable = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfLocalCallStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "call_status");
      final int _cursorIndexOfLocalNrState = CursorUtil.getColumnIndexOrThrow(_cursor, "nr_state");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfLocalDateReadable = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfLocalCreationDateReadable = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
      final int _cursorIndexOfLocalUpdateDateReadable = CursorUtil.getColumnIndexOrThrow(_cursor, "update_date");
      final int _cursorIndexOfLocalCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_timestamp");
      final int _cursorIndexOfLocalUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "update_timestamp");
      final int _cursorIndexOfLocalUpdateCount = CursorUtil.getColumnIndexOrThrow(_cursor, "update_count");
      final CoverageTimeStatsEntity _result;
      // If moveToFirst returns false, no row matched; the method then returns null instead of
      // throwing.
      if(_cursor.moveToFirst()) {
        _result = new CoverageTimeStatsEntity();
        final String _tmp_4;
        // Text columns are read with getString, which yields null for SQL NULL, and the result
        // goes straight to the converter. Long columns check isNull first, so a NULL reaches the
        // converter as null rather than 0.
        _tmp_4 = _cursor.getString(_cursorIndexOfLocalCoverage);
        _result.setLocalCoverage(__coverageStatConverter.to(_tmp_4));
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfLocalDuration)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfLocalDuration);
        }
        _result.setLocalDuration(__timeDurationConverter.to(_tmp_5));
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfLocalDurationReadable);
        _result.setLocalDurationReadable(_tmp_6);
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfLocalCallStatus);
        _result.setLocalCallStatus(__callStatusStatConverter.to(_tmp_7));
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfLocalNrState);
        _result.setLocalNrState(__nrStateConverter.to(_tmp_8));
        final int _tmp_9;
        // _id and update_count are read straight into int with no null check, matching the
        // primitive setters.
        _tmp_9 = _cursor.getInt(_cursorIndexOfLocalId);
        _result.setLocalId(_tmp_9);
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfLocalDateReadable);
        _result.setLocalDateReadable(_tmp_10);
        final Long _tmp_11;
        if (_cursor.isNull(_cursorIndexOfLocalDate)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getLong(_cursorIndexOfLocalDate);
        }
        // The timestamp column feeds getLocalDate through the same converter that bound the
        // query's date argument, so a row found by get has a date that converts back to the same
        // long.
        _result.setLocalDate(__weplanDateConverter.to(_tmp_11));
        final String _tmp_12;
        _tmp_12 = _cursor.getString(_cursorIndexOfLocalCreationDateReadable);
        _result.setLocalCreationDateReadable(_tmp_12);
        final String _tmp_13;
        _tmp_13 = _cursor.getString(_cursorIndexOfLocalUpdateDateReadable);
        _result.setLocalUpdateDateReadable(_tmp_13);
        final Long _tmp_14;
        if (_cursor.isNull(_cursorIndexOfLocalCreationDate)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getLong(_cursorIndexOfLocalCreationDate);
        }
        _result.setLocalCreationDate(__weplanDateConverter.to(_tmp_14));
        final Long _tmp_15;
        if (_cursor.isNull(_cursorIndexOfLocalUpdateDate)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getLong(_cursorIndexOfLocalUpdateDate);
        }
        _result.setLocalUpdateDate(__weplanDateConverter.to(_tmp_15));
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfLocalUpdateCount);
        _result.setLocalUpdateCount(_tmp_16);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * BETWEEN includes both ends. If from and to convert to 1000 and 2000, rows with timestamp 1000,
   * 1500 and 2000 are returned. If from converts to a value greater than to, or either converts to
   * null, no row matches.
   */
  @Override
  public List<CoverageTimeStatsEntity> getByDateInterval(WeplanDate from, WeplanDate to) {
    final String _sql = "SELECT * FROM coverage_time WHERE timestamp BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The bounds go through the same converter used when writing the timestamp column, so both
    // sides are compared in the same long form.
    final Long _tmp = __weplanDateConverter.from(from);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1 = __weplanDateConverter.from(to);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalCoverage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage");
      final int _cursorIndexOfLocalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_millis");
      final int _cursorIndexOfLocalDurationReadable = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfLocalCallStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "call_status");
      final int _cursorIndexOfLocalNrState = CursorUtil.getColumnIndexOrThrow(_cursor, "nr_state");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfLocalDateReadable = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfLocalCreationDateReadable = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
      final int _cursorIndexOfLocalUpdateDateReadable = CursorUtil.getColumnIndexOrThrow(_cursor, "update_date");
      final int _cursorIndexOfLocalCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_timestamp");
      final int _cursorIndexOfLocalUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "update_timestamp");
      final int _cursorIndexOfLocalUpdateCount = CursorUtil.getColumnIndexOrThrow(_cursor, "update_count");
      // The list is presized to the cursor's row count. With no matching rows the method returns
      // an empty list, never null.
      final List<CoverageTimeStatsEntity> _result = new ArrayList<CoverageTimeStatsEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once. Each
      // row builds a new entity with the same column mapping as get.
      while(_cursor.moveToNext()) {
        final CoverageTimeStatsEntity _item;
        _item = new CoverageTimeStatsEntity();
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfLocalCoverage);
        _item.setLocalCoverage(__coverageStatConverter.to(_tmp_2));
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfLocalDuration)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfLocalDuration);
        }
        _item.setLocalDuration(__timeDurationConverter.to(_tmp_3));
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfLocalDurationReadable);
        _item.setLocalDurationReadable(_tmp_4);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfLocalCallStatus);
        _item.setLocalCallStatus(__callStatusStatConverter.to(_tmp_5));
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfLocalNrState);
        _item.setLocalNrState(__nrStateConverter.to(_tmp_6));
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfLocalId);
        _item.setLocalId(_tmp_7);
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfLocalDateReadable);
        _item.setLocalDateReadable(_tmp_8);
        final Long _tmp_9;
        if (_cursor.isNull(_cursorIndexOfLocalDate)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getLong(_cursorIndexOfLocalDate);
        }
        _item.setLocalDate(__weplanDateConverter.to(_tmp_9));
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfLocalCreationDateReadable);
        _item.setLocalCreationDateReadable(_tmp_10);
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfLocalUpdateDateReadable);
        _item.setLocalUpdateDateReadable(_tmp_11);
        final Long _tmp_12;
        if (_cursor.isNull(_cursorIndexOfLocalCreationDate)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getLong(_cursorIndexOfLocalCreationDate);
        }
        _item.setLocalCreationDate(__weplanDateConverter.to(_tmp_12));
        final Long _tmp_13;
        if (_cursor.isNull(_cursorIndexOfLocalUpdateDate)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getLong(_cursorIndexOfLocalUpdateDate);
        }
        _item.setLocalUpdateDate(__weplanDateConverter.to(_tmp_13));
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfLocalUpdateCount);
        _item.setLocalUpdateCount(_tmp_14);
        // Rows are added in the order the cursor returns them; the query has no ORDER BY, so
        // callers should not depend on timestamp order.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
