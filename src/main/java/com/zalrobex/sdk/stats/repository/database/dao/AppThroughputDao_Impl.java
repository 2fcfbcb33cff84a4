/*
 * Maps AppThroughputStatsEntity objects to and from rows of the app_throughput table through Room.
 * The constructor builds three statement adapters (insert, delete by _id, full update by _id)
 * whose bind methods turn each entity field into a SQL parameter, passing typed fields through the
 * converter fields first. The insert, delete and update methods each wrap one adapter call in a
 * transaction. The two range queries bind their bounds through the same converters and rebuild one
 * entity per row. Writers and readers share the converter instances and rely on the same column
 * names and positions, so a column change must be made in every SQL string and every bind or read
 * block.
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

import com.zalrobex.sdk.stats.domain.model.DataConsumption;
import com.zalrobex.sdk.stats.repository.database.converter.ConnectionConverter;
import com.zalrobex.sdk.stats.repository.database.converter.CoverageStatConverter;
import com.zalrobex.sdk.stats.repository.database.converter.DataConsumptionConverter;
import com.zalrobex.sdk.stats.repository.database.converter.JsonModelConverter;
import com.zalrobex.sdk.stats.repository.database.converter.MobilityStatConverter;
import com.zalrobex.sdk.stats.repository.database.converter.ThroughputTypeConverter;
import com.zalrobex.sdk.stats.repository.database.converter.TimeDurationConverter;
import com.zalrobex.sdk.stats.repository.database.converter.WeplanDateConverter;
import com.zalrobex.sdk.stats.repository.database.entity.AppThroughputStatsEntity;
import com.zalrobex.utils.date.WeplanDate;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance works against the single RoomDatabase passed to its constructor and keeps no
 * per-call state beyond the statements it borrows inside a method.
 */
public final class AppThroughputDao_Impl implements AppThroughputDao {
  /**
   * Every method uses this handle for transactions and queries, and each adapter is built on it so
   * its statement is compiled against the same database.
   */
  private final RoomDatabase __db;

  /**
   * Runs the INSERT statement built in the constructor; used only by insert.
   */
  private final EntityInsertionAdapter<AppThroughputStatsEntity> __insertionAdapterOfAppThroughputStatsEntity;

  /**
   * Runs the DELETE-by-_id statement; used only by delete.
   */
  private final EntityDeletionOrUpdateAdapter<AppThroughputStatsEntity> __deletionAdapterOfAppThroughputStatsEntity;

  /**
   * Runs the full-row UPDATE matched on _id; used only by update.
   */
  private final EntityDeletionOrUpdateAdapter<AppThroughputStatsEntity> __updateAdapterOfAppThroughputStatsEntity;

  /**
   * The converters are created once per DAO and shared by all three adapters and both queries:
   * writes call each converter's from and reads call its to, so a column is only read back
   * correctly when the same converter handles both directions.
   */
  private final ConnectionConverter __connectionConverter = new ConnectionConverter();

  private final CoverageStatConverter __coverageStatConverter = new CoverageStatConverter();

  private final TimeDurationConverter __timeDurationConverter = new TimeDurationConverter();

  private final DataConsumptionConverter __dataConsumptionConverter = new DataConsumptionConverter();

  private final ThroughputTypeConverter __throughputTypeConverter = new ThroughputTypeConverter();

  private final MobilityStatConverter __mobilityStatConverter = new MobilityStatConverter();

  /**
   * Turns the entity's session stats into the string stored in session_stats and back; a null
   * string from it stores SQL NULL.
   */
  private final JsonModelConverter.ThroughputSessionStatJson __throughputSessionStatJson = new JsonModelConverter.ThroughputSessionStatJson();

  /**
   * One date converter serves timestamp, creation_timestamp and update_timestamp as well as the
   * bounds of getByDateInterval, so stored values and query bounds share one numeric scale.
   */
  private final WeplanDateConverter __weplanDateConverter = new WeplanDateConverter();

