/*
 * Stores and loads location_cell statistics rows through Room. Each LocationCellStatsEntity is
 * written by insert, update or delete, and each write runs in its own transaction. Rows are read
 * back in bulk by a timestamp range. Nested stat objects become text columns through the shared
 * converter instances, and dates become numeric timestamp columns through WeplanDateConverter. The
 * read path runs the same converters in reverse. The three statement adapters are built once in
 * the constructor, so their parameter binding must stay in step with the column lists in their
 * SQL.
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
import com.zalrobex.sdk.stats.repository.database.converter.CellStatConverter;
import com.zalrobex.sdk.stats.repository.database.converter.JsonModelConverter;
import com.zalrobex.sdk.stats.repository.database.converter.MobilityStatConverter;
import com.zalrobex.sdk.stats.repository.database.converter.ScreenStatConverter;
import com.zalrobex.sdk.stats.repository.database.converter.WeplanDateConverter;
import com.zalrobex.sdk.stats.repository.database.entity.LocationCellStatsEntity;
import com.zalrobex.utils.date.WeplanDate;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements LocationCellDao on one RoomDatabase. Each of the three write methods commits only
 * when its adapter call returns without throwing; otherwise the transaction rolls back.
 */
public final class LocationCellDao_Impl implements LocationCellDao {
  /**
   * Database that every statement and transaction here runs against. It is also passed to each
   * adapter so their statements are prepared on it.
   */
  private final RoomDatabase __db;

  /**
   * Insert statement plus the binder that maps all fifteen entity values onto its parameters; it
   * is reused by every insert call.
   */
  private final EntityInsertionAdapter<LocationCellStatsEntity> __insertionAdapterOfLocationCellStatsEntity;

  /**
   * Delete statement that matches a row by _id alone, so the entity's other fields play no part in
   * which row goes.
   */
  private final EntityDeletionOrUpdateAdapter<LocationCellStatsEntity> __deletionAdapterOfLocationCellStatsEntity;

  /**
   * Update statement that rewrites all fifteen columns of the row whose _id matches the entity.
   */
  private final EntityDeletionOrUpdateAdapter<LocationCellStatsEntity> __updateAdapterOfLocationCellStatsEntity;

  /**
   * The converter instances below are shared by the write binders (from) and the cursor reader
   * (to). A format change in one affects both the stored and the loaded values of its column.
   */
  private final JsonModelConverter.LocationStatJson __locationStatJson = new JsonModelConverter.LocationStatJson();

  private final CellStatConverter __cellStatConverter = new CellStatConverter();

  private final ScreenStatConverter __screenStatConverter = new ScreenStatConverter();

  private final MobilityStatConverter __mobilityStatConverter = new MobilityStatConverter();

  private final CallStatusStatConverter __callStatusStatConverter = new CallStatusStatConverter();

  private final JsonModelConverter.ServiceStateStatJson __serviceStateStatJson = new JsonModelConverter.ServiceStateStatJson();

  private final JsonModelConverter.SimConnectionStatJson __simConnectionStatJson = new JsonModelConverter.SimConnectionStatJson();

  /**
   * Turns WeplanDate values into the Long kept in the timestamp columns and back. It also converts
   * the range bounds in getByDateInterval.
   */
  private final WeplanDateConverter __weplanDateConverter = new WeplanDateConverter();

