/*
 * Stores ping measurement records in the `ping` SQLite table through Room and reads them back by
 * time range. The constructor builds three statement adapters (insert, delete, update) on the
 * shared database handle. Those adapters and the single query method use one set of converter
 * instances to turn entity fields into SQL values and back. Each write runs inside its own
 * transaction. The query binds two converted dates, walks the cursor row by row and rebuilds each
 * entity, including its three optional nested stat groups.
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

import com.zalrobex.sdk.stats.repository.database.converter.CallStatusStatConverter;
import com.zalrobex.sdk.stats.repository.database.converter.ConnectionConverter;
import com.zalrobex.sdk.stats.repository.database.converter.CoverageStatConverter;
import com.zalrobex.sdk.stats.repository.database.converter.MobilityStatConverter;
import com.zalrobex.sdk.stats.repository.database.converter.ScreenStatConverter;
import com.zalrobex.sdk.stats.repository.database.converter.TimeDurationConverter;
import com.zalrobex.sdk.stats.repository.database.converter.WeplanDateConverter;
import com.zalrobex.sdk.stats.repository.database.entity.PingStatEntity;
import com.zalrobex.utils.date.WeplanDate;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class PingDao_Impl implements PingDao {
  /**
   * Every operation runs against this database. The adapters below are bound to it once in the
   * constructor, and each public method opens its own transaction or query on it.
   */
  private final RoomDatabase __db;

  /**
   * Performs the insert used by insert(). Its bind method fills all 28 placeholders from one
   * entity.
   */
  private final EntityInsertionAdapter<PingStatEntity> __insertionAdapterOfPingStatEntity;

  /**
   * One instance of each converter is shared by the insert, update and query paths. A value
   * written through a converter's from() is read back through the same converter's to().
   */
  private final TimeDurationConverter __timeDurationConverter = new TimeDurationConverter();

  private final ConnectionConverter __connectionConverter = new ConnectionConverter();

  private final CoverageStatConverter __coverageStatConverter = new CoverageStatConverter();

  private final ScreenStatConverter __screenStatConverter = new ScreenStatConverter();

  private final CallStatusStatConverter __callStatusStatConverter = new CallStatusStatConverter();

  private final MobilityStatConverter __mobilityStatConverter = new MobilityStatConverter();

  private final WeplanDateConverter __weplanDateConverter = new WeplanDateConverter();

  /**
   * Both the delete and update adapters find their row only by `_id`. An entity whose id matches
   * no row leaves the table unchanged.
   */
  private final EntityDeletionOrUpdateAdapter<PingStatEntity> __deletionAdapterOfPingStatEntity;

  private final EntityDeletionOrUpdateAdapter<PingStatEntity> __updateAdapterOfPingStatEntity;

  public PingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPingStatEntity = new EntityInsertionAdapter<PingStatEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement, so the caller sees an exception
        // instead of a silent replace. nullif(?, 0) writes an id of 0 as NULL rather than as a
        // literal 0.
        return "INSERT OR ABORT INTO `ping` (`url`,`ip`,`interval`,`count`,`connection`,`coverage`,`screen`,`call_status`,`mobility`,`_id`,`date`,`timestamp`,`creation_date`,`update_date`,`creation_timestamp`,`update_timestamp`,`update_count`,`packet_transmitted`,`packet_received`,`packet_loss`,`packet_time`,`latency_min`,`latency_max`,`latency_avg`,`latency_mdev`,`jitter_min`,`jitter_max`,`jitter_avg`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PingStatEntity value) {
        if (value.getLocalUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLocalUrl());
        }
        if (value.getLocalIp() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocalIp());
        }
        final Long _tmp;
        // The interval converter yields a nullable Long, so a missing interval is stored as SQL
        // NULL instead of a number.
        _tmp = __timeDurationConverter.from(value.getLocalInterval());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        // The count is bound directly from a primitive, so this column never receives NULL from
        // this path.
        stmt.bindLong(4, value.getLocalCount());
        final String _tmp_1;
        // The connection, coverage, screen, call status and mobility values are each turned into
        // text by their converter. A null result becomes a NULL column.
        _tmp_1 = __connectionConverter.from(value.getLocalConnection());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __coverageStatConverter.from(value.getLocalCoverage());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __screenStatConverter.from(value.getLocalScreenStatus());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __callStatusStatConverter.from(value.getLocalCallStatus());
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
        // The raw id is bound here. The nullif in the SQL then decides what is stored, so an id of
        // 0 lands as NULL.
        stmt.bindLong(10, value.getLocalId());
        if (value.getLocalDateReadable() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLocalDateReadable());
        }
        final Long _tmp_6;
        // This converted date fills the `timestamp` column. getByDateInterval filters on this
        // column, so these two methods must agree on the converter.
        _tmp_6 = __weplanDateConverter.from(value.getLocalDate());
        if (_tmp_6 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_6);
        }
        // The readable date strings are stored next to their numeric timestamps, and each pair is
        // written independently. A null string does not affect its timestamp.
        if (value.getLocalCreationDateReadable() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLocalCreationDateReadable());
        }
        if (value.getLocalUpdateDateReadable() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLocalUpdateDateReadable());
        }
        final Long _tmp_7;
        _tmp_7 = __weplanDateConverter.from(value.getLocalCreationDate());
        if (_tmp_7 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_7);
        }
        final Long _tmp_8;
        _tmp_8 = __weplanDateConverter.from(value.getLocalUpdateDate());
        if (_tmp_8 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_8);
        }
        stmt.bindLong(17, value.getLocalUpdateCount());
        // A nested stat group is all or nothing on write. When present, all four columns get its
        // values. When absent, all four get NULL, and the reader relies on that pattern to restore
        // null.
        final PingStatEntity.PacketStat _tmpLocalPacketStat = value.getLocalPacketStat();
        if (_tmpLocalPacketStat != null) {
          stmt.bindLong(18, _tmpLocalPacketStat.getLocalTransmitted());
          stmt.bindLong(19, _tmpLocalPacketStat.getLocalReceived());
          stmt.bindDouble(20, _tmpLocalPacketStat.getLocalLoss());
          stmt.bindLong(21, _tmpLocalPacketStat.getLocalTime());
        } else {
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
        }
        // Latency binds four doubles, including the deviation, into columns 22 to 25.
        final PingStatEntity.LatencyStat _tmpLocalLatencyStat = value.getLocalLatencyStat();
        if (_tmpLocalLatencyStat != null) {
          stmt.bindDouble(22, _tmpLocalLatencyStat.getLocalMin());
          stmt.bindDouble(23, _tmpLocalLatencyStat.getLocalMax());
          stmt.bindDouble(24, _tmpLocalLatencyStat.getLocalAvg());
          stmt.bindDouble(25, _tmpLocalLatencyStat.getLocalMDev());
        } else {
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
        }
        // Jitter has only three columns (min, max, avg), so its group fills 26 to 28 and has no
        // deviation value.
        final PingStatEntity.JitterStat _tmpLocalJitterStat = value.getLocalJitterStat();
        if (_tmpLocalJitterStat != null) {
          stmt.bindDouble(26, _tmpLocalJitterStat.getLocalMin());
          stmt.bindDouble(27, _tmpLocalJitterStat.getLocalMax());
          stmt.bindDouble(28, _tmpLocalJitterStat.getLocalAvg());
        } else {
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
      }
    };
    this.__deletionAdapterOfPingStatEntity = new EntityDeletionOrUpdateAdapter<PingStatEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound, so all other fields of the passed entity play no part in which
        // row is removed.
        return "DELETE FROM `ping` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PingStatEntity value) {
        stmt.bindLong(1, value.getLocalId());
      }
    };
    this.__updateAdapterOfPingStatEntity = new EntityDeletionOrUpdateAdapter<PingStatEntity>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten, `_id` included, and the row is picked by the 29th
        // placeholder. The same id is bound to both, so the key stays unchanged.
        return "UPDATE OR ABORT `ping` SET `url` = ?,`ip` = ?,`interval` = ?,`count` = ?,`connection` = ?,`coverage` = ?,`screen` = ?,`call_status` = ?,`mobility` = ?,`_id` = ?,`date` = ?,`timestamp` = ?,`creation_date` = ?,`update_date` = ?,`creation_timestamp` = ?,`update_timestamp` = ?,`update_count` = ?,`packet_transmitted` = ?,`packet_received` = ?,`packet_loss` = ?,`packet_time` = ?,`latency_min` = ?,`latency_max` = ?,`latency_avg` = ?,`latency_mdev` = ?,`jitter_min` = ?,`jitter_max` = ?,`jitter_avg` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PingStatEntity value) {
        // The first 28 binds repeat the insert adapter's layout one for one. A column change must
        // be applied to both adapters and to the reader in getByDateInterval.
        if (value.getLocalUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLocalUrl());
        }
        if (value.getLocalIp() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocalIp());
        }
        final Long _tmp;
        _tmp = __timeDurationConverter.from(value.getLocalInterval());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        stmt.bindLong(4, value.getLocalCount());
        final String _tmp_1;
        _tmp_1 = __connectionConverter.from(value.getLocalConnection());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __coverageStatConverter.from(value.getLocalCoverage());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __screenStatConverter.from(value.getLocalScreenStatus());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __callStatusStatConverter.from(value.getLocalCallStatus());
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
        // Position 10 sets the `_id` column. It binds the raw id with no nullif, unlike the insert
        // path.
        stmt.bindLong(10, value.getLocalId());
        if (value.getLocalDateReadable() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLocalDateReadable());
        }
        final Long _tmp_6;
        _tmp_6 = __weplanDateConverter.from(value.getLocalDate());
        if (_tmp_6 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_6);
        }
        if (value.getLocalCreationDateReadable() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLocalCreationDateReadable());
        }
        if (value.getLocalUpdateDateReadable() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLocalUpdateDateReadable());
        }
        final Long _tmp_7;
        _tmp_7 = __weplanDateConverter.from(value.getLocalCreationDate());
        if (_tmp_7 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_7);
        }
        final Long _tmp_8;
        _tmp_8 = __weplanDateConverter.from(value.getLocalUpdateDate());
        if (_tmp_8 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_8);
        }
        stmt.bindLong(17, value.getLocalUpdateCount());
        final PingStatEntity.PacketStat _tmpLocalPacketStat = value.getLocalPacketStat();
        if (_tmpLocalPacketStat != null) {
          stmt.bindLong(18, _tmpLocalPacketStat.getLocalTransmitted());
          stmt.bindLong(19, _tmpLocalPacketStat.getLocalReceived());
          stmt.bindDouble(20, _tmpLocalPacketStat.getLocalLoss());
          stmt.bindLong(21, _tmpLocalPacketStat.getLocalTime());
        } else {
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
        }
        final PingStatEntity.LatencyStat _tmpLocalLatencyStat = value.getLocalLatencyStat();
        if (_tmpLocalLatencyStat != null) {
          stmt.bindDouble(22, _tmpLocalLatencyStat.getLocalMin());
          stmt.bindDouble(23, _tmpLocalLatencyStat.getLocalMax());
          stmt.bindDouble(24, _tmpLocalLatencyStat.getLocalAvg());
          stmt.bindDouble(25, _tmpLocalLatencyStat.getLocalMDev());
        } else {
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
        }
        final PingStatEntity.JitterStat _tmpLocalJitterStat = value.getLocalJitterStat();
        if (_tmpLocalJitterStat != null) {
          stmt.bindDouble(26, _tmpLocalJitterStat.getLocalMin());
          stmt.bindDouble(27, _tmpLocalJitterStat.getLocalMax());
          stmt.bindDouble(28, _tmpLocalJitterStat.getLocalAvg());
        } else {
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
        // The WHERE key is bound from the same getter as position 10. With id 7, both placeholders
        // get 7, and row 7 is overwritten in place.
        stmt.bindLong(29, value.getLocalId());
      }
    };
  }

  @Override
  public void insert(final PingStatEntity stat) {
    // This is Room's check that the call is not made inside a suspending transaction. It runs
    // before beginTransaction so a misuse fails before any write.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, for example on an OR ABORT conflict, setTransactionSuccessful is
      // skipped. endTransaction then rolls the write back.
      __insertionAdapterOfPingStatEntity.insert(stat);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction is closed on both success and failure.
      // Without that, the database would stay locked in an open transaction.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PingStatEntity stat) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected, and that count is dropped here. Deleting an
      // entity that is not stored completes without error.
      __deletionAdapterOfPingStatEntity.handle(stat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PingStatEntity stat) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An update whose id matches no row affects nothing and still commits. Callers get no signal
      // that the row was missing.
      __updateAdapterOfPingStatEntity.handle(stat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PingStatEntity> getByDateInterval(final WeplanDate fromDate, final WeplanDate toDate) {
    // BETWEEN includes both ends. With converted bounds 100 and 200, rows with timestamp 100, 150
    // and 200 all match. If the first bound is larger than the second, no row matches.
    final String _sql = "SELECT * FROM ping WHERE timestamp BETWEEN ? AND ?";
    // The statement is taken from Room's pool with room for exactly 2 arguments. It is given back
    // in the finally block below and must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp;
    // A null date binds NULL. A comparison with NULL is never true in SQL, so a null bound yields
    // an empty list rather than an open-ended range.
    _tmp = __weplanDateConverter.from(fromDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1;
    _tmp_1 = __weplanDateConverter.from(toDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    __db.assertNotSuspendingTransaction();
    // The query runs outside any transaction. Each call sees the table as it is at that moment.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop, not per row.
      // getColumnIndexOrThrow fails at once if the table lacks any expected column, such as after
      // a schema change.
      final int _cursorIndexOfLocalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfLocalIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
      final int _cursorIndexOfLocalInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "interval");
      final int _cursorIndexOfLocalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfLocalConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "connection");
      final int _cursorIndexOfLocalCoverage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage");
      final int _cursorIndexOfLocalScreenStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "screen");
      final int _cursorIndexOfLocalCallStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "call_status");
      final int _cursorIndexOfLocalMobility = CursorUtil.getColumnIndexOrThrow(_cursor, "mobility");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfLocalDateReadable = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfLocalCreationDateReadable = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
      final int _cursorIndexOfLocalUpdateDateReadable = CursorUtil.getColumnIndexOrThrow(_cursor, "update_date");
      final int _cursorIndexOfLocalCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_timestamp");
      final int _cursorIndexOfLocalUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "update_timestamp");
      final int _cursorIndexOfLocalUpdateCount = CursorUtil.getColumnIndexOrThrow(_cursor, "update_count");
      final int _cursorIndexOfLocalTransmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "packet_transmitted");
      final int _cursorIndexOfLocalReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "packet_received");
      final int _cursorIndexOfLocalLoss = CursorUtil.getColumnIndexOrThrow(_cursor, "packet_loss");
      final int _cursorIndexOfLocalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "packet_time");
      final int _cursorIndexOfLocalMin = CursorUtil.getColumnIndexOrThrow(_cursor, "latency_min");
      final int _cursorIndexOfLocalMax = CursorUtil.getColumnIndexOrThrow(_cursor, "latency_max");
      final int _cursorIndexOfLocalAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "latency_avg");
      final int _cursorIndexOfLocalMDev = CursorUtil.getColumnIndexOrThrow(_cursor, "latency_mdev");
      final int _cursorIndexOfLocalMin_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "jitter_min");
      final int _cursorIndexOfLocalMax_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "jitter_max");
      final int _cursorIndexOfLocalAvg_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "jitter_avg");
      // The list is pre-sized to the row count, so filling it never triggers a resize.
      final List<PingStatEntity> _result = new ArrayList<PingStatEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PingStatEntity.PacketStat _tmpLocalPacketStat;
        // The nested packet group is restored as null only when all four of its columns are NULL,
        // mirroring the write path. If any one is set, the object is built anyway. For example,
        // transmitted 10 with the rest NULL gives PacketStat(10, 0, 0.0, 0), because Android's
        // SQLite cursor reads NULL as 0 through getInt and getDouble.
        if (_cursor.isNull(_cursorIndexOfLocalTransmitted) && _cursor.isNull(_cursorIndexOfLocalReceived) && _cursor.isNull(_cursorIndexOfLocalLoss) && _cursor.isNull(_cursorIndexOfLocalTime)) {
          _tmpLocalPacketStat = null;
        } else {
          final int _tmpLocalTransmitted;
          _tmpLocalTransmitted = _cursor.getInt(_cursorIndexOfLocalTransmitted);
          final int _tmpLocalReceived;
          _tmpLocalReceived = _cursor.getInt(_cursorIndexOfLocalReceived);
          final double _tmpLocalLoss;
          _tmpLocalLoss = _cursor.getDouble(_cursorIndexOfLocalLoss);
          final int _tmpLocalTime;
          _tmpLocalTime = _cursor.getInt(_cursorIndexOfLocalTime);
          _tmpLocalPacketStat = new PingStatEntity.PacketStat(_tmpLocalTransmitted,_tmpLocalReceived,_tmpLocalLoss,_tmpLocalTime);
        }
        final PingStatEntity.LatencyStat _tmpLocalLatencyStat;
        // Latency follows the same all-NULL rule over its four columns, so a partly filled row
        // yields a LatencyStat with zeros in the missing places.
        if (_cursor.isNull(_cursorIndexOfLocalMin) && _cursor.isNull(_cursorIndexOfLocalMax) && _cursor.isNull(_cursorIndexOfLocalAvg) && _cursor.isNull(_cursorIndexOfLocalMDev)) {
          _tmpLocalLatencyStat = null;
        } else {
          final double _tmpLocalMin;
          _tmpLocalMin = _cursor.getDouble(_cursorIndexOfLocalMin);
          final double _tmpLocalMax;
          _tmpLocalMax = _cursor.getDouble(_cursorIndexOfLocalMax);
          final double _tmpLocalAvg;
          _tmpLocalAvg = _cursor.getDouble(_cursorIndexOfLocalAvg);
          final double _tmpLocalMDev;
          _tmpLocalMDev = _cursor.getDouble(_cursorIndexOfLocalMDev);
          _tmpLocalLatencyStat = new PingStatEntity.LatencyStat(_tmpLocalMin,_tmpLocalMax,_tmpLocalAvg,_tmpLocalMDev);
        }
        final PingStatEntity.JitterStat _tmpLocalJitterStat;
        // Jitter checks only its three columns, which matches the three it writes.
        if (_cursor.isNull(_cursorIndexOfLocalMin_1) && _cursor.isNull(_cursorIndexOfLocalMax_1) && _cursor.isNull(_cursorIndexOfLocalAvg_1)) {
          _tmpLocalJitterStat = null;
        } else {
          final double _tmpLocalMin_1;
          _tmpLocalMin_1 = _cursor.getDouble(_cursorIndexOfLocalMin_1);
          final double _tmpLocalMax_1;
          _tmpLocalMax_1 = _cursor.getDouble(_cursorIndexOfLocalMax_1);
          final double _tmpLocalAvg_1;
          _tmpLocalAvg_1 = _cursor.getDouble(_cursorIndexOfLocalAvg_1);
          _tmpLocalJitterStat = new PingStatEntity.JitterStat(_tmpLocalMin_1,_tmpLocalMax_1,_tmpLocalAvg_1);
        }
        final PingStatEntity _item;
        // The entity is built empty and then filled through setters, one column at a time in the
        // insert's order.
        _item = new PingStatEntity();
        final String _tmpLocalUrl;
        _tmpLocalUrl = _cursor.getString(_cursorIndexOfLocalUrl);
        _item.setLocalUrl(_tmpLocalUrl);
        final String _tmpLocalIp;
        _tmpLocalIp = _cursor.getString(_cursorIndexOfLocalIp);
        _item.setLocalIp(_tmpLocalIp);
        final Long _tmpLocalInterval;
        // The interval is checked for NULL before reading. The converter then receives null rather
        // than 0, so a missing interval stays missing instead of becoming zero length.
        if (_cursor.isNull(_cursorIndexOfLocalInterval)) {
          _tmpLocalInterval = null;
        } else {
          _tmpLocalInterval = _cursor.getLong(_cursorIndexOfLocalInterval);
        }
        _item.setLocalInterval(__timeDurationConverter.to(_tmpLocalInterval));
        final int _tmpLocalCount;
        _tmpLocalCount = _cursor.getInt(_cursorIndexOfLocalCount);
        _item.setLocalCount(_tmpLocalCount);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfLocalConnection);
        // Text columns go straight to the converters. getString returns null for a NULL column, so
        // each converter's to() must accept null.
        _item.setLocalConnection(__connectionConverter.to(_tmp_2));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfLocalCoverage);
        _item.setLocalCoverage(__coverageStatConverter.to(_tmp_3));
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfLocalScreenStatus);
        _item.setLocalScreenStatus(__screenStatConverter.to(_tmp_4));
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfLocalCallStatus);
        _item.setLocalCallStatus(__callStatusStatConverter.to(_tmp_5));
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfLocalMobility);
        _item.setLocalMobility(__mobilityStatConverter.to(_tmp_6));
        final int _tmpLocalId;
        // The id is read as an int, the type the entity's setter takes.
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        _item.setLocalId(_tmpLocalId);
        final String _tmpLocalDateReadable;
        _tmpLocalDateReadable = _cursor.getString(_cursorIndexOfLocalDateReadable);
        _item.setLocalDateReadable(_tmpLocalDateReadable);
        final Long _tmp_7;
        // The numeric dates get the same NULL guard as the interval, so a NULL timestamp reaches
        // the date converter as null rather than as 0.
        if (_cursor.isNull(_cursorIndexOfLocalDate)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getLong(_cursorIndexOfLocalDate);
        }
        _item.setLocalDate(__weplanDateConverter.to(_tmp_7));
        final String _tmpLocalCreationDateReadable;
        _tmpLocalCreationDateReadable = _cursor.getString(_cursorIndexOfLocalCreationDateReadable);
        _item.setLocalCreationDateReadable(_tmpLocalCreationDateReadable);
        final String _tmpLocalUpdateDateReadable;
        _tmpLocalUpdateDateReadable = _cursor.getString(_cursorIndexOfLocalUpdateDateReadable);
        _item.setLocalUpdateDateReadable(_tmpLocalUpdateDateReadable);
        final Long _tmp_8;
        if (_cursor.isNull(_cursorIndexOfLocalCreationDate)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getLong(_cursorIndexOfLocalCreationDate);
        }
        _item.setLocalCreationDate(__weplanDateConverter.to(_tmp_8));
        final Long _tmp_9;
        if (_cursor.isNull(_cursorIndexOfLocalUpdateDate)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getLong(_cursorIndexOfLocalUpdateDate);
        }
        _item.setLocalUpdateDate(__weplanDateConverter.to(_tmp_9));
        final int _tmpLocalUpdateCount;
        _tmpLocalUpdateCount = _cursor.getInt(_cursorIndexOfLocalUpdateCount);
        _item.setLocalUpdateCount(_tmpLocalUpdateCount);
        // The nested groups built at the top of the loop are attached last. Each may be null
        // according to the all-NULL checks above.
        _item.setLocalPacketStat(_tmpLocalPacketStat);
        _item.setLocalLatencyStat(_tmpLocalLatencyStat);
        _item.setLocalJitterStat(_tmpLocalJitterStat);
        _result.add(_item);
      }
      // When no row falls in the range, the loop never runs and an empty list is returned, never
      // null.
      return _result;
    } finally {
      // The cursor is closed and the statement released even if reading a row throws. This keeps
      // pooled statements and cursor resources from leaking.
      _cursor.close();
      _statement.release();
    }
  }
}