  public AppThroughputDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insertion adapter pairs the SQL below with a bind that fills its 20 placeholders from
    // one entity.
    this.__insertionAdapterOfAppThroughputStatsEntity = new EntityInsertionAdapter<AppThroughputStatsEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes SQLite stop this statement on a constraint conflict and report an error,
        // which reaches the caller as an exception. nullif(?, 0) turns an id of 0 into NULL, so an
        // entity with id 0 gets a key chosen by SQLite when _id is an integer primary key, while
        // id 7 is stored as 7.
        return "INSERT OR ABORT INTO `app_throughput` (`app_name`,`app_package`,`throughput`,`connection`,`coverage`,`duration_millis`,`consumption_bytes`,`type`,`mobility`,`session_stats`,`wifi_available`,`cell_available`,`_id`,`date`,`timestamp`,`creation_date`,`update_date`,`creation_timestamp`,`update_timestamp`,`update_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppThroughputStatsEntity value) {
        // Nullable string fields are checked first so a null never reaches bindString; SQL NULL is
        // stored instead.
        if (value.getLocalAppName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLocalAppName());
        }
        if (value.getLocalAppPackage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocalAppPackage());
        }
        if (value.getLocalThroughput() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocalThroughput());
        }
        final String _tmp;
        // For converted fields the converter's result, not the field itself, decides between NULL
        // and a value, so a converter that returns null for a non-null input also stores NULL.
        _tmp = __connectionConverter.from(value.getLocalConnection());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __coverageStatConverter.from(value.getLocalCoverage());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final Long _tmp_2;
        // Duration is stored as a long in duration_millis.
        _tmp_2 = __timeDurationConverter.from(value.getLocalDuration());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_2);
        }
        final Long _tmp_3;
        // Consumption is stored as a long in consumption_bytes, the column getByConsumption
        // filters on.
        _tmp_3 = __dataConsumptionConverter.from(value.getLocalConsumption());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __throughputTypeConverter.from(value.getLocalType());
        if (_tmp_4 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __mobilityStatConverter.from(value.getLocalMobility());
        if (_tmp_5 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = __throughputSessionStatJson.from(value.getLocalStats());
        if (_tmp_6 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_6);
        }
        final int _tmp_7;
        // Booleans are stored as 1 or 0; being primitives they need no null branch.
        _tmp_7 = value.getLocalWifiAvailable() ? 1 : 0;
        stmt.bindLong(11, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.getLocalCellAvailable() ? 1 : 0;
        stmt.bindLong(12, _tmp_8);
        // The raw id is bound here; the nullif in the SQL is what maps 0 to NULL.
        stmt.bindLong(13, value.getLocalId());
        // The readable date goes to the date column and plays no part in any query here.
        if (value.getLocalDateReadable() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLocalDateReadable());
        }
        final Long _tmp_9;
        // The converted date goes to the timestamp column, which getByDateInterval compares
        // against.
        _tmp_9 = __weplanDateConverter.from(value.getLocalDate());
        if (_tmp_9 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_9);
        }
        if (value.getLocalCreationDateReadable() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLocalCreationDateReadable());
        }
        if (value.getLocalUpdateDateReadable() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLocalUpdateDateReadable());
        }
        final Long _tmp_10;
        _tmp_10 = __weplanDateConverter.from(value.getLocalCreationDate());
        if (_tmp_10 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_10);
        }
        final Long _tmp_11;
        _tmp_11 = __weplanDateConverter.from(value.getLocalUpdateDate());
        if (_tmp_11 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_11);
        }
        // update_count is a primitive and is bound directly with no null branch.
        stmt.bindLong(20, value.getLocalUpdateCount());
      }
    };
    // Deletion matches on _id alone, so only the entity's id matters; an id with no stored row
    // deletes nothing.
    this.__deletionAdapterOfAppThroughputStatsEntity = new EntityDeletionOrUpdateAdapter<AppThroughputStatsEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `app_throughput` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppThroughputStatsEntity value) {
        stmt.bindLong(1, value.getLocalId());
      }
    };
    // The update adapter rewrites every column of the row whose _id equals the entity's id.
    this.__updateAdapterOfAppThroughputStatsEntity = new EntityDeletionOrUpdateAdapter<AppThroughputStatsEntity>(__db) {
      @Override
      public String createQuery() {
        // The _id column is also set, but from the same id used in the WHERE clause, so the key
        // does not change. Unlike the insert there is no nullif, so an entity with id 0 only
        // matches a row stored with _id 0.
        return "UPDATE OR ABORT `app_throughput` SET `app_name` = ?,`app_package` = ?,`throughput` = ?,`connection` = ?,`coverage` = ?,`duration_millis` = ?,`consumption_bytes` = ?,`type` = ?,`mobility` = ?,`session_stats` = ?,`wifi_available` = ?,`cell_available` = ?,`_id` = ?,`date` = ?,`timestamp` = ?,`creation_date` = ?,`update_date` = ?,`creation_timestamp` = ?,`update_timestamp` = ?,`update_count` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppThroughputStatsEntity value) {
        if (value.getLocalAppName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLocalAppName());
        }
        if (value.getLocalAppPackage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocalAppPackage());
        }
        if (value.getLocalThroughput() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocalThroughput());
        }
        final String _tmp;
        _tmp = __connectionConverter.from(value.getLocalConnection());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __coverageStatConverter.from(value.getLocalCoverage());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = __timeDurationConverter.from(value.getLocalDuration());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = __dataConsumptionConverter.from(value.getLocalConsumption());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __throughputTypeConverter.from(value.getLocalType());
        if (_tmp_4 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __mobilityStatConverter.from(value.getLocalMobility());
        if (_tmp_5 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = __throughputSessionStatJson.from(value.getLocalStats());
        if (_tmp_6 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_6);
        }
        final int _tmp_7;
        _tmp_7 = value.getLocalWifiAvailable() ? 1 : 0;
        stmt.bindLong(11, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.getLocalCellAvailable() ? 1 : 0;
        stmt.bindLong(12, _tmp_8);
        stmt.bindLong(13, value.getLocalId());
        if (value.getLocalDateReadable() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLocalDateReadable());
        }
        final Long _tmp_9;
        _tmp_9 = __weplanDateConverter.from(value.getLocalDate());
        if (_tmp_9 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_9);
        }
        if (value.getLocalCreationDateReadable() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLocalCreationDateReadable());
        }
        if (value.getLocalUpdateDateReadable() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLocalUpdateDateReadable());
        }
        final Long _tmp_10;
        _tmp_10 = __weplanDateConverter.from(value.getLocalCreationDate());
        if (_tmp_10 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_10);
        }
        final Long _tmp_11;
        _tmp_11 = __weplanDateConverter.from(value.getLocalUpdateDate());
        if (_tmp_11 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_11);
        }
        stmt.bindLong(20, value.getLocalUpdateCount());
        // The WHERE key gets the same id as position 13.
        stmt.bindLong(21, value.getLocalId());
      }
    };
  }

  /**
   * assertNotSuspendingTransaction makes Room throw if this thread is inside a coroutine-based
   * transaction, where this blocking call is not allowed.
   */
  @Override
  public void insert(final AppThroughputStatsEntity record) {
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppThroughputStatsEntity.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both paths, committing after success and rolling back after an exception.
      __db.endTransaction();
    }
  }

  /**
   * Uses the same transaction pattern as insert.
   */
  @Override
  public void delete(final AppThroughputStatsEntity record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which is dropped here, so deleting a missing
      // row is silent.
      __deletionAdapterOfAppThroughputStatsEntity.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rows are matched by the entity's id; if none matches, nothing changes and no error is raised.
   */
  @Override
  public void update(final AppThroughputStatsEntity record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAppThroughputStatsEntity.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every row whose timestamp lies between the converted bounds with both ends included.
   * With bounds converting to 100 and 200, rows at 100, 150 and 200 come back and 201 does not. If
   * from converts above to, or either bound converts to null, BETWEEN matches nothing and the list
   * is empty rather than null.
   */
  @Override
  public List<AppThroughputStatsEntity> getByDateInterval(final WeplanDate from, final WeplanDate to) {
    final String _sql = "SELECT * FROM app_throughput WHERE timestamp BETWEEN ? AND ?";
    // Borrows a pooled query with two argument slots; the finally block must release it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = __weplanDateConverter.from(from);
    // A bound that converts to null is bound as SQL NULL, and a comparison with NULL selects no
    // rows.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1;
    _tmp_1 = __weplanDateConverter.from(to);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor without copying it into memory, and null passes no cancellation
    // signal; the cursor stays open until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop, so the column order of SELECT
      // * does not matter; a missing column throws instead of reading the wrong data.
      final int _cursorIndexOfLocalAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_name");
      final int _cursorIndexOfLocalAppPackage = CursorUtil.getColumnIndexOrThrow(_cursor, "app_package");
      final int _cursorIndexOfLocalThroughput = CursorUtil.getColumnIndexOrThrow(_cursor, "throughput");
      final int _cursorIndexOfLocalConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "connection");
      final int _cursorIndexOfLocalCoverage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage");
      final int _cursorIndexOfLocalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_millis");
      final int _cursorIndexOfLocalConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "consumption_bytes");
      final int _cursorIndexOfLocalType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLocalMobility = CursorUtil.getColumnIndexOrThrow(_cursor, "mobility");
      final int _cursorIndexOfLocalStats = CursorUtil.getColumnIndexOrThrow(_cursor, "session_stats");
      final int _cursorIndexOfLocalWifiAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_available");
      final int _cursorIndexOfLocalCellAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "cell_available");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfLocalDateReadable = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfLocalCreationDateReadable = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
      final int _cursorIndexOfLocalUpdateDateReadable = CursorUtil.getColumnIndexOrThrow(_cursor, "update_date");
      final int _cursorIndexOfLocalCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_timestamp");
      final int _cursorIndexOfLocalUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "update_timestamp");
      final int _cursorIndexOfLocalUpdateCount = CursorUtil.getColumnIndexOrThrow(_cursor, "update_count");
      // The list is pre-sized from the cursor's row count, and all matching rows are loaded into
      // memory at once.
      final List<AppThroughputStatsEntity> _result = new ArrayList<AppThroughputStatsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppThroughputStatsEntity _item;
        // A new entity is created for each row and filled through its setters.
        _item = new AppThroughputStatsEntity();
        final String _tmpLocalAppName;
        // getString returns null for SQL NULL, so nullable strings round-trip unchanged.
        _tmpLocalAppName = _cursor.getString(_cursorIndexOfLocalAppName);
        _item.setLocalAppName(_tmpLocalAppName);
        final String _tmpLocalAppPackage;
        _tmpLocalAppPackage = _cursor.getString(_cursorIndexOfLocalAppPackage);
        _item.setLocalAppPackage(_tmpLocalAppPackage);
        final String _tmpLocalThroughput;
        _tmpLocalThroughput = _cursor.getString(_cursorIndexOfLocalThroughput);
        _item.setLocalThroughput(_tmpLocalThroughput);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfLocalConnection);
        // Each converter's to reverses the from used when binding this column.
        _item.setLocalConnection(__connectionConverter.to(_tmp_2));
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfLocalCoverage);
        _item.setLocalCoverage(__coverageStatConverter.to(_tmp_4));
        final Long _tmp_6;
        // isNull is checked first because getLong returns 0 for NULL, which would turn a missing
        // duration into a zero duration.
        if (_cursor.isNull(_cursorIndexOfLocalDuration)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getLong(_cursorIndexOfLocalDuration);
        }
        _item.setLocalDuration(__timeDurationConverter.to(_tmp_6));
        final Long _tmp_8;
        if (_cursor.isNull(_cursorIndexOfLocalConsumption)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getLong(_cursorIndexOfLocalConsumption);
        }
        _item.setLocalConsumption(__dataConsumptionConverter.to(_tmp_8));
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfLocalType);
        _item.setLocalType(__throughputTypeConverter.to(_tmp_10));
        final String _tmp_12;
        _tmp_12 = _cursor.getString(_cursorIndexOfLocalMobility);
        _item.setLocalMobility(__mobilityStatConverter.to(_tmp_12));
        final String _tmp_14;
        _tmp_14 = _cursor.getString(_cursorIndexOfLocalStats);
        _item.setLocalStats(__throughputSessionStatJson.to(_tmp_14));
        final boolean _tmpLocalWifiAvailable;
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfLocalWifiAvailable);
        // Any nonzero value reads as true; a NULL is read by getInt as 0 and becomes false.
        _tmpLocalWifiAvailable = _tmp_16 != 0;
        _item.setLocalWifiAvailable(_tmpLocalWifiAvailable);
        final boolean _tmpLocalCellAvailable;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfLocalCellAvailable);
        _tmpLocalCellAvailable = _tmp_17 != 0;
        _item.setLocalCellAvailable(_tmpLocalCellAvailable);
        final int _tmpLocalId;
        // The key is read back as an int to match the entity's id type.
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        _item.setLocalId(_tmpLocalId);
        final String _tmpLocalDateReadable;
        _tmpLocalDateReadable = _cursor.getString(_cursorIndexOfLocalDateReadable);
        _item.setLocalDateReadable(_tmpLocalDateReadable);
        final Long _tmp_18;
        // The same null guard keeps a missing timestamp from becoming date value 0.
        if (_cursor.isNull(_cursorIndexOfLocalDate)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getLong(_cursorIndexOfLocalDate);
        }
        _item.setLocalDate(__weplanDateConverter.to(_tmp_18));
        final String _tmpLocalCreationDateReadable;
        _tmpLocalCreationDateReadable = _cursor.getString(_cursorIndexOfLocalCreationDateReadable);
        _item.setLocalCreationDateReadable(_tmpLocalCreationDateReadable);
        final String _tmpLocalUpdateDateReadable;
        _tmpLocalUpdateDateReadable = _cursor.getString(_cursorIndexOfLocalUpdateDateReadable);
        _item.setLocalUpdateDateReadable(_tmpLocalUpdateDateReadable);
        final Long _tmp_20;
        if (_cursor.isNull(_cursorIndexOfLocalCreationDate)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _cursor.getLong(_cursorIndexOfLocalCreationDate);
        }
        _item.setLocalCreationDate(__weplanDateConverter.to(_tmp_20));
        final Long _tmp_22;
        if (_cursor.isNull(_cursorIndexOfLocalUpdateDate)) {
          _tmp_22 = null;
        } else {
          _tmp_22 = _cursor.getLong(_cursorIndexOfLocalUpdateDate);
        }
        _item.setLocalUpdateDate(__weplanDateConverter.to(_tmp_22));
        final int _tmpLocalUpdateCount;
        _tmpLocalUpdateCount = _cursor.getInt(_cursorIndexOfLocalUpdateCount);
        _item.setLocalUpdateCount(_tmpLocalUpdateCount);
        // Rows are added in cursor order; the SQL has no ORDER BY, so no particular ordering is
        // imposed.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled statement is released, and both happen even when
      // reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows whose consumption_bytes lies between the converted bounds, both inclusive. For
   * example, bounds converting to 1000 and 5000 return rows holding 1000, 3000 or 5000 and skip
   * 5001. Rows with NULL consumption never match, and reversed or null bounds give an empty list.
   */
  @Override
  public List<AppThroughputStatsEntity> getByConsumption(final DataConsumption from, final DataConsumption to) {
    final String _sql = "SELECT * FROM app_throughput WHERE consumption_bytes BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp;
    // The bounds use the same consumption converter as the insert and update binds, so they
    // compare on the stored scale.
    _tmp = __dataConsumptionConverter.from(from);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1;
    _tmp_1 = __dataConsumptionConverter.from(to);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    __db.assertNotSuspendingTransaction();
    // The same blocking read as getByDateInterval; the assertion above must run before it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Reading repeats getByDateInterval column for column, so a schema change must be mirrored
      // in both methods.
      final int _cursorIndexOfLocalAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_name");
      final int _cursorIndexOfLocalAppPackage = CursorUtil.getColumnIndexOrThrow(_cursor, "app_package");
      final int _cursorIndexOfLocalThroughput = CursorUtil.getColumnIndexOrThrow(_cursor, "throughput");
      final int _cursorIndexOfLocalConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "connection");
      final int _cursorIndexOfLocalCoverage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage");
      final int _cursorIndexOfLocalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_millis");
      final int _cursorIndexOfLocalConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "consumption_bytes");
      final int _cursorIndexOfLocalType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLocalMobility = CursorUtil.getColumnIndexOrThrow(_cursor, "mobility");
      final int _cursorIndexOfLocalStats = CursorUtil.getColumnIndexOrThrow(_cursor, "session_stats");
      final int _cursorIndexOfLocalWifiAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_available");
      final int _cursorIndexOfLocalCellAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "cell_available");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfLocalDateReadable = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfLocalCreationDateReadable = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
      final int _cursorIndexOfLocalUpdateDateReadable = CursorUtil.getColumnIndexOrThrow(_cursor, "update_date");
      final int _cursorIndexOfLocalCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_timestamp");
      final int _cursorIndexOfLocalUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "update_timestamp");
      final int _cursorIndexOfLocalUpdateCount = CursorUtil.getColumnIndexOrThrow(_cursor, "update_count");
      // This list is the method's only output; the cursor is closed before the caller sees it.
      final List<AppThroughputStatsEntity> _result = new ArrayList<AppThroughputStatsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppThroughputStatsEntity _item;
        _item = new AppThroughputStatsEntity();
        final String _tmpLocalAppName;
        _tmpLocalAppName = _cursor.getString(_cursorIndexOfLocalAppName);
        _item.setLocalAppName(_tmpLocalAppName);
        final String _tmpLocalAppPackage;
        _tmpLocalAppPackage = _cursor.getString(_cursorIndexOfLocalAppPackage);
        _item.setLocalAppPackage(_tmpLocalAppPackage);
        final String _tmpLocalThroughput;
        _tmpLocalThroughput = _cursor.getString(_cursorIndexOfLocalThroughput);
        _item.setLocalThroughput(_tmpLocalThroughput);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfLocalConnection);
        _item.setLocalConnection(__connectionConverter.to(_tmp_2));
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfLocalCoverage);
        _item.setLocalCoverage(__coverageStatConverter.to(_tmp_4));
        final Long _tmp_6;
        // The null guard stops a NULL duration from reading as 0.
        if (_cursor.isNull(_cursorIndexOfLocalDuration)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getLong(_cursorIndexOfLocalDuration);
        }
        _item.setLocalDuration(__timeDurationConverter.to(_tmp_6));
        final Long _tmp_8;
        // A row passes the filter only with a non-null consumption, so this branch normally reads
        // a value; it still guards against 0 standing in for NULL.
        if (_cursor.isNull(_cursorIndexOfLocalConsumption)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getLong(_cursorIndexOfLocalConsumption);
        }
        _item.setLocalConsumption(__dataConsumptionConverter.to(_tmp_8));
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfLocalType);
        _item.setLocalType(__throughputTypeConverter.to(_tmp_10));
        final String _tmp_12;
        _tmp_12 = _cursor.getString(_cursorIndexOfLocalMobility);
        _item.setLocalMobility(__mobilityStatConverter.to(_tmp_12));
        final String _tmp_14;
        _tmp_14 = _cursor.getString(_cursorIndexOfLocalStats);
        _item.setLocalStats(__throughputSessionStatJson.to(_tmp_14));
        final boolean _tmpLocalWifiAvailable;
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfLocalWifiAvailable);
        // Values other than 0 and 1 still read as true here.
        _tmpLocalWifiAvailable = _tmp_16 != 0;
        _item.setLocalWifiAvailable(_tmpLocalWifiAvailable);
        final boolean _tmpLocalCellAvailable;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfLocalCellAvailable);
        _tmpLocalCellAvailable = _tmp_17 != 0;
        _item.setLocalCellAvailable(_tmpLocalCellAvailable);
        final int _tmpLocalId;
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        _item.setLocalId(_tmpLocalId);
        final String _tmpLocalDateReadable;
        _tmpLocalDateReadable = _cursor.getString(_cursorIndexOfLocalDateReadable);
        _item.setLocalDateReadable(_tmpLocalDateReadable);
        final Long _tmp_18;
        if (_cursor.isNull(_cursorIndexOfLocalDate)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getLong(_cursorIndexOfLocalDate);
        }
        _item.setLocalDate(__weplanDateConverter.to(_tmp_18));
        final String _tmpLocalCreationDateReadable;
        _tmpLocalCreationDateReadable = _cursor.getString(_cursorIndexOfLocalCreationDateReadable);
        _item.setLocalCreationDateReadable(_tmpLocalCreationDateReadable);
        final String _tmpLocalUpdateDateReadable;
        _tmpLocalUpdateDateReadable = _cursor.getString(_cursorIndexOfLocalUpdateDateReadable);
        _item.setLocalUpdateDateReadable(_tmpLocalUpdateDateReadable);
        final Long _tmp_20;
        if (_cursor.isNull(_cursorIndexOfLocalCreationDate)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _cursor.getLong(_cursorIndexOfLocalCreationDate);
        }
        _item.setLocalCreationDate(__weplanDateConverter.to(_tmp_20));
        final Long _tmp_22;
        // update_timestamp gets the same NULL guard before date conversion.
        if (_cursor.isNull(_cursorIndexOfLocalUpdateDate)) {
          _tmp_22 = null;
        } else {
          _tmp_22 = _cursor.getLong(_cursorIndexOfLocalUpdateDate);
        }
        _item.setLocalUpdateDate(__weplanDateConverter.to(_tmp_22));
        final int _tmpLocalUpdateCount;
        _tmpLocalUpdateCount = _cursor.getInt(_cursorIndexOfLocalUpdateCount);
        _item.setLocalUpdateCount(_tmpLocalUpdateCount);
        _result.add(_item);
      }
      // Returns the filled list, or an empty one when no row matched.
      return _result;
    } finally {
      // The cleanup order matches the other query: close the cursor, then return the statement to
      // the pool.
      _cursor.close();
      _statement.release();
    }
  }
}
