/*
 * Backs the app's Room database with eleven SQLite tables: it creates, validates, drops and
 * empties them, and hands out one data-access object per table. createOpenHelper wraps a schema
 * delegate in a RoomOpenHelper and gives it to the SQLite open-helper factory from the
 * configuration. On a new file the delegate builds every table, and after a migration
 * onValidateSchema compares each live table with the expected layout, stopping at the first
 * mismatch. onOpen stores the open handle and starts the invalidation tracker, whose table list
 * must name the same eleven tables. Each DAO accessor builds its implementation lazily, once, and
 * shares it across threads.
 */
package com.zalrobex.phonestats.repository.database.room;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

import com.zalrobex.phonestats.repository.database.room.dao.AlertLimitDao;
import com.zalrobex.phonestats.repository.database.room.dao.AlertLimitDao_Impl;
import com.zalrobex.phonestats.repository.database.room.dao.AppDataDao;
import com.zalrobex.phonestats.repository.database.room.dao.AppDataDao_Impl;
import com.zalrobex.phonestats.repository.database.room.dao.AppModeDao;
import com.zalrobex.phonestats.repository.database.room.dao.AppModeDao_Impl;
import com.zalrobex.phonestats.repository.database.room.dao.CallDataDao;
import com.zalrobex.phonestats.repository.database.room.dao.CallDataDao_Impl;
import com.zalrobex.phonestats.repository.database.room.dao.FreeAppDao;
import com.zalrobex.phonestats.repository.database.room.dao.FreeAppDao_Impl;
import com.zalrobex.phonestats.repository.database.room.dao.FreeCallContactDao;
import com.zalrobex.phonestats.repository.database.room.dao.FreeCallContactDao_Impl;
import com.zalrobex.phonestats.repository.database.room.dao.FreeSmsContactDao;
import com.zalrobex.phonestats.repository.database.room.dao.FreeSmsContactDao_Impl;
import com.zalrobex.phonestats.repository.database.room.dao.LimitDao;
import com.zalrobex.phonestats.repository.database.room.dao.LimitDao_Impl;
import com.zalrobex.phonestats.repository.database.room.dao.PeriodicityDao;
import com.zalrobex.phonestats.repository.database.room.dao.PeriodicityDao_Impl;
import com.zalrobex.phonestats.repository.database.room.dao.ResetDao;
import com.zalrobex.phonestats.repository.database.room.dao.ResetDao_Impl;
import com.zalrobex.phonestats.repository.database.room.dao.TileDao;
import com.zalrobex.phonestats.repository.database.room.dao.TileDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Each DAO field below starts null and is filled on the first call to its accessor. Every DAO
 * implementation is constructed with this database instance.
 */
public final class AppRoomDatabase_Impl extends AppRoomDatabase {
  /**
   * Volatile so that a thread reading a non-null value on the unlocked path of an accessor also
   * sees the DAO fully constructed, as it was written inside the synchronized block. The other ten
   * fields rely on the same rule.
   */
  private volatile AppModeDao _appModeDao;
  private volatile AppDataDao _appDataDao;
  private volatile TileDao _tileDao;
  private volatile FreeAppDao _freeAppDao;
  private volatile PeriodicityDao _periodicityDao;
  private volatile LimitDao _limitDao;
  private volatile ResetDao _resetDao;
  private volatile FreeCallContactDao _freeCallContactDao;
  private volatile FreeSmsContactDao _freeSmsContactDao;
  private volatile AlertLimitDao _alertLimitDao;
  private volatile CallDataDao _callDataDao;

