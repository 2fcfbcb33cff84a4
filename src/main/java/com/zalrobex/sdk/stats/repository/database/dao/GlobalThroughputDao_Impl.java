/*
 * Stores and reads global throughput statistics rows in the global_throughput table of a Room
 * database. The constructor builds three statement adapters (insert, delete by _id, update by _id)
 * whose bind methods turn each entity field into a positional SQL parameter, using the converter
 * fields to map domain values to strings or longs. The three write methods each wrap one adapter
 * call in a transaction. The two query methods bind a pair of range bounds, run a SELECT and
 * rebuild entities column by column, using the same converters in the other direction. Writes and
 * reads share the column list and the converters, so a column added to one path must be added to
 * every path.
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
import com.zalrobex.sdk.stats.repository.database.entity.GlobalThroughputStatsEntity;
import com.zalrobex.utils.date.WeplanDate;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements GlobalThroughputDao on top of a RoomDatabase passed in by the caller; every method
 * runs synchronously on the calling thread.
 */
public final class GlobalThroughputDao_Impl implements GlobalThroughputDao {
  /**
   * Database handle shared by the adapters and the query methods; it supplies transactions and
   * runs the SELECT statements.
   */
  private final RoomDatabase __db;

  /**
   * Inserts one entity per call; its bind method fills the 19 placeholders of the INSERT in the
   * same order as the column list in createQuery.
   */
  private final EntityInsertionAdapter<GlobalThroughputStatsEntity> __insertionAdapterOfGlobalThroughputStatsEntity;

  /**
   * Deletes by primary key only; no other entity field takes part in matching.
   */
  private final EntityDeletionOrUpdateAdapter<GlobalThroughputStatsEntity> __deletionAdapterOfGlobalThroughputStatsEntity;

  /**
   * Rewrites every column of the row whose _id equals the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<GlobalThroughputStatsEntity> __updateAdapterOfGlobalThroughputStatsEntity;

  /**
   * Converter instances are created once per DAO and reused by every bind and every row read; from
   * maps a domain value to its column value when writing, and to maps it back when reading.
   */
  private final ConnectionConverter __connectionConverter = new ConnectionConverter();

  private final CoverageStatConverter __coverageStatConverter = new CoverageStatConverter();

  private final TimeDurationConverter __timeDurationConverter = new TimeDurationConverter();

  private final DataConsumptionConverter __dataConsumptionConverter = new DataConsumptionConverter();

  private final ThroughputTypeConverter __throughputTypeConverter = new ThroughputTypeConverter();

  private final MobilityStatConverter __mobilityStatConverter = new MobilityStatConverter();

  /**
   * Maps the session statistics object to and from the text stored in the session_stats column.
   */
  private final JsonModelConverter.ThroughputSessionStatJson __throughputSessionStatJson = new JsonModelConverter.ThroughputSessionStatJson();

  /**
   * One date converter serves the timestamp, creation_timestamp and update_timestamp columns and
   * the date bounds of getByDateInterval, so all of them share one long encoding.
   */
  private final WeplanDateConverter __weplanDateConverter = new WeplanDateConverter();

