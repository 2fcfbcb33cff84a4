/*
 * Stores IndoorStatEntity objects as rows of the `indoor` table and reads them back. The
 * constructor builds three statement adapters for insert, delete by `_id` and update by `_id`. The
 * insert and update adapters bind the same sixteen columns in the same order, turning nested stats
 * into strings and dates into longs through the converter fields. getByDateInterval uses those
 * same converters to rebuild entities from rows. Each write runs in its own transaction, and no
 * method may be called from inside a suspending transaction.
 */
package com.zalrobex.sdk.stats.repository.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalrobex.sdk.stats.repository.database.converter.ConnectionConverter;
import com.zalrobex.sdk.stats.repository.database.converter.CoverageStatConverter;
import com.zalrobex.sdk.stats.repository.database.converter.JsonModelConverter;
import com.zalrobex.sdk.stats.repository.database.converter.MobilityStatConverter;
import com.zalrobex.sdk.stats.repository.database.converter.RingerModeStatConverter;
import com.zalrobex.sdk.stats.repository.database.converter.ScreenStatConverter;
import com.zalrobex.sdk.stats.repository.database.converter.WeplanDateConverter;
import com.zalrobex.sdk.stats.repository.database.entity.IndoorStatEntity;
import com.zalrobex.utils.date.WeplanDate;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

public final class IndoorDao_Impl implements IndoorDao {
  /**
   * Database that every adapter is bound to and that opens the transactions and queries below.
   */
  private final RoomDatabase __db;

  /**
   * Reused for every insert; the INSERT OR ABORT clause makes a constraint violation fail the
   * statement instead of replacing the existing row.
   */
  private final EntityInsertionAdapter<IndoorStatEntity> __insertionAdapterOfIndoorStatEntity;

  /**
   * Deletes by primary key only, so the other fields of the passed entity play no part in choosing
   * the row.
   */
  private final EntityDeletionOrUpdateAdapter<IndoorStatEntity> __deletionAdapterOfIndoorStatEntity;

  /**
   * Rewrites every column of the row whose `_id` equals the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<IndoorStatEntity> __updateAdapterOfIndoorStatEntity;

  /**
   * Converter instances are shared by both write adapters and the read path, so a value written by
   * bind comes back through the matching to() call on read.
   */
  private final ConnectionConverter __connectionConverter = new ConnectionConverter();

  private final CoverageStatConverter __coverageStatConverter = new CoverageStatConverter();

  private final ScreenStatConverter __screenStatConverter = new ScreenStatConverter();

  private final MobilityStatConverter __mobilityStatConverter = new MobilityStatConverter();

  private final JsonModelConverter.LocationStatJson __locationStatJson = new JsonModelConverter.LocationStatJson();

  private final RingerModeStatConverter __ringerModeStatConverter = new RingerModeStatConverter();

  private final WeplanDateConverter __weplanDateConverter = new WeplanDateConverter();

