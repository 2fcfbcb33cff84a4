/*
 * Maps AppDataEntity objects to and from rows of the SQLite table app_data through Room. Each
 * write wraps a prepared adapter statement in a transaction, and each read binds its arguments,
 * runs the query and copies every column of each row into a new entity. Dates pass through one
 * shared DateConverter, so values written and values compared in WHERE clauses use the same long
 * encoding. The live variant hands its query to Room's invalidation tracker, which runs it again
 * whenever app_data changes. Bind positions and column names must stay in step with the table's
 * column list.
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

import com.zalrobex.phonestats.repository.database.room.converter.DateConverter;
import com.zalrobex.phonestats.repository.database.room.entity.AppDataEntity;
import com.zalrobex.utils.date.WeplanDate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class AppDataDao_Impl implements AppDataDao {
  /**
   * Database every adapter and query runs against; it also provides the transaction calls and the
   * invalidation tracker used for LiveData.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter built once in the constructor and used by insert; Room compiles its statement
   * and reuses it on later inserts.
   */
  private final EntityInsertionAdapter<AppDataEntity> __insertionAdapterOfAppDataEntity;

  /**
   * Shared by the adapters and every query, so a stored timestamp and a bound query date are
   * encoded the same way and equality and BETWEEN tests line up.
   */
  private final DateConverter __dateConverter = new DateConverter();

  /**
   * Delete adapter that matches rows by _id alone.
   */
  private final EntityDeletionOrUpdateAdapter<AppDataEntity> __deletionAdapterOfAppDataEntity;

  /**
   * Update adapter that rewrites every column of the row whose _id matches.
   */
  private final EntityDeletionOrUpdateAdapter<AppDataEntity> __updateAdapterOfAppDataEntity;

  /**
   * Each adapter is created here with an anonymous class that supplies its SQL and the mapping
   * from entity getters to positional parameters.
   */
  public AppDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppDataEntity = new EntityInsertionAdapter<AppDataEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity that still has id 0 is inserted with
        // NULL in _id, while id 7 is sent as 7. OR ABORT makes a constraint violation throw
        // instead of replacing or skipping the row.
        return "INSERT OR ABORT INTO `app_data` (`_id`,`timestamp`,`uid`,`app_name`,`package_name`,`mobile_in_2g`,`mobile_out_2g`,`mobile_in_3g`,`mobile_out_3g`,`mobile_in_4g`,`mobile_out_4g`,`roaming_in_2g`,`roaming_out_2g`,`roaming_in_3g`,`roaming_out_3g`,`roaming_in_4g`,`roaming_out_4g`,`wifi_in`,`wifi_out`,`launches`,`time_usage`,`usage_stats`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Parameter n here must match the nth column in the INSERT list; adding a column means
      // adding it to both places in the same position.
      @Override
      public void bind(SupportSQLiteStatement stmt, AppDataEntity value) {
        // Bound through nullif above, so 0 here means no id yet.
        stmt.bindLong(1, value.getId());
        // The date is stored as the long produced by the shared converter, the same form that the
        // queries below bind and read.
        stmt.bindLong(2, __dateConverter.fromWeplanDate(value.getAppDate()));
        stmt.bindLong(3, value.getAppUid());
        // Name and package are the only nullable text columns; a null getter result is bound as
        // SQL NULL instead of passing null to bindString.
        if (value.getApplicationName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getApplicationName());
        }
        if (value.getAppPackageName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAppPackageName());
        }
        stmt.bindLong(6, value.getAppMobileIn2g());
        stmt.bindLong(7, value.getAppMobileOut2g());
        stmt.bindLong(8, value.getAppMobileIn3g());
        stmt.bindLong(9, value.getAppMobileOut3g());
        stmt.bindLong(10, value.getAppMobileIn4g());
        stmt.bindLong(11, value.getAppMobileOut4g());
        stmt.bindLong(12, value.getAppRoamingIn2g());
        stmt.bindLong(13, value.getAppRoamingOut2g());
        stmt.bindLong(14, value.getAppRoamingIn3g());
        stmt.bindLong(15, value.getAppRoamingOut3g());
        stmt.bindLong(16, value.getAppRoamingIn4g());
        stmt.bindLong(17, value.getAppRoamingOut4g());
        stmt.bindLong(18, value.getAppWifiIn());
        stmt.bindLong(19, value.getAppWifiOut());
        stmt.bindLong(20, value.getAppLaunches());
        stmt.bindLong(21, value.getAppTimeUsage());
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false; the
        // read paths turn any nonzero value back into true.
        final int _tmp;
        _tmp = value.getAppHasUsageStats() ? 1 : 0;
        stmt.bindLong(22, _tmp);
      }
    };
    this.__deletionAdapterOfAppDataEntity = new EntityDeletionOrUpdateAdapter<AppDataEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the primary key is bound, so the other fields of the passed entity are ignored; if
        // no row has that id, nothing is deleted and no error follows.
        return "DELETE FROM `app_data` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppDataEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfAppDataEntity = new EntityDeletionOrUpdateAdapter<AppDataEntity>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 22 give the new column values and parameter 23 selects the row. Because
        // _id is also set, a row keeps its id only when the entity's id is unchanged, which holds
        // since the same getter fills both places.
        return "UPDATE OR ABORT `app_data` SET `_id` = ?,`timestamp` = ?,`uid` = ?,`app_name` = ?,`package_name` = ?,`mobile_in_2g` = ?,`mobile_out_2g` = ?,`mobile_in_3g` = ?,`mobile_out_3g` = ?,`mobile_in_4g` = ?,`mobile_out_4g` = ?,`roaming_in_2g` = ?,`roaming_out_2g` = ?,`roaming_in_3g` = ?,`roaming_out_3g` = ?,`roaming_in_4g` = ?,`roaming_out_4g` = ?,`wifi_in` = ?,`wifi_out` = ?,`launches` = ?,`time_usage` = ?,`usage_stats` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppDataEntity value) {
        // Positions 1 to 22 follow the SET list in order, the same mapping as the insert adapter.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, __dateConverter.fromWeplanDate(value.getAppDate()));
        stmt.bindLong(3, value.getAppUid());
        if (value.getApplicationName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getApplicationName());
        }
        if (value.getAppPackageName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAppPackageName());
        }
        stmt.bindLong(6, value.getAppMobileIn2g());
        stmt.bindLong(7, value.getAppMobileOut2g());
        stmt.bindLong(8, value.getAppMobileIn3g());
        stmt.bindLong(9, value.getAppMobileOut3g());
        stmt.bindLong(10, value.getAppMobileIn4g());
        stmt.bindLong(11, value.getAppMobileOut4g());
        stmt.bindLong(12, value.getAppRoamingIn2g());
        stmt.bindLong(13, value.getAppRoamingOut2g());
        stmt.bindLong(14, value.getAppRoamingIn3g());
        stmt.bindLong(15, value.getAppRoamingOut3g());
        stmt.bindLong(16, value.getAppRoamingIn4g());
        stmt.bindLong(17, value.getAppRoamingOut4g());
        stmt.bindLong(18, value.getAppWifiIn());
        stmt.bindLong(19, value.getAppWifiOut());
        stmt.bindLong(20, value.getAppLaunches());
        stmt.bindLong(21, value.getAppTimeUsage());
        final int _tmp;
        _tmp = value.getAppHasUsageStats() ? 1 : 0;
        stmt.bindLong(22, _tmp);
        // Second copy of the id, bound to the WHERE clause; without it the statement would have an
        // unbound parameter and match no row.
        stmt.bindLong(23, value.getId());
      }
    };
  }

  /**
   * The insert runs in its own transaction: success is marked only after the adapter returns, so
   * if it throws, endTransaction in the finally block rolls it back.
   */
  @Override
  public void insert(AppDataEntity appDataEntity) {
    // Room check that this blocking call is not made inside a suspending transaction; it runs
    // before the transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppDataEntity.insert(appDataEntity);
      // Must come after the insert and before endTransaction; without it endTransaction would roll
      // the insert back.
      __db.setTransactionSuccessful();
    } finally {
      // In finally so the transaction is always closed, whether the insert succeeded or threw.
      __db.endTransaction();
    }
  }

  /**
   * Same transaction pattern as insert, wrapped around the delete adapter.
   */
  @Override
  public void delete(AppDataEntity appDataEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAppDataEntity.handle(appDataEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transaction pattern as insert; an UPDATE OR ABORT constraint failure throws and the
   * finally block rolls back.
   */
  @Override
  public void update(AppDataEntity appDataEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAppDataEntity.handle(appDataEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the row for one uid at one exact timestamp, or null when none exists. If several rows
   * match, only the first one the cursor yields is returned.
   */
  @Override
  public AppDataEntity getAppData(int uid, WeplanDate date) {
    final String _sql = "Select * from app_data where uid = ? and timestamp = ?";
    // Acquires a pooled query object sized for two parameters; it is released in the finally block
    // so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    // The date is encoded with the same converter used on insert, so the equality test against
    // timestamp compares like with like.
    _statement.bindLong(_argIndex, __dateConverter.fromWeplanDate(date));
    __db.assertNotSuspendingTransaction();
    // Runs the query directly, without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name before reading rows; a missing column throws
      // here instead of reading the wrong field later.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfAppDate = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfAppUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfApplicationName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_name");
      final int _cursorIndexOfAppPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
      final int _cursorIndexOfAppMobileIn2G = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_in_2g");
      final int _cursorIndexOfAppMobileOut2G = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_out_2g");
      final int _cursorIndexOfAppMobileIn3G = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_in_3g");
      final int _cursorIndexOfAppMobileOut3G = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_out_3g");
      final int _cursorIndexOfAppMobileIn4G = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_in_4g");
      final int _cursorIndexOfAppMobileOut4G = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_out_4g");
      final int _cursorIndexOfAppRoamingIn2G = CursorUtil.getColumnIndexOrThrow(_cursor, "roaming_in_2g");
      final int _cursorIndexOfAppRoamingOut2G = CursorUtil.getColumnIndexOrThrow(_cursor, "roaming_out_2g");
      final int _cursorIndexOfAppRoamingIn3G = CursorUtil.getColumnIndexOrThrow(_cursor, "roaming_in_3g");
      final int _cursorIndexOfAppRoamingOut3G = CursorUtil.getColumnIndexOrThrow(_cursor, "roaming_out_3g");
      final int _cursorIndexOfAppRoamingIn4G = CursorUtil.getColumnIndexOrThrow(_cursor, "roaming_in_4g");
      final int _cursorIndexOfAppRoamingOut4G = CursorUtil.getColumnIndexOrThrow(_cursor, "roaming_out_4g");
      final int _cursorIndexOfAppWifiIn = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_in");
      final int _cursorIndexOfAppWifiOut = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_out");
      final int _cursorIndexOfAppLaunches = CursorUtil.getColumnIndexOrThrow(_cursor, "launches");
      final int _cursorIndexOfAppTimeUsage = CursorUtil.getColumnIndexOrThrow(_cursor, "time_usage");
      final int _cursorIndexOfAppHasUsageStats = CursorUtil.getColumnIndexOrThrow(_cursor, "usage_stats");
      final AppDataEntity _result;
      // At most one row is read; moveToFirst fails on an empty result, so the method returns null
      // instead of an empty entity.
      if(_cursor.moveToFirst()) {
        _result = new AppDataEntity();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfAppDate);
        // Converts the stored long back into a WeplanDate, reversing what the adapters wrote.
        _result.setAppDate(__dateConverter.toWeplanDate(_tmp));
        _result.setAppUid(_cursor.getInt(_cursorIndexOfAppUid));
        // getString returns null for a NULL column, so a name stored as NULL comes back as null.
        _result.setApplicationName(_cursor.getString(_cursorIndexOfApplicationName));
        _result.setAppPackageName(_cursor.getString(_cursorIndexOfAppPackageName));
        _result.setAppMobileIn2g(_cursor.getLong(_cursorIndexOfAppMobileIn2G));
        _result.setAppMobileOut2g(_cursor.getLong(_cursorIndexOfAppMobileOut2G));
        _result.setAppMobileIn3g(_cursor.getLong(_cursorIndexOfAppMobileIn3G));
        _result.setAppMobileOut3g(_cursor.getLong(_cursorIndexOfAppMobileOut3G));
        _result.setAppMobileIn4g(_cursor.getLong(_cursorIndexOfAppMobileIn4G));
        _result.setAppMobileOut4g(_cursor.getLong(_cursorIndexOfAppMobileOut4G));
        _result.setAppRoamingIn2g(_cursor.getLong(_cursorIndexOfAppRoamingIn2G));
        _result.setAppRoamingOut2g(_cursor.getLong(_cursorIndexOfAppRoamingOut2G));
        _result.setAppRoamingIn3g(_cursor.getLong(_cursorIndexOfAppRoamingIn3G));
        _result.setAppRoamingOut3g(_cursor.getLong(_cursorIndexOfAppRoamingOut3G));
        _result.setAppRoamingIn4g(_cursor.getLong(_cursorIndexOfAppRoamingIn4G));
        _result.setAppRoamingOut4g(_cursor.getLong(_cursorIndexOfAppRoamingOut4G));
        _result.setAppWifiIn(_cursor.getLong(_cursorIndexOfAppWifiIn));
        _result.setAppWifiOut(_cursor.getLong(_cursorIndexOfAppWifiOut));
        // Launches are read as int while the traffic and time columns are read as long.
        _result.setAppLaunches(_cursor.getInt(_cursorIndexOfAppLaunches));
        _result.setAppTimeUsage(_cursor.getLong(_cursorIndexOfAppTimeUsage));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAppHasUsageStats);
        // Any nonzero stored value counts as true, matching the 1 or 0 written by the adapters.
        _result.setAppHasUsageStats(_tmp_1 != 0);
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
   * Returns every row whose timestamp lies in the range, with both ends included. If start
   * converts to 100 and end to 200, rows at 100, 150 and 200 are returned and a row at 201 is not;
   * if start is after end, the list is empty.
   */
  @Override
  public List<AppDataEntity> getAppData(WeplanDate start, WeplanDate end) {
    final String _sql = "Select * from app_data where timestamp between ? and ?";
    // Two placeholders: start is bound to the first and end to the second, the order BETWEEN
    // expects.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, __dateConverter.fromWeplanDate(start));
    _argIndex = 2;
    _statement.bindLong(_argIndex, __dateConverter.fromWeplanDate(end));
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfAppDate = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfAppUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfApplicationName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_name");
      final int _cursorIndexOfAppPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
      final int _cursorIndexOfAppMobileIn2G = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_in_2g");
      final int _cursorIndexOfAppMobileOut2G = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_out_2g");
      final int _cursorIndexOfAppMobileIn3G = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_in_3g");
      final int _cursorIndexOfAppMobileOut3G = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_out_3g");
      final int _cursorIndexOfAppMobileIn4G = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_in_4g");
      final int _cursorIndexOfAppMobileOut4G = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_out_4g");
      final int _cursorIndexOfAppRoamingIn2G = CursorUtil.getColumnIndexOrThrow(_cursor, "roaming_in_2g");
      final int _cursorIndexOfAppRoamingOut2G = CursorUtil.getColumnIndexOrThrow(_cursor, "roaming_out_2g");
      final int _cursorIndexOfAppRoamingIn3G = CursorUtil.getColumnIndexOrThrow(_cursor, "roaming_in_3g");
      final int _cursorIndexOfAppRoamingOut3G = CursorUtil.getColumnIndexOrThrow(_cursor, "roaming_out_3g");
      final int _cursorIndexOfAppRoamingIn4G = CursorUtil.getColumnIndexOrThrow(_cursor, "roaming_in_4g");
      final int _cursorIndexOfAppRoamingOut4G = CursorUtil.getColumnIndexOrThrow(_cursor, "roaming_out_4g");
      final int _cursorIndexOfAppWifiIn = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_in");
      final int _cursorIndexOfAppWifiOut = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_out");
      final int _cursorIndexOfAppLaunches = CursorUtil.getColumnIndexOrThrow(_cursor, "launches");
      final int _cursorIndexOfAppTimeUsage = CursorUtil.getColumnIndexOrThrow(_cursor, "time_usage");
      final int _cursorIndexOfAppHasUsageStats = CursorUtil.getColumnIndexOrThrow(_cursor, "usage_stats");
      // The list is sized from the cursor's row count before reading, and an empty result gives an
      // empty list rather than null.
      final List<AppDataEntity> _result = new ArrayList<AppDataEntity>(_cursor.getCount());
      // moveToNext starts before the first row, so every row, the first included, is read once.
      while(_cursor.moveToNext()) {
        final AppDataEntity _item;
        _item = new AppDataEntity();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfAppDate);
        _item.setAppDate(__dateConverter.toWeplanDate(_tmp));
        _item.setAppUid(_cursor.getInt(_cursorIndexOfAppUid));
        _item.setApplicationName(_cursor.getString(_cursorIndexOfApplicationName));
        _item.setAppPackageName(_cursor.getString(_cursorIndexOfAppPackageName));
        _item.setAppMobileIn2g(_cursor.getLong(_cursorIndexOfAppMobileIn2G));
        _item.setAppMobileOut2g(_cursor.getLong(_cursorIndexOfAppMobileOut2G));
        _item.setAppMobileIn3g(_cursor.getLong(_cursorIndexOfAppMobileIn3G));
        _item.setAppMobileOut3g(_cursor.getLong(_cursorIndexOfAppMobileOut3G));
        _item.setAppMobileIn4g(_cursor.getLong(_cursorIndexOfAppMobileIn4G));
        _item.setAppMobileOut4g(_cursor.getLong(_cursorIndexOfAppMobileOut4G));
        _item.setAppRoamingIn2g(_cursor.getLong(_cursorIndexOfAppRoamingIn2G));
        _item.setAppRoamingOut2g(_cursor.getLong(_cursorIndexOfAppRoamingOut2G));
        _item.setAppRoamingIn3g(_cursor.getLong(_cursorIndexOfAppRoamingIn3G));
        _item.setAppRoamingOut3g(_cursor.getLong(_cursorIndexOfAppRoamingOut3G));
        _item.setAppRoamingIn4g(_cursor.getLong(_cursorIndexOfAppRoamingIn4G));
        _item.setAppRoamingOut4g(_cursor.getLong(_cursorIndexOfAppRoamingOut4G));
        _item.setAppWifiIn(_cursor.getLong(_cursorIndexOfAppWifiIn));
        _item.setAppWifiOut(_cursor.getLong(_cursorIndexOfAppWifiOut));
        _item.setAppLaunches(_cursor.getInt(_cursorIndexOfAppLaunches));
        _item.setAppTimeUsage(_cursor.getLong(_cursorIndexOfAppTimeUsage));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAppHasUsageStats);
        _item.setAppHasUsageStats(_tmp_1 != 0);
        // Rows are added in the order the cursor returns them; the query has no ORDER BY, so no
        // ordering is guaranteed.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads the whole table into memory in one list; on an empty table it returns an empty list.
   */
  @Override
  public List<AppDataEntity> getAll() {
    final String _sql = "Select * from app_data";
    // Zero parameters, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfAppDate = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfAppUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfApplicationName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_name");
      final int _cursorIndexOfAppPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
      final int _cursorIndexOfAppMobileIn2G = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_in_2g");
      final int _cursorIndexOfAppMobileOut2G = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_out_2g");
      final int _cursorIndexOfAppMobileIn3G = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_in_3g");
      final int _cursorIndexOfAppMobileOut3G = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_out_3g");
      final int _cursorIndexOfAppMobileIn4G = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_in_4g");
      final int _cursorIndexOfAppMobileOut4G = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_out_4g");
      final int _cursorIndexOfAppRoamingIn2G = CursorUtil.getColumnIndexOrThrow(_cursor, "roaming_in_2g");
      final int _cursorIndexOfAppRoamingOut2G = CursorUtil.getColumnIndexOrThrow(_cursor, "roaming_out_2g");
      final int _cursorIndexOfAppRoamingIn3G = CursorUtil.getColumnIndexOrThrow(_cursor, "roaming_in_3g");
      final int _cursorIndexOfAppRoamingOut3G = CursorUtil.getColumnIndexOrThrow(_cursor, "roaming_out_3g");
      final int _cursorIndexOfAppRoamingIn4G = CursorUtil.getColumnIndexOrThrow(_cursor, "roaming_in_4g");
      final int _cursorIndexOfAppRoamingOut4G = CursorUtil.getColumnIndexOrThrow(_cursor, "roaming_out_4g");
      final int _cursorIndexOfAppWifiIn = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_in");
      final int _cursorIndexOfAppWifiOut = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_out");
      final int _cursorIndexOfAppLaunches = CursorUtil.getColumnIndexOrThrow(_cursor, "launches");
      final int _cursorIndexOfAppTimeUsage = CursorUtil.getColumnIndexOrThrow(_cursor, "time_usage");
      final int _cursorIndexOfAppHasUsageStats = CursorUtil.getColumnIndexOrThrow(_cursor, "usage_stats");
      // Rows are mapped exactly as in the ranged query above.
      final List<AppDataEntity> _result = new ArrayList<AppDataEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppDataEntity _item;
        _item = new AppDataEntity();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfAppDate);
        _item.setAppDate(__dateConverter.toWeplanDate(_tmp));
        _item.setAppUid(_cursor.getInt(_cursorIndexOfAppUid));
        _item.setApplicationName(_cursor.getString(_cursorIndexOfApplicationName));
        _item.setAppPackageName(_cursor.getString(_cursorIndexOfAppPackageName));
        _item.setAppMobileIn2g(_cursor.getLong(_cursorIndexOfAppMobileIn2G));
        _item.setAppMobileOut2g(_cursor.getLong(_cursorIndexOfAppMobileOut2G));
        _item.setAppMobileIn3g(_cursor.getLong(_cursorIndexOfAppMobileIn3G));
        _item.setAppMobileOut3g(_cursor.getLong(_cursorIndexOfAppMobileOut3G));
        _item.setAppMobileIn4g(_cursor.getLong(_cursorIndexOfAppMobileIn4G));
        _item.setAppMobileOut4g(_cursor.getLong(_cursorIndexOfAppMobileOut4G));
        _item.setAppRoamingIn2g(_cursor.getLong(_cursorIndexOfAppRoamingIn2G));
        _item.setAppRoamingOut2g(_cursor.getLong(_cursorIndexOfAppRoamingOut2G));
        _item.setAppRoamingIn3g(_cursor.getLong(_cursorIndexOfAppRoamingIn3G));
        _item.setAppRoamingOut3g(_cursor.getLong(_cursorIndexOfAppRoamingOut3G));
        _item.setAppRoamingIn4g(_cursor.getLong(_cursorIndexOfAppRoamingIn4G));
        _item.setAppRoamingOut4g(_cursor.getLong(_cursorIndexOfAppRoamingOut4G));
        _item.setAppWifiIn(_cursor.getLong(_cursorIndexOfAppWifiIn));
        _item.setAppWifiOut(_cursor.getLong(_cursorIndexOfAppWifiOut));
        _item.setAppLaunches(_cursor.getInt(_cursorIndexOfAppLaunches));
        _item.setAppTimeUsage(_cursor.getLong(_cursorIndexOfAppTimeUsage));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAppHasUsageStats);
        _item.setAppHasUsageStats(_tmp_1 != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a LiveData holding the rows in the inclusive range and refreshes it whenever app_data
   * is invalidated, such as after insert, update or delete through this database. The range is
   * bound once, so observers never see a different window; a new range needs a new call.
   */
  @Override
  public LiveData<List<AppDataEntity>> getLiveAppData(WeplanDate start, WeplanDate end) {
    final String _sql = "Select * from app_data where timestamp between ? and ?";
    // Unlike the other reads, this query object outlives the method call, because the callable
    // below runs it again on every refresh.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, __dateConverter.fromWeplanDate(start));
    _argIndex = 2;
    _statement.bindLong(_argIndex, __dateConverter.fromWeplanDate(end));
    // The table name tells the tracker which changes should re-run the query; false means the
    // callable is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"app_data"}, false, new Callable<List<AppDataEntity>>() {
      @Override
      public List<AppDataEntity> call() throws Exception {
        // Runs the statement that was bound once above; its parameters stay the same on every
        // refresh.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfAppDate = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfAppUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfApplicationName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_name");
          final int _cursorIndexOfAppPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
          final int _cursorIndexOfAppMobileIn2G = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_in_2g");
          final int _cursorIndexOfAppMobileOut2G = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_out_2g");
          final int _cursorIndexOfAppMobileIn3G = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_in_3g");
          final int _cursorIndexOfAppMobileOut3G = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_out_3g");
          final int _cursorIndexOfAppMobileIn4G = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_in_4g");
          final int _cursorIndexOfAppMobileOut4G = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_out_4g");
          final int _cursorIndexOfAppRoamingIn2G = CursorUtil.getColumnIndexOrThrow(_cursor, "roaming_in_2g");
          final int _cursorIndexOfAppRoamingOut2G = CursorUtil.getColumnIndexOrThrow(_cursor, "roaming_out_2g");
          final int _cursorIndexOfAppRoamingIn3G = CursorUtil.getColumnIndexOrThrow(_cursor, "roaming_in_3g");
          final int _cursorIndexOfAppRoamingOut3G = CursorUtil.getColumnIndexOrThrow(_cursor, "roaming_out_3g");
          final int _cursorIndexOfAppRoamingIn4G = CursorUtil.getColumnIndexOrThrow(_cursor, "roaming_in_4g");
          final int _cursorIndexOfAppRoamingOut4G = CursorUtil.getColumnIndexOrThrow(_cursor, "roaming_out_4g");
          final int _cursorIndexOfAppWifiIn = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_in");
          final int _cursorIndexOfAppWifiOut = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_out");
          final int _cursorIndexOfAppLaunches = CursorUtil.getColumnIndexOrThrow(_cursor, "launches");
          final int _cursorIndexOfAppTimeUsage = CursorUtil.getColumnIndexOrThrow(_cursor, "time_usage");
          final int _cursorIndexOfAppHasUsageStats = CursorUtil.getColumnIndexOrThrow(_cursor, "usage_stats");
          final List<AppDataEntity> _result = new ArrayList<AppDataEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AppDataEntity _item;
            _item = new AppDataEntity();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfAppDate);
            _item.setAppDate(__dateConverter.toWeplanDate(_tmp));
            _item.setAppUid(_cursor.getInt(_cursorIndexOfAppUid));
            _item.setApplicationName(_cursor.getString(_cursorIndexOfApplicationName));
            _item.setAppPackageName(_cursor.getString(_cursorIndexOfAppPackageName));
            _item.setAppMobileIn2g(_cursor.getLong(_cursorIndexOfAppMobileIn2G));
            _item.setAppMobileOut2g(_cursor.getLong(_cursorIndexOfAppMobileOut2G));
            _item.setAppMobileIn3g(_cursor.getLong(_cursorIndexOfAppMobileIn3G));
            _item.setAppMobileOut3g(_cursor.getLong(_cursorIndexOfAppMobileOut3G));
            _item.setAppMobileIn4g(_cursor.getLong(_cursorIndexOfAppMobileIn4G));
            _item.setAppMobileOut4g(_cursor.getLong(_cursorIndexOfAppMobileOut4G));
            _item.setAppRoamingIn2g(_cursor.getLong(_cursorIndexOfAppRoamingIn2G));
            _item.setAppRoamingOut2g(_cursor.getLong(_cursorIndexOfAppRoamingOut2G));
            _item.setAppRoamingIn3g(_cursor.getLong(_cursorIndexOfAppRoamingIn3G));
            _item.setAppRoamingOut3g(_cursor.getLong(_cursorIndexOfAppRoamingOut3G));
            _item.setAppRoamingIn4g(_cursor.getLong(_cursorIndexOfAppRoamingIn4G));
            _item.setAppRoamingOut4g(_cursor.getLong(_cursorIndexOfAppRoamingOut4G));
            _item.setAppWifiIn(_cursor.getLong(_cursorIndexOfAppWifiIn));
            _item.setAppWifiOut(_cursor.getLong(_cursorIndexOfAppWifiOut));
            _item.setAppLaunches(_cursor.getInt(_cursorIndexOfAppLaunches));
            _item.setAppTimeUsage(_cursor.getLong(_cursorIndexOfAppTimeUsage));
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAppHasUsageStats);
            _item.setAppHasUsageStats(_tmp_1 != 0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when this callable is finalized, after the LiveData and its
      // tracker have let go of it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