  public LocationCellDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocationCellStatsEntity = new EntityInsertionAdapter<LocationCellStatsEntity>(__db) {
      @Override
      public String createQuery() {
        // The eighth parameter is wrapped in nullif(?, 0), so an id of 0 is written as SQL NULL
        // while any other id is written as given. For example, id 0 is stored as NULL and id 7 as
        // 7. OR ABORT makes a constraint violation cancel this statement and raise an error
        // instead of replacing a row.
        return "INSERT OR ABORT INTO `location_cell` (`location`,`cell`,`screen`,`mobility`,`call`,`service_state`,`sim_connection`,`_id`,`date`,`timestamp`,`creation_date`,`update_date`,`creation_timestamp`,`update_timestamp`,`update_count`) VALUES (?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationCellStatsEntity value) {
        // Parameters 1 to 7 hold the text forms of the seven nested stats, in the same order as
        // the column list. A converter result of null is bound as SQL NULL, because bindString
        // does not accept null.
        final String _tmp = __locationStatJson.from(value.getLocalLocation());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1 = __cellStatConverter.from(value.getLocalCell());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        final String _tmp_2 = __screenStatConverter.from(value.getLocalScreen());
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
        final String _tmp_4 = __callStatusStatConverter.from(value.getLocalCallStatus());
        if (_tmp_4 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_4);
        }
        final String _tmp_5 = __serviceStateStatJson.from(value.getLocalServiceState());
        if (_tmp_5 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_5);
        }
        final String _tmp_6 = __simConnectionStatJson.from(value.getLocalSimConnection());
        if (_tmp_6 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_6);
        }
        // The id is bound as a plain long here; the zero-to-NULL rule lives in the SQL, not in
        // this binder.
        stmt.bindLong(8, value.getLocalId());
        // The readable date strings are bound directly from the entity, so each one needs its own
        // null check before bindString.
        if (value.getLocalDateReadable() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLocalDateReadable());
        }
        // Parameter 10 fills the timestamp column, which is the column getByDateInterval filters
        // on.
        final Long _tmp_7 = __weplanDateConverter.from(value.getLocalDate());
        if (_tmp_7 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_7);
        }
        if (value.getLocalCreationDateReadable() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLocalCreationDateReadable());
        }
        if (value.getLocalUpdateDateReadable() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLocalUpdateDateReadable());
        }
        final Long _tmp_8 = __weplanDateConverter.from(value.getLocalCreationDate());
        if (_tmp_8 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_8);
        }
        final Long _tmp_9 = __weplanDateConverter.from(value.getLocalUpdateDate());
        if (_tmp_9 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_9);
        }
        // update_count comes from a primitive getter, so no null branch is needed.
        stmt.bindLong(15, value.getLocalUpdateCount());
      }
    };
    this.__deletionAdapterOfLocationCellStatsEntity = new EntityDeletionOrUpdateAdapter<LocationCellStatsEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `location_cell` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationCellStatsEntity value) {
        // Only the id is bound, because the WHERE clause is the sole placeholder in the delete
        // SQL.
        stmt.bindLong(1, value.getLocalId());
      }
    };
    this.__updateAdapterOfLocationCellStatsEntity = new EntityDeletionOrUpdateAdapter<LocationCellStatsEntity>(__db) {
      @Override
      public String createQuery() {
        // The SET list uses the same fifteen-column order as the insert, so the binder below
        // repeats the insert's binding for parameters 1 to 15. Parameter 16 then feeds the WHERE
        // clause.
        return "UPDATE OR ABORT `location_cell` SET `location` = ?,`cell` = ?,`screen` = ?,`mobility` = ?,`call` = ?,`service_state` = ?,`sim_connection` = ?,`_id` = ?,`date` = ?,`timestamp` = ?,`creation_date` = ?,`update_date` = ?,`creation_timestamp` = ?,`update_timestamp` = ?,`update_count` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationCellStatsEntity value) {
        final String _tmp = __locationStatJson.from(value.getLocalLocation());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1 = __cellStatConverter.from(value.getLocalCell());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        final String _tmp_2 = __screenStatConverter.from(value.getLocalScreen());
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
        final String _tmp_4 = __callStatusStatConverter.from(value.getLocalCallStatus());
        if (_tmp_4 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_4);
        }
        final String _tmp_5 = __serviceStateStatJson.from(value.getLocalServiceState());
        if (_tmp_5 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_5);
        }
        final String _tmp_6 = __simConnectionStatJson.from(value.getLocalSimConnection());
        if (_tmp_6 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_6);
        }
        // _id is also set in the SET list. Because both it and parameter 16 come from
        // getLocalId(), the matched row keeps its id.
        stmt.bindLong(8, value.getLocalId());
        if (value.getLocalDateReadable() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLocalDateReadable());
        }
        final Long _tmp_7 = __weplanDateConverter.from(value.getLocalDate());
        if (_tmp_7 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_7);
        }
        if (value.getLocalCreationDateReadable() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLocalCreationDateReadable());
        }
        if (value.getLocalUpdateDateReadable() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLocalUpdateDateReadable());
        }
        final Long _tmp_8 = __weplanDateConverter.from(value.getLocalCreationDate());
        if (_tmp_8 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_8);
        }
        final Long _tmp_9 = __weplanDateConverter.from(value.getLocalUpdateDate());
        if (_tmp_9 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_9);
        }
        stmt.bindLong(15, value.getLocalUpdateCount());
        // Binds the WHERE parameter that picks the row to overwrite. If no row has this id, the
        // update changes nothing.
        stmt.bindLong(16, value.getLocalId());
      }
    };
  }

  @Override
  public void insert(final LocationCellStatsEntity locationCell) {
    // Room's thread check runs before the transaction opens, so a misuse fails before anything is
    // written.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocationCellStatsEntity.insert(locationCell);
      // Marks the transaction for commit. It is reached only when the insert did not throw, so a
      // failed insert leaves the table unchanged.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every exit path; without the success mark set above, this rolls back.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LocationCellStatsEntity locationCell) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, and that count is dropped here. A missing id
      // simply deletes nothing.
      __deletionAdapterOfLocationCellStatsEntity.handle(locationCell);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final LocationCellStatsEntity locationCell) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows updated, and that count is dropped as well.
      __updateAdapterOfLocationCellStatsEntity.handle(locationCell);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LocationCellStatsEntity> getByDateInterval(final WeplanDate start, final WeplanDate end) {
    final String _sql = "SELECT * FROM location_cell WHERE timestamp BETWEEN ? AND ?";
    // Borrows a query object sized for two parameters. It is handed back through release in the
    // finally block, so it must not be used after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    final Long _tmp = __weplanDateConverter.from(start);
    // A null bound is sent as SQL NULL. BETWEEN with a NULL operand is never true, so such a call
    // returns an empty list.
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, _tmp);
    }
    final Long _tmp_1 = __weplanDateConverter.from(end);
    if (_tmp_1 == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindLong(2, _tmp_1);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query without opening a transaction. The cursor must be closed on every path, which
    // the finally block below does.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop, so the result does not depend
      // on the column order of SELECT *. A missing column throws here, before any row is read.
      final int _cursorIndexOfLocalLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfLocalCell = CursorUtil.getColumnIndexOrThrow(_cursor, "cell");
      final int _cursorIndexOfLocalScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "screen");
      final int _cursorIndexOfLocalMobility = CursorUtil.getColumnIndexOrThrow(_cursor, "mobility");
      final int _cursorIndexOfLocalCallStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "call");
      final int _cursorIndexOfLocalServiceState = CursorUtil.getColumnIndexOrThrow(_cursor, "service_state");
      final int _cursorIndexOfLocalSimConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_connection");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfLocalDateReadable = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfLocalCreationDateReadable = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
      final int _cursorIndexOfLocalUpdateDateReadable = CursorUtil.getColumnIndexOrThrow(_cursor, "update_date");
      final int _cursorIndexOfLocalCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_timestamp");
      final int _cursorIndexOfLocalUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "update_timestamp");
      final int _cursorIndexOfLocalUpdateCount = CursorUtil.getColumnIndexOrThrow(_cursor, "update_count");
      // Presizes the list to the cursor's row count, so the adds below do not grow it.
      final List<LocationCellStatsEntity> _result = new ArrayList<LocationCellStatsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // Each row builds a new entity through its no-argument constructor and setters. The text
        // columns are fed straight into the matching converter's to method, with no null check at
        // this level.
        final LocationCellStatsEntity _item = new LocationCellStatsEntity();
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfLocalLocation);
        _item.setLocalLocation(__locationStatJson.to(_tmp_2));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfLocalCell);
        _item.setLocalCell(__cellStatConverter.to(_tmp_3));
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfLocalScreen);
        _item.setLocalScreen(__screenStatConverter.to(_tmp_4));
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfLocalMobility);
        _item.setLocalMobility(__mobilityStatConverter.to(_tmp_5));
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfLocalCallStatus);
        _item.setLocalCallStatus(__callStatusStatConverter.to(_tmp_6));
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfLocalServiceState);
        _item.setLocalServiceState(__serviceStateStatJson.to(_tmp_7));
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfLocalSimConnection);
        _item.setLocalSimConnection(__simConnectionStatJson.to(_tmp_8));
        final int _tmp_9;
        // The id is read with getInt, although the write side binds it with bindLong.
        _tmp_9 = _cursor.getInt(_cursorIndexOfLocalId);
        _item.setLocalId(_tmp_9);
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfLocalDateReadable);
        _item.setLocalDateReadable(_tmp_10);
        final Long _tmp_11;
        // The NULL check is needed because getLong cannot report NULL. Without it a missing
        // timestamp would read as a number instead of reaching the converter as null.
        if (_cursor.isNull(_cursorIndexOfLocalDate)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getLong(_cursorIndexOfLocalDate);
        }
        _item.setLocalDate(__weplanDateConverter.to(_tmp_11));
        final String _tmp_12;
        _tmp_12 = _cursor.getString(_cursorIndexOfLocalCreationDateReadable);
        _item.setLocalCreationDateReadable(_tmp_12);
        final String _tmp_13;
        _tmp_13 = _cursor.getString(_cursorIndexOfLocalUpdateDateReadable);
        _item.setLocalUpdateDateReadable(_tmp_13);
        final Long _tmp_14;
        if (_cursor.isNull(_cursorIndexOfLocalCreationDate)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getLong(_cursorIndexOfLocalCreationDate);
        }
        _item.setLocalCreationDate(__weplanDateConverter.to(_tmp_14));
        final Long _tmp_15;
        if (_cursor.isNull(_cursorIndexOfLocalUpdateDate)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getLong(_cursorIndexOfLocalUpdateDate);
        }
        _item.setLocalUpdateDate(__weplanDateConverter.to(_tmp_15));
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfLocalUpdateCount);
        _item.setLocalUpdateCount(_tmp_16);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor first, then returns the query object to Room; both happen whether the
      // loop finished or threw.
      _cursor.close();
      _statement.release();
    }
  }
}
