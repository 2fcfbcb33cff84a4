/*
 * Stores and reads network device statistics in the network_devices table of a RoomDatabase.
 * insert, update and delete each bind an entity's values to a prepared statement inside their own
 * transaction, and getByDateInterval maps the rows back into new entities. Location values travel
 * as strings made and parsed by one shared location JSON converter, and the three date values as
 * longs through one shared date converter, so the write and read paths depend on the same two
 * conversions. The bind positions in each adapter must follow the column order written in its SQL
 * text.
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

import com.zalrobex.sdk.stats.repository.database.converter.JsonModelConverter;
import com.zalrobex.sdk.stats.repository.database.converter.WeplanDateConverter;
import com.zalrobex.sdk.stats.repository.database.entity.NetworkDevicesStatsEntity;
import com.zalrobex.utils.date.WeplanDate;

import java.util.ArrayList;
import java.util.List;

public final class NetworkDevicesDao_Impl implements NetworkDevicesDao {
  /**
   * Database every adapter and query runs against; the adapters compile their statements from it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NetworkDevicesStatsEntity> __insertionAdapterOfNetworkDevicesStatsEntity;

  /**
   * Single converter instance shared by the insert bind, the update bind and the read loop, so a
   * location written here is parsed back by the same rules.
   */
  private final JsonModelConverter.LocationStatJson __locationStatJson = new JsonModelConverter.LocationStatJson();

  /**
   * Turns WeplanDate values into the Long stored in the timestamp columns and back, and also
   * converts the query range bounds in getByDateInterval.
   */
  private final WeplanDateConverter __weplanDateConverter = new WeplanDateConverter();

  private final EntityDeletionOrUpdateAdapter<NetworkDevicesStatsEntity> __deletionAdapterOfNetworkDevicesStatsEntity;

  private final EntityDeletionOrUpdateAdapter<NetworkDevicesStatsEntity> __updateAdapterOfNetworkDevicesStatsEntity;

  public NetworkDevicesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNetworkDevicesStatsEntity = new EntityInsertionAdapter<NetworkDevicesStatsEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement, which makes the surrounding
        // transaction in insert roll back. nullif(?, 0) stores NULL instead of 0 for _id, so an
        // entity with id 0 inserts NULL there while id 7 inserts 7.
        return "INSERT OR ABORT INTO `network_devices` (`ssid`,`bssid`,`ip`,`connected_devices_count`,`location`,`_id`,`date`,`timestamp`,`creation_date`,`update_date`,`creation_timestamp`,`update_timestamp`,`update_count`) VALUES (?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NetworkDevicesStatsEntity value) {
        // Positions 1 to 13 follow the column list above; each nullable string is bound explicitly
        // as SQL NULL rather than passed to bindString.
        if (value.getLocalSsid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLocalSsid());
        }
        if (value.getLocalBssid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocalBssid());
        }
        if (value.getLocalIp() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocalIp());
        }
        // The count is a primitive, so it is always bound as a number and never as NULL.
        stmt.bindLong(4, value.getLocalConnectedDevicesCount());
        final String _tmp;
        // The location is stored as the converter's string form; a null result from the converter
        // becomes a NULL column.
        _tmp = __locationStatJson.from(value.getLocalLocation());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        // The raw id is bound even when it is 0; the nullif in the SQL is what turns 0 into NULL.
        stmt.bindLong(6, value.getLocalId());
        if (value.getLocalDateReadable() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLocalDateReadable());
        }
        final Long _tmp_1;
        // A null result from the date converter leaves the timestamp column NULL rather than 0.
        _tmp_1 = __weplanDateConverter.from(value.getLocalDate());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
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
        final Long _tmp_2;
        _tmp_2 = __weplanDateConverter.from(value.getLocalCreationDate());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = __weplanDateConverter.from(value.getLocalUpdateDate());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_3);
        }
        // The update count is bound as a plain number, like the connected devices count.
        stmt.bindLong(13, value.getLocalUpdateCount());
      }
    };
    this.__deletionAdapterOfNetworkDevicesStatsEntity = new EntityDeletionOrUpdateAdapter<NetworkDevicesStatsEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on _id alone, so the other fields of the entity are ignored; an id with
        // no row deletes nothing.
        return "DELETE FROM `network_devices` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NetworkDevicesStatsEntity value) {
        stmt.bindLong(1, value.getLocalId());
      }
    };
    this.__updateAdapterOfNetworkDevicesStatsEntity = new EntityDeletionOrUpdateAdapter<NetworkDevicesStatsEntity>(__db) {
      @Override
      public String createQuery() {
        // Every column, _id included, is rewritten, and the row is found by the same id, so an
        // update never moves a row to another key.
        return "UPDATE OR ABORT `network_devices` SET `ssid` = ?,`bssid` = ?,`ip` = ?,`connected_devices_count` = ?,`location` = ?,`_id` = ?,`date` = ?,`timestamp` = ?,`creation_date` = ?,`update_date` = ?,`creation_timestamp` = ?,`update_timestamp` = ?,`update_count` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NetworkDevicesStatsEntity value) {
        // Positions 1 to 13 repeat the insert binding in the same order; only position 14 is
        // added.
        if (value.getLocalSsid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLocalSsid());
        }
        if (value.getLocalBssid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocalBssid());
        }
        if (value.getLocalIp() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocalIp());
        }
        stmt.bindLong(4, value.getLocalConnectedDevicesCount());
        final String _tmp;
        _tmp = __locationStatJson.from(value.getLocalLocation());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        stmt.bindLong(6, value.getLocalId());
        if (value.getLocalDateReadable() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLocalDateReadable());
        }
        final Long _tmp_1;
        _tmp_1 = __weplanDateConverter.from(value.getLocalDate());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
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
        final Long _tmp_2;
        _tmp_2 = __weplanDateConverter.from(value.getLocalCreationDate());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = __weplanDateConverter.from(value.getLocalUpdateDate());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_3);
        }
        stmt.bindLong(13, value.getLocalUpdateCount());
        // Position 14 feeds the WHERE clause with the same id as position 6; for id 7 both bind 7,
        // so the row keeps its key.
        stmt.bindLong(14, value.getLocalId());
      }
    };
  }

  @Override
  public void insert(NetworkDevicesStatsEntity device) {
    // Room throws here if the call runs inside a suspending transaction, before any transaction is
    // opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNetworkDevicesStatsEntity.insert(device);
      // Marked successful only after the insert returns; if it throws, this line is skipped and
      // endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(NetworkDevicesStatsEntity device) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of affected rows returned by handle is not used, so deleting an absent row
      // passes silently.
      __deletionAdapterOfNetworkDevicesStatsEntity.handle(device);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(NetworkDevicesStatsEntity device) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, a device whose id has no row updates nothing and raises no error.
      __updateAdapterOfNetworkDevicesStatsEntity.handle(device);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<NetworkDevicesStatsEntity> getByDateInterval(final WeplanDate startDate,
      final WeplanDate endDate) {
    // BETWEEN includes both ends: bounds that convert to 1000 and 2000 return rows with timestamp
    // 1000, 2000 and anything between.
    final String _sql = "SELECT * FROM network_devices WHERE timestamp BETWEEN ? AND ?";
    // The statement is taken from Room's shared pool sized for two arguments and must be released
    // after use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = __weplanDateConverter.from(startDate);
    // A null bound compares as NULL in SQL, so the query then matches no rows.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1;
    _tmp_1 = __weplanDateConverter.from(endDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly without a copy, and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop, so the order of SELECT * does
      // not matter; a missing column throws here.
      final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
      final int _cursorIndexOfBssid = CursorUtil.getColumnIndexOrThrow(_cursor, "bssid");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
      final int _cursorIndexOfLocalConnectedDevicesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_devices_count");
      final int _cursorIndexOfLocalLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfLocalDateReadable = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfLocalCreationDateReadable = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
      final int _cursorIndexOfLocalUpdateDateReadable = CursorUtil.getColumnIndexOrThrow(_cursor, "update_date");
      final int _cursorIndexOfLocalCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_timestamp");
      final int _cursorIndexOfLocalUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "update_timestamp");
      final int _cursorIndexOfLocalUpdateCount = CursorUtil.getColumnIndexOrThrow(_cursor, "update_count");
      // The list is presized to the row count, and an empty result returns an empty list, not
      // null.
      final List<NetworkDevicesStatsEntity> _result = new ArrayList<NetworkDevicesStatsEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NetworkDevicesStatsEntity _item;
        _item = new NetworkDevicesStatsEntity();
        final String _tmpLocalSsid;
        _tmpLocalSsid = _cursor.getString(_cursorIndexOfSsid);
        _item.setLocalSsid(_tmpLocalSsid);
        final String _tmpLocalBssid;
        _tmpLocalBssid = _cursor.getString(_cursorIndexOfBssid);
        _item.setLocalBssid(_tmpLocalBssid);
        final String _tmpLocalIp;
        _tmpLocalIp = _cursor.getString(_cursorIndexOfIp);
        _item.setLocalIp(_tmpLocalIp);
        final int _tmpLocalConnectedDevicesCount;
        _tmpLocalConnectedDevicesCount = _cursor.getInt(_cursorIndexOfLocalConnectedDevicesCount);
        _item.setLocalConnectedDevicesCount(_tmpLocalConnectedDevicesCount);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfLocalLocation);
        // The stored string is handed back to the same converter to rebuild the location object.
        _item.setLocalLocation(__locationStatJson.to(_tmp_2));
        final int _tmpLocalId;
        // The id is read as an int, so the loaded entity holds the key the row has in the table.
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        _item.setLocalId(_tmpLocalId);
        final String _tmpLocalDateReadable;
        _tmpLocalDateReadable = _cursor.getString(_cursorIndexOfLocalDateReadable);
        _item.setLocalDateReadable(_tmpLocalDateReadable);
        final Long _tmp_3;
        // Checking isNull first keeps a NULL timestamp as null for the converter instead of the 0
        // that getLong would return.
        if (_cursor.isNull(_cursorIndexOfLocalDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfLocalDate);
        }
        final WeplanDate _tmpLocalDate;
        _tmpLocalDate = __weplanDateConverter.to(_tmp_3);
        _item.setLocalDate(_tmpLocalDate);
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
        final WeplanDate _tmpLocalCreationDate;
        _tmpLocalCreationDate = __weplanDateConverter.to(_tmp_4);
        _item.setLocalCreationDate(_tmpLocalCreationDate);
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfLocalUpdateDate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfLocalUpdateDate);
        }
        final WeplanDate _tmpLocalUpdateDate;
        _tmpLocalUpdateDate = __weplanDateConverter.to(_tmp_5);
        _item.setLocalUpdateDate(_tmpLocalUpdateDate);
        final int _tmpLocalUpdateCount;
        // The update count is read back as stored, so an entity loaded and then updated keeps its
        // current count.
        _tmpLocalUpdateCount = _cursor.getInt(_cursorIndexOfLocalUpdateCount);
        _item.setLocalUpdateCount(_tmpLocalUpdateCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool in that order, also when
      // reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