  public IndoorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIndoorStatEntity = new EntityInsertionAdapter<IndoorStatEntity>(__db) {
      @Override
      public String createQuery() {
        // The `_id` placeholder is wrapped in nullif(?, 0): an id of 0 is written as NULL, while
        // an id of 7 is written as 7.
        return "INSERT OR ABORT INTO `indoor` (`connection`,`coverage`,`screen`,`mobility`,`location`,`wifi_available`,`cell_available`,`ringer_mode`,`_id`,`date`,`timestamp`,`creation_date`,`update_date`,`creation_timestamp`,`update_timestamp`,`update_count`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IndoorStatEntity value) {
        // Each converter returns a String or null, and null is bound as SQL NULL rather than as a
        // string.
        final String _tmp = __connectionConverter.from(value.getLocalConnection());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1 = __coverageStatConverter.from(value.getLocalCoverage());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        final String _tmp_2 = __screenStatConverter.from(value.getLocalScreenStat());
        if (_tmp_2 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_2);
        }
        final String _tmp_3 = __mobilityStatConverter.from(value.getLocalMobility());
        if (_tmp_3 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_3);
        }
        final String _tmp_4 = __locationStatJson.from(value.getLocalLocation());
        if (_tmp_4 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_4);
        }
        // Booleans are stored as 1 or 0, and getByDateInterval turns them back with a != 0 test.
        final int _tmp_5 = value.getLocalWifiAvailable() ? 1 : 0;
        stmt.bindLong(6, _tmp_5);
        final int _tmp_6 = value.getLocalCellAvailable() ? 1 : 0;
        stmt.bindLong(7, _tmp_6);
        final String _tmp_7 = __ringerModeStatConverter.from(value.getLocalRingerMode());
        if (_tmp_7 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_7);
        }
        // The id is bound as a plain long here, and the nullif in the SQL is what maps 0 to NULL.
        stmt.bindLong(9, value.getLocalId());
        if (value.getLocalDateReadable() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLocalDateReadable());
        }
        // Dates are stored twice, as the readable text in `date` and as a long in `timestamp`, and
        // only the long column is used for range queries.
        final Long _tmp_8 = __weplanDateConverter.from(value.getLocalDate());
        if (_tmp_8 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_8);
        }
        if (value.getLocalCreationDateReadable() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLocalCreationDateReadable());
        }
        if (value.getLocalUpdateDateReadable() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLocalUpdateDateReadable());
        }
        final Long _tmp_9 = __weplanDateConverter.from(value.getLocalCreationDate());
        if (_tmp_9 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_9);
        }
        final Long _tmp_10 = __weplanDateConverter.from(value.getLocalUpdateDate());
        if (_tmp_10 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_10);
        }
        // The update count is bound as given; nothing here increments it.
        stmt.bindLong(16, value.getLocalUpdateCount());
      }
    };
    this.__deletionAdapterOfIndoorStatEntity = new EntityDeletionOrUpdateAdapter<IndoorStatEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by `_id` alone.
        return "DELETE FROM `indoor` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IndoorStatEntity value) {
        // Only the id is read from the entity, so an entity with a stale payload still deletes the
        // right row.
        stmt.bindLong(1, value.getLocalId());
      }
    };
    this.__updateAdapterOfIndoorStatEntity = new EntityDeletionOrUpdateAdapter<IndoorStatEntity>(__db) {
      @Override
      public String createQuery() {
        // The statement has seventeen placeholders: sixteen for the SET list in insert order and a
        // final one for the WHERE clause.
        return "UPDATE OR ABORT `indoor` SET `connection` = ?,`coverage` = ?,`screen` = ?,`mobility` = ?,`location` = ?,`wifi_available` = ?,`cell_available` = ?,`ringer_mode` = ?,`_id` = ?,`date` = ?,`timestamp` = ?,`creation_date` = ?,`update_date` = ?,`creation_timestamp` = ?,`update_timestamp` = ?,`update_count` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IndoorStatEntity value) {
        final String _tmp = __connectionConverter.from(value.getLocalConnection());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1 = __coverageStatConverter.from(value.getLocalCoverage());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        final String _tmp_2 = __screenStatConverter.from(value.getLocalScreenStat());
        if (_tmp_2 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_2);
        }
        final String _tmp_3 = __mobilityStatConverter.from(value.getLocalMobility());
        if (_tmp_3 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_3);
        }
        final String _tmp_4 = __locationStatJson.from(value.getLocalLocation());
        if (_tmp_4 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_4);
        }
        final int _tmp_5 = value.getLocalWifiAvailable() ? 1 : 0;
        stmt.bindLong(6, _tmp_5);
        final int _tmp_6 = value.getLocalCellAvailable() ? 1 : 0;
        stmt.bindLong(7, _tmp_6);
        final String _tmp_7 = __ringerModeStatConverter.from(value.getLocalRingerMode());
        if (_tmp_7 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_7);
        }
        // Placeholder 9 sets `_id` to the entity's own id, so the key of the matched row is kept
        // unchanged.
        stmt.bindLong(9, value.getLocalId());
        if (value.getLocalDateReadable() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLocalDateReadable());
        }
        final Long _tmp_8 = __weplanDateConverter.from(value.getLocalDate());
        if (_tmp_8 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_8);
        }
        if (value.getLocalCreationDateReadable() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLocalCreationDateReadable());
        }
        if (value.getLocalUpdateDateReadable() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLocalUpdateDateReadable());
        }
        final Long _tmp_9 = __weplanDateConverter.from(value.getLocalCreationDate());
        if (_tmp_9 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_9);
        }
        final Long _tmp_10 = __weplanDateConverter.from(value.getLocalUpdateDate());
        if (_tmp_10 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_10);
        }
        stmt.bindLong(16, value.getLocalUpdateCount());
        // The same id is bound again as the WHERE key; an entity whose id matches no row updates
        // nothing.
        stmt.bindLong(17, value.getLocalId());
      }
    };
  }

  @Override
  public void insert(final IndoorStatEntity entity) {
    // Throws if the caller is inside a suspending transaction, since this blocking write cannot
    // join one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfIndoorStatEntity.insert(entity);
      // The transaction is marked successful only after the insert returns; if the insert throws,
      // endTransaction in finally rolls it back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final IndoorStatEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() binds the entity and runs the DELETE in the same transaction as the insert path
      // uses.
      __deletionAdapterOfIndoorStatEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final IndoorStatEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As in delete, a failure skips setTransactionSuccessful, so the change is rolled back when
      // the transaction ends.
      __updateAdapterOfIndoorStatEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<IndoorStatEntity> getByDateInterval(final WeplanDate firstDate,
      final WeplanDate lastDate) {
    // BETWEEN is inclusive on both ends: bounds that convert to 1000 and 2000 return rows whose
    // timestamp is 1000, 2000 or anything between, and a first bound above the last returns no
    // rows.
    final String _sql = "SELECT * FROM indoor WHERE timestamp BETWEEN ? AND ?";
    // The statement is taken from a shared pool and must be released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp = __weplanDateConverter.from(firstDate);
    // A null bound is bound as NULL, and since a comparison with NULL is never true, the query
    // then returns an empty list.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1 = __weplanDateConverter.from(lastDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop, and a missing column throws
      // instead of reading the wrong data.
      final int _cursorIndexOfLocalConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "connection");
      final int _cursorIndexOfLocalCoverage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage");
      final int _cursorIndexOfLocalScreenStat = CursorUtil.getColumnIndexOrThrow(_cursor, "screen");
      final int _cursorIndexOfLocalMobility = CursorUtil.getColumnIndexOrThrow(_cursor, "mobility");
      final int _cursorIndexOfLocalLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfLocalWifiAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_available");
      final int _cursorIndexOfLocalCellAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "cell_available");
      final int _cursorIndexOfLocalRingerMode = CursorUtil.getColumnIndexOrThrow(_cursor, "ringer_mode");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfLocalDateReadable = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfLocalCreationDateReadable = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
      final int _cursorIndexOfLocalUpdateDateReadable = CursorUtil.getColumnIndexOrThrow(_cursor, "update_date");
      final int _cursorIndexOfLocalCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_timestamp");
      final int _cursorIndexOfLocalUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "update_timestamp");
      final int _cursorIndexOfLocalUpdateCount = CursorUtil.getColumnIndexOrThrow(_cursor, "update_count");
      // The list is presized to the row count, so it does not grow while rows are added.
      final List<IndoorStatEntity> _result = new ArrayList<IndoorStatEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IndoorStatEntity _item;
        _item = new IndoorStatEntity();
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfLocalConnection);
        _item.setLocalConnection(__connectionConverter.to(_tmp_2));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfLocalCoverage);
        _item.setLocalCoverage(__coverageStatConverter.to(_tmp_3));
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfLocalScreenStat);
        _item.setLocalScreenStat(__screenStatConverter.to(_tmp_4));
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfLocalMobility);
        _item.setLocalMobility(__mobilityStatConverter.to(_tmp_5));
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfLocalLocation);
        _item.setLocalLocation(__locationStatJson.to(_tmp_6));
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfLocalWifiAvailable);
        // Any nonzero stored value reads as true, not just 1.
        _item.setLocalWifiAvailable(_tmp_7 != 0);
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfLocalCellAvailable);
        _item.setLocalCellAvailable(_tmp_8 != 0);
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfLocalRingerMode);
        _item.setLocalRingerMode(__ringerModeStatConverter.to(_tmp_9));
        final int _tmp_10;
        // The id is read as an int, so the entity holds the key in int range.
        _tmp_10 = _cursor.getInt(_cursorIndexOfLocalId);
        _item.setLocalId(_tmp_10);
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfLocalDateReadable);
        _item.setLocalDateReadable(_tmp_11);
        final Long _tmp_12;
        // Cursor.getLong returns 0 for NULL, so the NULL check keeps a missing timestamp as null
        // before the converter sees it.
        if (_cursor.isNull(_cursorIndexOfLocalDate)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getLong(_cursorIndexOfLocalDate);
        }
        _item.setLocalDate(__weplanDateConverter.to(_tmp_12));
        final String _tmp_13;
        _tmp_13 = _cursor.getString(_cursorIndexOfLocalCreationDateReadable);
        _item.setLocalCreationDateReadable(_tmp_13);
        final String _tmp_14;
        _tmp_14 = _cursor.getString(_cursorIndexOfLocalUpdateDateReadable);
        _item.setLocalUpdateDateReadable(_tmp_14);
        final Long _tmp_15;
        // Same NULL guard for the creation and update timestamps, so each becomes null rather than
        // a date built from 0.
        if (_cursor.isNull(_cursorIndexOfLocalCreationDate)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getLong(_cursorIndexOfLocalCreationDate);
        }
        _item.setLocalCreationDate(__weplanDateConverter.to(_tmp_15));
        final Long _tmp_16;
        if (_cursor.isNull(_cursorIndexOfLocalUpdateDate)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getLong(_cursorIndexOfLocalUpdateDate);
        }
        _item.setLocalUpdateDate(__weplanDateConverter.to(_tmp_16));
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfLocalUpdateCount);
        // The entity is filled only through setters after the no-argument constructor, so every
        // mapped field must have one.
        _item.setLocalUpdateCount(_tmp_17);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on both return and exception, closing the cursor and giving the pooled statement
      // back.
      _cursor.close();
      _statement.release();
    }
  }
}