  /**
   * Builds the tracker that lets Room notify observers when rows in the named tables change. There
   * are no shadow tables and no views, so both maps are empty. The eleven names must match the
   * tables in createAllTables, because writes to a table left out of this list would not refresh
   * queries that observe it.
   */
  @Override
  protected androidx.room.InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "app_mode","app_data","tile","free_app","periodicity","data_limit","reset","free_call_contact","free_sms_contact","alert_limit","call_data");
  }

  /**
   * Deletes every row of every table but keeps the schema. It throws if called on the main thread,
   * because assertNotMainThread checks that first. All eleven deletes run in one transaction, so a
   * failure part way through rolls back and leaves every table as it was.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // Getting the writable database may open the file first, which runs the delegate's create or
    // open steps defined in createOpenHelper.
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `app_mode`");
      _db.execSQL("DELETE FROM `app_data`");
      _db.execSQL("DELETE FROM `tile`");
      _db.execSQL("DELETE FROM `free_app`");
      _db.execSQL("DELETE FROM `periodicity`");
      _db.execSQL("DELETE FROM `data_limit`");
      _db.execSQL("DELETE FROM `reset`");
      _db.execSQL("DELETE FROM `free_call_contact`");
      _db.execSQL("DELETE FROM `free_sms_contact`");
      _db.execSQL("DELETE FROM `alert_limit`");
      _db.execSQL("DELETE FROM `call_data`");
      // Without this mark, endTransaction in the finally block rolls back all the deletes.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A FULL checkpoint moves the committed deletes out of the write-ahead log into the main
      // database file before VACUUM rebuilds it. The returned cursor is closed at once because
      // only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller had opened a transaction of its
      // own, endTransaction above only closed the inner level, so the rows are gone but the file
      // is not rebuilt.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Builds the SQLite open helper for this database. The delegate defines what happens when the
   * file is created, opened, migrated or checked. The two strings after it are schema hashes that
   * RoomOpenHelper compares with the hash stored in room_master_table, and the first must equal
   * the value that createAllTables inserts.
   */
  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration config) {
    // The 3 passed to the Delegate is the schema version. RoomOpenHelper compares it with the
    // version stored in the file to choose between creating, migrating or opening the database as
    // is.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      // Runs on a new file, and again after dropAllTables during a destructive migration. IF NOT
      // EXISTS keeps a repeated call from failing on tables that are already there.
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Every table has an AUTOINCREMENT _id, so SQLite does not reuse an id after rows are
        // deleted, and every other column is NOT NULL. Any change to a column name, type or
        // nullability here must also be made in onValidateSchema, or validation fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_mode` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `sync` INTEGER NOT NULL, `type` INTEGER NOT NULL)");
        // app_data has one INTEGER column per network (mobile, roaming, wifi) and direction (in,
        // out), with mobile and roaming further split into 2g, 3g and 4g. Counted with _id,
        // timestamp, uid, the two name columns, launches, time_usage and usage_stats, that makes
        // 22 columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_data` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `app_name` TEXT NOT NULL, `package_name` TEXT NOT NULL, `mobile_in_2g` INTEGER NOT NULL, `mobile_out_2g` INTEGER NOT NULL, `mobile_in_3g` INTEGER NOT NULL, `mobile_out_3g` INTEGER NOT NULL, `mobile_in_4g` INTEGER NOT NULL, `mobile_out_4g` INTEGER NOT NULL, `roaming_in_2g` INTEGER NOT NULL, `roaming_out_2g` INTEGER NOT NULL, `roaming_in_3g` INTEGER NOT NULL, `roaming_out_3g` INTEGER NOT NULL, `roaming_in_4g` INTEGER NOT NULL, `roaming_out_4g` INTEGER NOT NULL, `wifi_in` INTEGER NOT NULL, `wifi_out` INTEGER NOT NULL, `launches` INTEGER NOT NULL, `time_usage` INTEGER NOT NULL, `usage_stats` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tile` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `type` INTEGER NOT NULL, `extra_param` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `free_app` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` INTEGER NOT NULL, `name` TEXT NOT NULL, `package` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `periodicity` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `start_date` INTEGER NOT NULL, `sync` INTEGER NOT NULL, `data_type` INTEGER NOT NULL, `type` INTEGER NOT NULL, `custom_days` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `data_limit` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `sync` INTEGER NOT NULL, `data_filter_type` INTEGER NOT NULL, `value` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `reset` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `date` INTEGER NOT NULL, `data_type` INTEGER NOT NULL, `sync` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `free_call_contact` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phone` TEXT NOT NULL, `name` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `free_sms_contact` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phone` TEXT NOT NULL, `name` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `alert_limit` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `sync` INTEGER NOT NULL, `data_filter_type` INTEGER NOT NULL, `value` INTEGER NOT NULL, `notified` INTEGER NOT NULL, `enabled` INTEGER NOT NULL)");
        // call_data keeps name and number as TEXT, so a number's leading zeros or plus sign are
        // stored exactly as given.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `call_data` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `update_date` INTEGER NOT NULL, `type` INTEGER NOT NULL, `name` TEXT NOT NULL, `number` TEXT NOT NULL, `duration` INTEGER NOT NULL)");
        // room_master_table holds one row with id 42. INSERT OR REPLACE overwrites that row
        // instead of adding a second one, and RoomOpenHelper reads its identity_hash to check that
        // the file matches this schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd259f9f97d14e7475fa35907a2940fa8')");
      }

      // Called when Room falls back to a destructive migration. Every table is dropped and
      // registered callbacks are told, then createAllTables rebuilds the empty schema. All stored
      // rows are lost on this path.
      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `app_mode`");
        _db.execSQL("DROP TABLE IF EXISTS `app_data`");
        _db.execSQL("DROP TABLE IF EXISTS `tile`");
        _db.execSQL("DROP TABLE IF EXISTS `free_app`");
        _db.execSQL("DROP TABLE IF EXISTS `periodicity`");
        _db.execSQL("DROP TABLE IF EXISTS `data_limit`");
        _db.execSQL("DROP TABLE IF EXISTS `reset`");
        _db.execSQL("DROP TABLE IF EXISTS `free_call_contact`");
        _db.execSQL("DROP TABLE IF EXISTS `free_sms_contact`");
        _db.execSQL("DROP TABLE IF EXISTS `alert_limit`");
        _db.execSQL("DROP TABLE IF EXISTS `call_data`");
        // mCallbacks may be null, so each loop that notifies callbacks is guarded. The size is
        // read once before looping.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Passes the creation of a new file to every registered callback. It runs after
      // createAllTables has built the tables.
      @Override
      protected void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on each open. mDatabase and the invalidation tracker are set before the user
      // callbacks, so any query a callback makes goes to this handle and is seen by the tracker.
      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Drops the full-text-search sync triggers that Room maintains before any migration step
      // runs.
      @Override
      public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      // No table here is a full-text-search table, so there are no sync triggers to recreate after
      // migrating and this step does nothing.
      @Override
      public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
      }

      // Checks the live file against the schema this code expects, table by table in the order of
      // createAllTables. For each table it builds a TableInfo from the expected columns and reads
      // the actual one with TableInfo.read. It returns an invalid result at the first difference,
      // with both layouts in the message, and Room then refuses to use the database rather than
      // query the wrong columns.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsAppMode = new HashMap<String, TableInfo.Column>(5);
        // The arguments are the column name, declared type, NOT NULL flag, position in the primary
        // key and default value. _id gets position 1 as the sole key column, every other column
        // gets 0, and no column has a default.
        _columnsAppMode.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsAppMode.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
        _columnsAppMode.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, 1));
        _columnsAppMode.put("sync", new TableInfo.Column("sync", "INTEGER", true, 0, null, 1));
        _columnsAppMode.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        // Empty foreign-key and index sets mean the live table must have none. An index added to
        // the table by a migration but not listed here would make validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppMode = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppMode = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppMode = new TableInfo("app_mode", _columnsAppMode, _foreignKeysAppMode, _indicesAppMode);
        final TableInfo _existingAppMode = TableInfo.read(_db, "app_mode");
        // equals compares columns, foreign keys and indices. A table missing from the file also
        // fails here, since read then finds no columns.
        if (! _infoAppMode.equals(_existingAppMode)) {
          // The message names the table and its entity class, then prints the expected and found
          // layouts one after the other so the differing column can be located.
          return new RoomOpenHelper.ValidationResult(false, "app_mode(com.zalrobex.phonestats.repository.database.room.entity.AppModeEntity).\n"
                  + " Expected:\n" + _infoAppMode + "\n"
                  + " Found:\n" + _existingAppMode);
        }
        // HashMap rounds the requested 22 up to a capacity of 32, whose resize threshold at the
        // default load factor of 0.75 is 24. All 22 app_data columns therefore fit without
        // rehashing.
        final HashMap<String, TableInfo.Column> _columnsAppData = new HashMap<String, TableInfo.Column>(22);
        _columnsAppData.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsAppData.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsAppData.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, 1));
        _columnsAppData.put("app_name", new TableInfo.Column("app_name", "TEXT", true, 0, null, 1));
        _columnsAppData.put("package_name", new TableInfo.Column("package_name", "TEXT", true, 0, null, 1));
        _columnsAppData.put("mobile_in_2g", new TableInfo.Column("mobile_in_2g", "INTEGER", true, 0, null, 1));
        _columnsAppData.put("mobile_out_2g", new TableInfo.Column("mobile_out_2g", "INTEGER", true, 0, null, 1));
        _columnsAppData.put("mobile_in_3g", new TableInfo.Column("mobile_in_3g", "INTEGER", true, 0, null, 1));
        _columnsAppData.put("mobile_out_3g", new TableInfo.Column("mobile_out_3g", "INTEGER", true, 0, null, 1));
        _columnsAppData.put("mobile_in_4g", new TableInfo.Column("mobile_in_4g", "INTEGER", true, 0, null, 1));
        _columnsAppData.put("mobile_out_4g", new TableInfo.Column("mobile_out_4g", "INTEGER", true, 0, null, 1));
        _columnsAppData.put("roaming_in_2g", new TableInfo.Column("roaming_in_2g", "INTEGER", true, 0, null, 1));
        _columnsAppData.put("roaming_out_2g", new TableInfo.Column("roaming_out_2g", "INTEGER", true, 0, null, 1));
        _columnsAppData.put("roaming_in_3g", new TableInfo.Column("roaming_in_3g", "INTEGER", true, 0, null, 1));
        _columnsAppData.put("roaming_out_3g", new TableInfo.Column("roaming_out_3g", "INTEGER", true, 0, null, 1));
        _columnsAppData.put("roaming_in_4g", new TableInfo.Column("roaming_in_4g", "INTEGER", true, 0, null, 1));
        _columnsAppData.put("roaming_out_4g", new TableInfo.Column("roaming_out_4g", "INTEGER", true, 0, null, 1));
        _columnsAppData.put("wifi_in", new TableInfo.Column("wifi_in", "INTEGER", true, 0, null, 1));
        _columnsAppData.put("wifi_out", new TableInfo.Column("wifi_out", "INTEGER", true, 0, null, 1));
        _columnsAppData.put("launches", new TableInfo.Column("launches", "INTEGER", true, 0, null, 1));
        _columnsAppData.put("time_usage", new TableInfo.Column("time_usage", "INTEGER", true, 0, null, 1));
        _columnsAppData.put("usage_stats", new TableInfo.Column("usage_stats", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppData = new TableInfo("app_data", _columnsAppData, _foreignKeysAppData, _indicesAppData);
        final TableInfo _existingAppData = TableInfo.read(_db, "app_data");
        if (! _infoAppData.equals(_existingAppData)) {
          return new RoomOpenHelper.ValidationResult(false, "app_data(com.zalrobex.phonestats.repository.database.room.entity.AppDataEntity).\n"
                  + " Expected:\n" + _infoAppData + "\n"
                  + " Found:\n" + _existingAppData);
        }
        // tile declares extra_param as TEXT NOT NULL, so every row must carry some string there
        // even when it has no extra value.
        final HashMap<String, TableInfo.Column> _columnsTile = new HashMap<String, TableInfo.Column>(5);
        _columnsTile.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsTile.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
        _columnsTile.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, 1));
        _columnsTile.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsTile.put("extra_param", new TableInfo.Column("extra_param", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTile = new TableInfo("tile", _columnsTile, _foreignKeysTile, _indicesTile);
        final TableInfo _existingTile = TableInfo.read(_db, "tile");
        if (! _infoTile.equals(_existingTile)) {
          return new RoomOpenHelper.ValidationResult(false, "tile(com.zalrobex.phonestats.repository.database.room.entity.TileEntity).\n"
                  + " Expected:\n" + _infoTile + "\n"
                  + " Found:\n" + _existingTile);
        }
        // free_app keeps uid, name and package for each row. No unique index is declared, so the
        // table itself does not reject two rows with the same package.
        final HashMap<String, TableInfo.Column> _columnsFreeApp = new HashMap<String, TableInfo.Column>(4);
        _columnsFreeApp.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsFreeApp.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, 1));
        _columnsFreeApp.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsFreeApp.put("package", new TableInfo.Column("package", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFreeApp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFreeApp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFreeApp = new TableInfo("free_app", _columnsFreeApp, _foreignKeysFreeApp, _indicesFreeApp);
        final TableInfo _existingFreeApp = TableInfo.read(_db, "free_app");
        if (! _infoFreeApp.equals(_existingFreeApp)) {
          return new RoomOpenHelper.ValidationResult(false, "free_app(com.zalrobex.phonestats.repository.database.room.entity.FreeAppEntity).\n"
                  + " Expected:\n" + _infoFreeApp + "\n"
                  + " Found:\n" + _existingFreeApp);
        }
        // periodicity has eight INTEGER columns, including start_date, type, data_type and
        // custom_days. Each must exist with the NOT NULL flag for validation to pass.
        final HashMap<String, TableInfo.Column> _columnsPeriodicity = new HashMap<String, TableInfo.Column>(8);
        _columnsPeriodicity.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsPeriodicity.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
        _columnsPeriodicity.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, 1));
        _columnsPeriodicity.put("start_date", new TableInfo.Column("start_date", "INTEGER", true, 0, null, 1));
        _columnsPeriodicity.put("sync", new TableInfo.Column("sync", "INTEGER", true, 0, null, 1));
        _columnsPeriodicity.put("data_type", new TableInfo.Column("data_type", "INTEGER", true, 0, null, 1));
        _columnsPeriodicity.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsPeriodicity.put("custom_days", new TableInfo.Column("custom_days", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPeriodicity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPeriodicity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPeriodicity = new TableInfo("periodicity", _columnsPeriodicity, _foreignKeysPeriodicity, _indicesPeriodicity);
        final TableInfo _existingPeriodicity = TableInfo.read(_db, "periodicity");
        if (! _infoPeriodicity.equals(_existingPeriodicity)) {
          return new RoomOpenHelper.ValidationResult(false, "periodicity(com.zalrobex.phonestats.repository.database.room.entity.PeriodicityEntity).\n"
                  + " Expected:\n" + _infoPeriodicity + "\n"
                  + " Found:\n" + _existingPeriodicity);
        }
        // data_limit is checked with six columns in the same form that alert_limit repeats further
        // down.
        final HashMap<String, TableInfo.Column> _columnsDataLimit = new HashMap<String, TableInfo.Column>(6);
        _columnsDataLimit.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsDataLimit.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
        _columnsDataLimit.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, 1));
        _columnsDataLimit.put("sync", new TableInfo.Column("sync", "INTEGER", true, 0, null, 1));
        _columnsDataLimit.put("data_filter_type", new TableInfo.Column("data_filter_type", "INTEGER", true, 0, null, 1));
        _columnsDataLimit.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDataLimit = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDataLimit = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDataLimit = new TableInfo("data_limit", _columnsDataLimit, _foreignKeysDataLimit, _indicesDataLimit);
        final TableInfo _existingDataLimit = TableInfo.read(_db, "data_limit");
        if (! _infoDataLimit.equals(_existingDataLimit)) {
          // The table is named data_limit but the message names LimitEntity, the class mapped to
          // it, so a failure here points at that class.
          return new RoomOpenHelper.ValidationResult(false, "data_limit(com.zalrobex.phonestats.repository.database.room.entity.LimitEntity).\n"
                  + " Expected:\n" + _infoDataLimit + "\n"
                  + " Found:\n" + _existingDataLimit);
        }
        // reset has six INTEGER columns, including date, data_type and sync, and each must be NOT
        // NULL in the file.
        final HashMap<String, TableInfo.Column> _columnsReset = new HashMap<String, TableInfo.Column>(6);
        _columnsReset.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsReset.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
        _columnsReset.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, 1));
        _columnsReset.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        _columnsReset.put("data_type", new TableInfo.Column("data_type", "INTEGER", true, 0, null, 1));
        _columnsReset.put("sync", new TableInfo.Column("sync", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReset = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReset = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReset = new TableInfo("reset", _columnsReset, _foreignKeysReset, _indicesReset);
        final TableInfo _existingReset = TableInfo.read(_db, "reset");
        if (! _infoReset.equals(_existingReset)) {
          return new RoomOpenHelper.ValidationResult(false, "reset(com.zalrobex.phonestats.repository.database.room.entity.ResetEntity).\n"
                  + " Expected:\n" + _infoReset + "\n"
                  + " Found:\n" + _existingReset);
        }
        // Both contact tables have only _id, phone and name, with phone kept as TEXT. They are
        // validated separately, so a change to one does not have to be mirrored in the other.
        final HashMap<String, TableInfo.Column> _columnsFreeCallContact = new HashMap<String, TableInfo.Column>(3);
        _columnsFreeCallContact.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsFreeCallContact.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, 1));
        _columnsFreeCallContact.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFreeCallContact = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFreeCallContact = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFreeCallContact = new TableInfo("free_call_contact", _columnsFreeCallContact, _foreignKeysFreeCallContact, _indicesFreeCallContact);
        final TableInfo _existingFreeCallContact = TableInfo.read(_db, "free_call_contact");
        if (! _infoFreeCallContact.equals(_existingFreeCallContact)) {
          return new RoomOpenHelper.ValidationResult(false, "free_call_contact(com.zalrobex.phonestats.repository.database.room.entity.FreeCallContactEntity).\n"
                  + " Expected:\n" + _infoFreeCallContact + "\n"
                  + " Found:\n" + _existingFreeCallContact);
        }
        // Same three columns as free_call_contact, but checked against its own entity,
        // FreeSmsContactEntity.
        final HashMap<String, TableInfo.Column> _columnsFreeSmsContact = new HashMap<String, TableInfo.Column>(3);
        _columnsFreeSmsContact.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsFreeSmsContact.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, 1));
        _columnsFreeSmsContact.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFreeSmsContact = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFreeSmsContact = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFreeSmsContact = new TableInfo("free_sms_contact", _columnsFreeSmsContact, _foreignKeysFreeSmsContact, _indicesFreeSmsContact);
        final TableInfo _existingFreeSmsContact = TableInfo.read(_db, "free_sms_contact");
        if (! _infoFreeSmsContact.equals(_existingFreeSmsContact)) {
          return new RoomOpenHelper.ValidationResult(false, "free_sms_contact(com.zalrobex.phonestats.repository.database.room.entity.FreeSmsContactEntity).\n"
                  + " Expected:\n" + _infoFreeSmsContact + "\n"
                  + " Found:\n" + _existingFreeSmsContact);
        }
        // alert_limit repeats the data_limit columns and adds notified and enabled, both INTEGER
        // NOT NULL, so validation expects eight columns.
        final HashMap<String, TableInfo.Column> _columnsAlertLimit = new HashMap<String, TableInfo.Column>(8);
        _columnsAlertLimit.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsAlertLimit.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
        _columnsAlertLimit.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, 1));
        _columnsAlertLimit.put("sync", new TableInfo.Column("sync", "INTEGER", true, 0, null, 1));
        _columnsAlertLimit.put("data_filter_type", new TableInfo.Column("data_filter_type", "INTEGER", true, 0, null, 1));
        _columnsAlertLimit.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, 1));
        _columnsAlertLimit.put("notified", new TableInfo.Column("notified", "INTEGER", true, 0, null, 1));
        _columnsAlertLimit.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlertLimit = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlertLimit = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAlertLimit = new TableInfo("alert_limit", _columnsAlertLimit, _foreignKeysAlertLimit, _indicesAlertLimit);
        final TableInfo _existingAlertLimit = TableInfo.read(_db, "alert_limit");
        if (! _infoAlertLimit.equals(_existingAlertLimit)) {
          return new RoomOpenHelper.ValidationResult(false, "alert_limit(com.zalrobex.phonestats.repository.database.room.entity.AlertLimitEntity).\n"
                  + " Expected:\n" + _infoAlertLimit + "\n"
                  + " Found:\n" + _existingAlertLimit);
        }
        // call_data is the last table checked. It has an update_date column instead of the
        // created_at and updated_at pair carried by six other tables.
        final HashMap<String, TableInfo.Column> _columnsCallData = new HashMap<String, TableInfo.Column>(6);
        _columnsCallData.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsCallData.put("update_date", new TableInfo.Column("update_date", "INTEGER", true, 0, null, 1));
        _columnsCallData.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsCallData.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsCallData.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, 1));
        _columnsCallData.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCallData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCallData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCallData = new TableInfo("call_data", _columnsCallData, _foreignKeysCallData, _indicesCallData);
        final TableInfo _existingCallData = TableInfo.read(_db, "call_data");
        if (! _infoCallData.equals(_existingCallData)) {
          return new RoomOpenHelper.ValidationResult(false, "call_data(com.zalrobex.phonestats.repository.database.room.entity.CallDataEntity).\n"
                  + " Expected:\n" + _infoCallData + "\n"
                  + " Found:\n" + _existingCallData);
        }
        // Reached only when all eleven tables match. The message is null because nothing differs.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d259f9f97d14e7475fa35907a2940fa8", "72a6fc14718b065c535caf1bbb9d2bc2");
    // The factory from config builds the actual open helper. Only the context, the file name and
    // the RoomOpenHelper callback are passed, and a null config.name yields an in-memory database
    // with no file.
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfigBuilder.name(config.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfigBuilder.build());
    return _helper;
  }

  /**
   * Double-checked locking: the unlocked read returns an existing DAO at the cost of one volatile
   * read. The second null check inside the lock stops two threads that both saw null from building
   * two instances. The other ten accessors follow the same steps with their own field.
   */
  @Override
  public AppModeDao appModeDao() {
    if (_appModeDao != null) {
      return _appModeDao;
    } else {
      // The lock is this database object, so all eleven accessors, and any other code
      // synchronizing on it, wait on the same monitor while a DAO is being built.
      synchronized(this) {
        if(_appModeDao == null) {
          _appModeDao = new AppModeDao_Impl(this);
        }
        return _appModeDao;
      }
    }
  }

  /**
   * Hands out the one AppDataDao_Impl for this database. Callers may keep the reference, since
   * every later call returns the same object.
   */
  @Override
  public AppDataDao appDataDao() {
    if (_appDataDao != null) {
      return _appDataDao;
    } else {
      synchronized(this) {
        if(_appDataDao == null) {
          _appDataDao = new AppDataDao_Impl(this);
        }
        return _appDataDao;
      }
    }
  }

  /**
   * Returns the same TileDao_Impl on every call after the first, whichever thread makes the call.
   */
  @Override
  public TileDao tileDao() {
    if (_tileDao != null) {
      return _tileDao;
    } else {
      synchronized(this) {
        if(_tileDao == null) {
          _tileDao = new TileDao_Impl(this);
        }
        return _tileDao;
      }
    }
  }

  @Override
  public FreeAppDao freeAppDao() {
    if (_freeAppDao != null) {
      return _freeAppDao;
    } else {
      synchronized(this) {
        if(_freeAppDao == null) {
          _freeAppDao = new FreeAppDao_Impl(this);
        }
        return _freeAppDao;
      }
    }
  }

  @Override
  public PeriodicityDao periodicityDao() {
    if (_periodicityDao != null) {
      return _periodicityDao;
    } else {
      synchronized(this) {
        if(_periodicityDao == null) {
          _periodicityDao = new PeriodicityDao_Impl(this);
        }
        return _periodicityDao;
      }
    }
  }

  /**
   * The first caller to get past the lock creates the LimitDao_Impl, and every later caller
   * receives that object.
   */
  @Override
  public LimitDao limitDao() {
    if (_limitDao != null) {
      return _limitDao;
    } else {
      synchronized(this) {
        if(_limitDao == null) {
          _limitDao = new LimitDao_Impl(this);
        }
        return _limitDao;
      }
    }
  }

  @Override
  public ResetDao resetDao() {
    if (_resetDao != null) {
      return _resetDao;
    } else {
      synchronized(this) {
        if(_resetDao == null) {
          _resetDao = new ResetDao_Impl(this);
        }
        return _resetDao;
      }
    }
  }

  @Override
  public FreeCallContactDao freeCallContactDao() {
    if (_freeCallContactDao != null) {
      return _freeCallContactDao;
    } else {
      synchronized(this) {
        if(_freeCallContactDao == null) {
          _freeCallContactDao = new FreeCallContactDao_Impl(this);
        }
        return _freeCallContactDao;
      }
    }
  }

  @Override
  public FreeSmsContactDao freeSmsContactDao() {
    if (_freeSmsContactDao != null) {
      return _freeSmsContactDao;
    } else {
      synchronized(this) {
        if(_freeSmsContactDao == null) {
          _freeSmsContactDao = new FreeSmsContactDao_Impl(this);
        }
        return _freeSmsContactDao;
      }
    }
  }

  @Override
  public AlertLimitDao alertLimitDao() {
    if (_alertLimitDao != null) {
      return _alertLimitDao;
    } else {
      synchronized(this) {
        if(_alertLimitDao == null) {
          _alertLimitDao = new AlertLimitDao_Impl(this);
        }
        return _alertLimitDao;
      }
    }
  }

  /**
   * callDataDao is the last accessor. Adding a twelfth table means adding a field and accessor, an
   * entry in createInvalidationTracker, statements in createAllTables, dropAllTables and
   * clearAllTables, a validation block and a higher version number.
   */
  @Override
  public CallDataDao callDataDao() {
    if (_callDataDao != null) {
      return _callDataDao;
    } else {
      synchronized(this) {
        if(_callDataDao == null) {
          _callDataDao = new CallDataDao_Impl(this);
        }
        return _callDataDao;
      }
    }
  }
}