  /**
   * Only builds the adapters here; nothing touches the database until a write or query method is
   * called.
   */
  public GlobalThroughputDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGlobalThroughputStatsEntity = new EntityInsertionAdapter<GlobalThroughputStatsEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholder order must match the column order; the bind method below relies on position,
        // not name, so reordering either side silently stores values in the wrong columns.
        return "INSERT OR ABORT INTO `global_throughput` (`foreground_package_name`,`throughput`,`connection`,`coverage`,`duration_millis`,`consumption_bytes`,`type`,`mobility`,`session_stats`,`wifi_available`,`cell_available`,`_id`,`date`,`timestamp`,`creation_date`,`update_date`,`creation_timestamp`,`update_timestamp`,`update_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GlobalThroughputStatsEntity value) {
        // Plain string fields are bound as given, with NULL standing in for a null value.
        if (value.getRawPackageName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRawPackageName());
        }
        if (value.getLocalThroughput() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocalThroughput());
        }
        // A converter may yield null, which is stored as SQL NULL rather than passed to
        // bindString.
        final String _tmp;
        _tmp = __connectionConverter.from(value.getLocalConnection());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __coverageStatConverter.from(value.getLocalCoverage());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        // Duration and consumption are stored as integers, so range queries such as
        // getByConsumption compare numbers rather than text.
        final Long _tmp_2;
        _tmp_2 = __timeDurationConverter.from(value.getLocalDuration());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = __dataConsumptionConverter.from(value.getLocalConsumption());
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __throughputTypeConverter.from(value.getLocalType());
        if (_tmp_4 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __mobilityStatConverter.from(value.getLocalMobility());
        if (_tmp_5 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = __throughputSessionStatJson.from(value.getLocalStats());
        if (_tmp_6 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_6);
        }
        final int _tmp_7;
        // SQLite has no boolean column type, so true is stored as 1 and false as 0; the readers
        // turn any nonzero value back into true.
        _tmp_7 = value.getLocalWifiAvailable() ? 1 : 0;
        stmt.bindLong(10, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.getLocalCellAvailable() ? 1 : 0;
        stmt.bindLong(11, _tmp_8);
        // Bound into nullif(?, 0), so an id of 0 is stored as NULL instead of a literal 0 key; for
        // example an entity with id 0 writes NULL, one with id 7 writes 7.
        stmt.bindLong(12, value.getLocalId());
        if (value.getLocalDateReadable() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLocalDateReadable());
        }
        final Long _tmp_9;
        // The value written to timestamp comes from the date object, independent of the readable
        // string bound at position 13; the two are not checked against each other here.
        _tmp_9 = __weplanDateConverter.from(value.getLocalDate());
        if (_tmp_9 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_9);
        }
        if (value.getLocalCreationDateReadable() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLocalCreationDateReadable());
        }
        if (value.getLocalUpdateDateReadable() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLocalUpdateDateReadable());
        }
        final Long _tmp_10;
        _tmp_10 = __weplanDateConverter.from(value.getLocalCreationDate());
        if (_tmp_10 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_10);
        }
        final Long _tmp_11;
        _tmp_11 = __weplanDateConverter.from(value.getLocalUpdateDate());
        if (_tmp_11 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_11);
        }
        // The update count is bound as given; this adapter does not increment it.
        stmt.bindLong(19, value.getLocalUpdateCount());
      }
    };
    // Shares the database with the other adapters, so it runs inside the transaction opened by
    // delete.
    this.__deletionAdapterOfGlobalThroughputStatsEntity = new EntityDeletionOrUpdateAdapter<GlobalThroughputStatsEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `global_throughput` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GlobalThroughputStatsEntity value) {
        // Only the id is bound; an entity whose other fields differ from the stored row still
        // deletes that row.
        stmt.bindLong(1, value.getLocalId());
      }
    };
    this.__updateAdapterOfGlobalThroughputStatsEntity = new EntityDeletionOrUpdateAdapter<GlobalThroughputStatsEntity>(__db) {
      @Override
      public String createQuery() {
        // _id appears both in SET and in WHERE, so the statement takes 20 placeholders rather than
        // 19.
        return "UPDATE OR ABORT `global_throughput` SET `foreground_package_name` = ?,`throughput` = ?,`connection` = ?,`coverage` = ?,`duration_millis` = ?,`consumption_bytes` = ?,`type` = ?,`mobility` = ?,`session_stats` = ?,`wifi_available` = ?,`cell_available` = ?,`_id` = ?,`date` = ?,`timestamp` = ?,`creation_date` = ?,`update_date` = ?,`creation_timestamp` = ?,`update_timestamp` = ?,`update_count` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GlobalThroughputStatsEntity value) {
        // Positions 1 to 19 are bound exactly as in the insertion adapter, keeping the stored
        // layout the same for inserted and updated rows.
        if (value.getRawPackageName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRawPackageName());
        }
        if (value.getLocalThroughput() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocalThroughput());
        }
        final String _tmp;
        _tmp = __connectionConverter.from(value.getLocalConnection());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __coverageStatConverter.from(value.getLocalCoverage());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = __timeDurationConverter.from(value.getLocalDuration());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = __dataConsumptionConverter.from(value.getLocalConsumption());
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __throughputTypeConverter.from(value.getLocalType());
        if (_tmp_4 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __mobilityStatConverter.from(value.getLocalMobility());
        if (_tmp_5 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = __throughputSessionStatJson.from(value.getLocalStats());
        if (_tmp_6 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_6);
        }
        final int _tmp_7;
        _tmp_7 = value.getLocalWifiAvailable() ? 1 : 0;
        stmt.bindLong(10, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.getLocalCellAvailable() ? 1 : 0;
        stmt.bindLong(11, _tmp_8);
        // Sets _id to the same value the WHERE clause matches on, so an update never changes a
        // row's key.
        stmt.bindLong(12, value.getLocalId());
        if (value.getLocalDateReadable() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLocalDateReadable());
        }
        final Long _tmp_9;
        _tmp_9 = __weplanDateConverter.from(value.getLocalDate());
        if (_tmp_9 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_9);
        }
        if (value.getLocalCreationDateReadable() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLocalCreationDateReadable());
        }
        if (value.getLocalUpdateDateReadable() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLocalUpdateDateReadable());
        }
        final Long _tmp_10;
        _tmp_10 = __weplanDateConverter.from(value.getLocalCreationDate());
        if (_tmp_10 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_10);
        }
        final Long _tmp_11;
        _tmp_11 = __weplanDateConverter.from(value.getLocalUpdateDate());
        if (_tmp_11 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_11);
        }
        stmt.bindLong(19, value.getLocalUpdateCount());
        // The extra WHERE parameter selects the row; if no row has this id the update changes
        // nothing.
        stmt.bindLong(20, value.getLocalId());
      }
    };
  }

  /**
   * Inserts one row inside its own transaction.
   */
  @Override
  public void insert(final GlobalThroughputStatsEntity stats) {
    // Room's guard against running this blocking call while a suspending transaction is active; it
    // throws rather than proceeding.
    __db.assertNotSuspendingTransaction();
    // The transaction makes the insert all or nothing; endTransaction in finally commits only when
    // setTransactionSuccessful was reached.
    __db.beginTransaction();
    try {
      // If the INSERT OR ABORT hits a constraint, such as a duplicate _id, it throws,
      // setTransactionSuccessful is skipped and the transaction rolls back.
      __insertionAdapterOfGlobalThroughputStatsEntity.insert(stats);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose _id matches the entity's id.
   */
  @Override
  public void delete(final GlobalThroughputStatsEntity stats) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which is dropped here, so deleting an id that
      // is not stored passes silently.
      __deletionAdapterOfGlobalThroughputStatsEntity.handle(stats);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Replaces every stored column of the matching row with the entity's current values.
   */
  @Override
  public void update(final GlobalThroughputStatsEntity stats) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, the affected row count is dropped, so updating an id that is not stored
      // passes silently.
      __updateAdapterOfGlobalThroughputStatsEntity.handle(stats);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every row whose consumption_bytes lies within the converted bounds, in the order
   * SQLite yields them since the SELECT has no ORDER BY.
   */
  @Override
  public List<GlobalThroughputStatsEntity> getByConsumption(final DataConsumption minConsumption,
      final DataConsumption maxConsumption) {
    // BETWEEN includes both ends: stored values 1000, 3000, 5000 and 7000 with bounds converting
    // to 1000 and 5000 return the first three; a lower bound above the upper bound returns no
    // rows.
    final String _sql = "SELECT * FROM global_throughput WHERE consumption_bytes BETWEEN ? AND ?";
    // Takes a pooled query object sized for two arguments; it must be released after use, which
    // the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = __dataConsumptionConverter.from(minConsumption);
    // A null bound is bound as NULL; BETWEEN then evaluates to NULL for every row, so the list
    // comes back empty.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1;
    _tmp_1 = __dataConsumptionConverter.from(maxConsumption);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    // Same suspending-transaction guard as the write methods, placed before the query runs.
    __db.assertNotSuspendingTransaction();
    // The false argument keeps the live cursor instead of copying it, and the null means the query
    // cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once before the loop; a missing column throws here before any
      // row is read.
      final int _cursorIndexOfRawPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "foreground_package_name");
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
      // Presized to the cursor's row count; an empty result gives an empty list, never null.
      final List<GlobalThroughputStatsEntity> _result = new ArrayList<GlobalThroughputStatsEntity>(_cursor.getCount());
      // Each pass builds one entity from the current row and appends it, keeping cursor order.
      while(_cursor.moveToNext()) {
        final GlobalThroughputStatsEntity _item;
        // Entities are filled through setters, so every column read below must have a matching
        // setter call.
        _item = new GlobalThroughputStatsEntity();
        final String _tmpRawPackageName;
        _tmpRawPackageName = _cursor.getString(_cursorIndexOfRawPackageName);
        _item.setRawPackageName(_tmpRawPackageName);
        final String _tmpLocalThroughput;
        _tmpLocalThroughput = _cursor.getString(_cursorIndexOfLocalThroughput);
        _item.setLocalThroughput(_tmpLocalThroughput);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfLocalConnection);
        _item.setLocalConnection(__connectionConverter.to(_tmp_2));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfLocalCoverage);
        _item.setLocalCoverage(__coverageStatConverter.to(_tmp_3));
        final Long _tmp_4;
        // getLong cannot express SQL NULL, so the column is checked first and a null Long is
        // handed to the converter instead.
        if (_cursor.isNull(_cursorIndexOfLocalDuration)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfLocalDuration);
        }
        _item.setLocalDuration(__timeDurationConverter.to(_tmp_4));
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfLocalConsumption)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfLocalConsumption);
        }
        final DataConsumption _tmpLocalConsumption;
        _tmpLocalConsumption = __dataConsumptionConverter.to(_tmp_5);
        _item.setLocalConsumption(_tmpLocalConsumption);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfLocalType);
        _item.setLocalType(__throughputTypeConverter.to(_tmp_6));
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfLocalMobility);
        _item.setLocalMobility(__mobilityStatConverter.to(_tmp_7));
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfLocalStats);
        _item.setLocalStats(__throughputSessionStatJson.to(_tmp_8));
        final boolean _tmpLocalWifiAvailable;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfLocalWifiAvailable);
        // Reverses the 1 and 0 encoding used by the adapters; any nonzero stored value reads as
        // true.
        _tmpLocalWifiAvailable = _tmp_9 != 0;
        _item.setLocalWifiAvailable(_tmpLocalWifiAvailable);
        final boolean _tmpLocalCellAvailable;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfLocalCellAvailable);
        _tmpLocalCellAvailable = _tmp_10 != 0;
        _item.setLocalCellAvailable(_tmpLocalCellAvailable);
        final int _tmpLocalId;
        // The key is read with getInt and passed to setLocalId.
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        _item.setLocalId(_tmpLocalId);
        final String _tmpLocalDateReadable;
        _tmpLocalDateReadable = _cursor.getString(_cursorIndexOfLocalDateReadable);
        _item.setLocalDateReadable(_tmpLocalDateReadable);
        final Long _tmp_11;
        // Timestamp columns follow the same null check so the date converter receives null for a
        // NULL cell.
        if (_cursor.isNull(_cursorIndexOfLocalDate)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getLong(_cursorIndexOfLocalDate);
        }
        final WeplanDate _tmpLocalDate;
        _tmpLocalDate = __weplanDateConverter.to(_tmp_11);
        _item.setLocalDate(_tmpLocalDate);
        final String _tmpLocalCreationDateReadable;
        _tmpLocalCreationDateReadable = _cursor.getString(_cursorIndexOfLocalCreationDateReadable);
        _item.setLocalCreationDateReadable(_tmpLocalCreationDateReadable);
        final String _tmpLocalUpdateDateReadable;
        _tmpLocalUpdateDateReadable = _cursor.getString(_cursorIndexOfLocalUpdateDateReadable);
        _item.setLocalUpdateDateReadable(_tmpLocalUpdateDateReadable);
        final Long _tmp_12;
        if (_cursor.isNull(_cursorIndexOfLocalCreationDate)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getLong(_cursorIndexOfLocalCreationDate);
        }
        final WeplanDate _tmpLocalCreationDate;
        _tmpLocalCreationDate = __weplanDateConverter.to(_tmp_12);
        _item.setLocalCreationDate(_tmpLocalCreationDate);
        final Long _tmp_13;
        if (_cursor.isNull(_cursorIndexOfLocalUpdateDate)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getLong(_cursorIndexOfLocalUpdateDate);
        }
        final WeplanDate _tmpLocalUpdateDate;
        _tmpLocalUpdateDate = __weplanDateConverter.to(_tmp_13);
        _item.setLocalUpdateDate(_tmpLocalUpdateDate);
        final int _tmpLocalUpdateCount;
        // The update count is read as stored; reading it does not change it.
        _tmpLocalUpdateCount = _cursor.getInt(_cursorIndexOfLocalUpdateCount);
        _item.setLocalUpdateCount(_tmpLocalUpdateCount);
        _result.add(_item);
      }
      // Returned before the finally block runs, so the caller receives entities that no longer
      // depend on the closed cursor.
      return _result;
    } finally {
      // Closing the cursor and then releasing the statement back to its pool happens on both
      // success and exception.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row whose timestamp column lies within the two converted dates, in the order
   * SQLite yields them.
   */
  @Override
  public List<GlobalThroughputStatsEntity> getByDateInterval(final WeplanDate intervalStart,
      final WeplanDate intervalEnd) {
    // Filters on the numeric timestamp column, not the readable date string, so the bounds are
    // compared as longs.
    final String _sql = "SELECT * FROM global_throughput WHERE timestamp BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp;
    // Both bounds go through the same converter used when writing the timestamp column; if start
    // converts to 100 and end to 200, rows stamped 100, 150 and 200 match and 250 does not.
    _tmp = __weplanDateConverter.from(intervalStart);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1;
    _tmp_1 = __weplanDateConverter.from(intervalEnd);
    // A null end bound makes BETWEEN evaluate to NULL for every row, so no rows are returned.
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    __db.assertNotSuspendingTransaction();
    // Same non-copying, non-cancellable cursor as in getByConsumption.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The column-to-setter mapping below must stay identical to getByConsumption, because both
      // rebuild the same entity from the same table.
      final int _cursorIndexOfRawPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "foreground_package_name");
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
      // Presized from the cursor count; no matching rows yields an empty list.
      final List<GlobalThroughputStatsEntity> _result = new ArrayList<GlobalThroughputStatsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GlobalThroughputStatsEntity _item;
        _item = new GlobalThroughputStatsEntity();
        final String _tmpRawPackageName;
        _tmpRawPackageName = _cursor.getString(_cursorIndexOfRawPackageName);
        _item.setRawPackageName(_tmpRawPackageName);
        final String _tmpLocalThroughput;
        _tmpLocalThroughput = _cursor.getString(_cursorIndexOfLocalThroughput);
        _item.setLocalThroughput(_tmpLocalThroughput);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfLocalConnection);
        _item.setLocalConnection(__connectionConverter.to(_tmp_2));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfLocalCoverage);
        _item.setLocalCoverage(__coverageStatConverter.to(_tmp_3));
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfLocalDuration)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfLocalDuration);
        }
        _item.setLocalDuration(__timeDurationConverter.to(_tmp_4));
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfLocalConsumption)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfLocalConsumption);
        }
        final DataConsumption _tmpLocalConsumption;
        _tmpLocalConsumption = __dataConsumptionConverter.to(_tmp_5);
        _item.setLocalConsumption(_tmpLocalConsumption);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfLocalType);
        _item.setLocalType(__throughputTypeConverter.to(_tmp_6));
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfLocalMobility);
        _item.setLocalMobility(__mobilityStatConverter.to(_tmp_7));
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfLocalStats);
        _item.setLocalStats(__throughputSessionStatJson.to(_tmp_8));
        final boolean _tmpLocalWifiAvailable;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfLocalWifiAvailable);
        _tmpLocalWifiAvailable = _tmp_9 != 0;
        _item.setLocalWifiAvailable(_tmpLocalWifiAvailable);
        final boolean _tmpLocalCellAvailable;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfLocalCellAvailable);
        _tmpLocalCellAvailable = _tmp_10 != 0;
        _item.setLocalCellAvailable(_tmpLocalCellAvailable);
        final int _tmpLocalId;
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        _item.setLocalId(_tmpLocalId);
        final String _tmpLocalDateReadable;
        _tmpLocalDateReadable = _cursor.getString(_cursorIndexOfLocalDateReadable);
        _item.setLocalDateReadable(_tmpLocalDateReadable);
        final Long _tmp_11;
        if (_cursor.isNull(_cursorIndexOfLocalDate)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getLong(_cursorIndexOfLocalDate);
        }
        final WeplanDate _tmpLocalDate;
        _tmpLocalDate = __weplanDateConverter.to(_tmp_11);
        _item.setLocalDate(_tmpLocalDate);
        final String _tmpLocalCreationDateReadable;
        _tmpLocalCreationDateReadable = _cursor.getString(_cursorIndexOfLocalCreationDateReadable);
        _item.setLocalCreationDateReadable(_tmpLocalCreationDateReadable);
        final String _tmpLocalUpdateDateReadable;
        _tmpLocalUpdateDateReadable = _cursor.getString(_cursorIndexOfLocalUpdateDateReadable);
        _item.setLocalUpdateDateReadable(_tmpLocalUpdateDateReadable);
        final Long _tmp_12;
        if (_cursor.isNull(_cursorIndexOfLocalCreationDate)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getLong(_cursorIndexOfLocalCreationDate);
        }
        final WeplanDate _tmpLocalCreationDate;
        _tmpLocalCreationDate = __weplanDateConverter.to(_tmp_12);
        _item.setLocalCreationDate(_tmpLocalCreationDate);
        final Long _tmp_13;
        if (_cursor.isNull(_cursorIndexOfLocalUpdateDate)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getLong(_cursorIndexOfLocalUpdateDate);
        }
        final WeplanDate _tmpLocalUpdateDate;
        _tmpLocalUpdateDate = __weplanDateConverter.to(_tmp_13);
        _item.setLocalUpdateDate(_tmpLocalUpdateDate);
        final int _tmpLocalUpdateCount;
        _tmpLocalUpdateCount = _cursor.getInt(_cursorIndexOfLocalUpdateCount);
        _item.setLocalUpdateCount(_tmpLocalUpdateCount);
        _result.add(_item);
      }
      // The list holds fully built entities; nothing in it reads from the cursor after this point.
      return _result;
    } finally {
      // Releases the cursor and the pooled statement even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
