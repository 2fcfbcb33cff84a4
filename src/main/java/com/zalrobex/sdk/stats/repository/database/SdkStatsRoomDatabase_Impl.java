/*
 * Defines the SQLite schema for the stats database and everything Room needs to open it: twelve
 * tables, each with an autoincrement _id plus the same eight date, timestamp and update-tracking
 * columns. createOpenHelper wires a RoomOpenHelper delegate that creates, drops, opens and
 * validates those tables at schema version 7, then hands the result to the open-helper factory
 * from the DatabaseConfiguration. createInvalidationTracker registers the same twelve table names
 * so observers hear about writes, and clearAllTables empties them in one transaction before
 * checkpointing and vacuuming. The DAO getters build each DAO lazily, once per database instance,
 * under double-checked locking. The table names appear in five places (creation, dropping,
 * validation, the tracker and clearing), and a table added or renamed must change in all of them.
 */
package com.zalrobex.sdk.stats.repository.database;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import com.zalrobex.sdk.stats.repository.database.dao.AppThroughputDao;
import com.zalrobex.sdk.stats.repository.database.dao.AppThroughputDao_Impl;
import com.zalrobex.sdk.stats.repository.database.dao.CallDao;
import com.zalrobex.sdk.stats.repository.database.dao.CallDao_Impl;
import com.zalrobex.sdk.stats.repository.database.dao.CellDataDao;
import com.zalrobex.sdk.stats.repository.database.dao.CellDataDao_Impl;
import com.zalrobex.sdk.stats.repository.database.dao.CoverageTimeDao;
import com.zalrobex.sdk.stats.repository.database.dao.CoverageTimeDao_Impl;
import com.zalrobex.sdk.stats.repository.database.dao.GlobalThroughputDao;
import com.zalrobex.sdk.stats.repository.database.dao.GlobalThroughputDao_Impl;
import com.zalrobex.sdk.stats.repository.database.dao.IndoorDao;
import com.zalrobex.sdk.stats.repository.database.dao.IndoorDao_Impl;
import com.zalrobex.sdk.stats.repository.database.dao.LegacyAppThroughputDao;
import com.zalrobex.sdk.stats.repository.database.dao.LegacyAppThroughputDao_Impl;
import com.zalrobex.sdk.stats.repository.database.dao.LocationCellDao;
import com.zalrobex.sdk.stats.repository.database.dao.LocationCellDao_Impl;
import com.zalrobex.sdk.stats.repository.database.dao.NetworkCellDao;
import com.zalrobex.sdk.stats.repository.database.dao.NetworkCellDao_Impl;
import com.zalrobex.sdk.stats.repository.database.dao.NetworkDevicesDao;
import com.zalrobex.sdk.stats.repository.database.dao.NetworkDevicesDao_Impl;
import com.zalrobex.sdk.stats.repository.database.dao.PingDao;
import com.zalrobex.sdk.stats.repository.database.dao.PingDao_Impl;
import com.zalrobex.sdk.stats.repository.database.dao.SdkLifeDao;
import com.zalrobex.sdk.stats.repository.database.dao.SdkLifeDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Each DAO field below starts null and is filled by its getter on first use; every DAO is
 * constructed with this instance as its argument, so all of them are tied to this one database
 * object and the helper it builds.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SdkStatsRoomDatabase_Impl extends SdkStatsRoomDatabase {
  // volatile is what makes the unlocked null check in each getter sound: a thread that reads a
  // non-null reference is guaranteed to see the DAO's completed construction, so the fast path can
  // skip the lock. The same reasoning holds for every DAO field that follows.
  private volatile CoverageTimeDao _coverageTimeDao;

  private volatile GlobalThroughputDao _globalThroughputDao;

  private volatile AppThroughputDao _appThroughputDao;

  private volatile LegacyAppThroughputDao _legacyAppThroughputDao;

  private volatile PingDao _pingDao;

  private volatile CallDao _callDao;

  private volatile SdkLifeDao _sdkLifeDao;

  private volatile NetworkCellDao _networkCellDao;

  private volatile CellDataDao _cellDataDao;

  private volatile IndoorDao _indoorDao;

  private volatile NetworkDevicesDao _networkDevicesDao;

  private volatile LocationCellDao _locationCellDao;

  // Builds the SupportSQLiteOpenHelper that Room uses for connections. The delegate holds all
  // knowledge of the schema, and RoomOpenHelper decides which of its hooks to run depending on
  // whether the file is new, at an older version or already current. The factory from the
  // configuration then turns the finished callback into the concrete helper.
  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
    // The 7 is the schema version this delegate describes; RoomOpenHelper compares it with the
    // version stored in the file to choose between creating, migrating or just opening. The first
    // hash string passed after the delegate must equal the one createAllTables writes into
    // room_master_table, and the second is an alternative value RoomOpenHelper also accepts; a
    // stored hash matching neither makes the open fail with an IllegalStateException.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      // Runs when the file has no schema yet. IF NOT EXISTS keeps a repeated run from failing on
      // tables already present. Column names, types and NOT NULL flags here must agree with the
      // TableInfo built in onValidateSchema; for example, removing NOT NULL from a column here
      // without setting its notNull flag to false there makes that table fail whenever validation
      // runs.
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // In coverage_time the duration column is nullable TEXT and duration_millis holds the
        // required integer, whereas in call, network_cell and cell_data a column of the same name
        // is INTEGER NOT NULL, so code reading duration must know which table it is reading.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `coverage_time` (`coverage` TEXT NOT NULL, `duration_millis` INTEGER NOT NULL, `duration` TEXT, `call_status` TEXT NOT NULL, `nr_state` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT, `timestamp` INTEGER NOT NULL, `creation_date` TEXT, `update_date` TEXT, `creation_timestamp` INTEGER NOT NULL, `update_timestamp` INTEGER NOT NULL, `update_count` INTEGER NOT NULL)");
        // global_throughput has foreground_package_name where app_throughput has app_name and
        // app_package; the remaining ten measurement columns and the eight shared columns are the
        // same in both. Only throughput and session_stats may be NULL among its measurement
        // columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `global_throughput` (`foreground_package_name` TEXT NOT NULL, `throughput` TEXT, `connection` TEXT NOT NULL, `coverage` TEXT NOT NULL, `duration_millis` INTEGER NOT NULL, `consumption_bytes` INTEGER NOT NULL, `type` TEXT NOT NULL, `mobility` TEXT NOT NULL, `session_stats` TEXT, `wifi_available` INTEGER NOT NULL, `cell_available` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT, `timestamp` INTEGER NOT NULL, `creation_date` TEXT, `update_date` TEXT, `creation_timestamp` INTEGER NOT NULL, `update_timestamp` INTEGER NOT NULL, `update_count` INTEGER NOT NULL)");
        // app_name and app_package are both required, so SQLite rejects a row that lacks either
        // instead of storing NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_throughput` (`app_name` TEXT NOT NULL, `app_package` TEXT NOT NULL, `throughput` TEXT, `connection` TEXT NOT NULL, `coverage` TEXT NOT NULL, `duration_millis` INTEGER NOT NULL, `consumption_bytes` INTEGER NOT NULL, `type` TEXT NOT NULL, `mobility` TEXT NOT NULL, `session_stats` TEXT, `wifi_available` INTEGER NOT NULL, `cell_available` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT, `timestamp` INTEGER NOT NULL, `creation_date` TEXT, `update_date` TEXT, `creation_timestamp` INTEGER NOT NULL, `update_timestamp` INTEGER NOT NULL, `update_count` INTEGER NOT NULL)");
        // legacy_app_throughput declares exactly the same columns, types and constraints as
        // app_throughput; only the table name differs, so rows can move between the two by
        // matching column names one for one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `legacy_app_throughput` (`app_name` TEXT NOT NULL, `app_package` TEXT NOT NULL, `throughput` TEXT, `connection` TEXT NOT NULL, `coverage` TEXT NOT NULL, `duration_millis` INTEGER NOT NULL, `consumption_bytes` INTEGER NOT NULL, `type` TEXT NOT NULL, `mobility` TEXT NOT NULL, `session_stats` TEXT, `wifi_available` INTEGER NOT NULL, `cell_available` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT, `timestamp` INTEGER NOT NULL, `creation_date` TEXT, `update_date` TEXT, `creation_timestamp` INTEGER NOT NULL, `update_timestamp` INTEGER NOT NULL, `update_count` INTEGER NOT NULL)");
        // ping places the eight shared columns between mobility and packet_transmitted rather than
        // last as every other table does; validation compares columns by name, so that order does
        // not matter to it. The loss, latency and jitter values are REAL NOT NULL, so an absent
        // measurement has to be written as a number rather than NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ping` (`url` TEXT NOT NULL, `ip` TEXT NOT NULL, `interval` INTEGER NOT NULL, `count` INTEGER NOT NULL, `connection` TEXT NOT NULL, `coverage` TEXT NOT NULL, `screen` TEXT NOT NULL, `call_status` TEXT NOT NULL, `mobility` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT, `timestamp` INTEGER NOT NULL, `creation_date` TEXT, `update_date` TEXT, `creation_timestamp` INTEGER NOT NULL, `update_timestamp` INTEGER NOT NULL, `update_count` INTEGER NOT NULL, `packet_transmitted` INTEGER NOT NULL, `packet_received` INTEGER NOT NULL, `packet_loss` REAL NOT NULL, `packet_time` INTEGER NOT NULL, `latency_min` REAL NOT NULL, `latency_max` REAL NOT NULL, `latency_avg` REAL NOT NULL, `latency_mdev` REAL NOT NULL, `jitter_min` REAL NOT NULL, `jitter_max` REAL NOT NULL, `jitter_avg` REAL NOT NULL)");
        // call keeps duration and offhook_time as required INTEGER values and csfb as a required
        // INTEGER. The table name is backtick-quoted in this statement and in its DROP and DELETE,
        // so it is always parsed as an identifier.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `call` (`coverage` TEXT NOT NULL, `connection` TEXT NOT NULL, `type` TEXT NOT NULL, `duration` INTEGER NOT NULL, `csfb` INTEGER NOT NULL, `offhook_time` INTEGER NOT NULL, `mobility` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT, `timestamp` INTEGER NOT NULL, `creation_date` TEXT, `update_date` TEXT, `creation_timestamp` INTEGER NOT NULL, `update_timestamp` INTEGER NOT NULL, `update_count` INTEGER NOT NULL)");
        // sdk_life carries a single required event column on top of the eight shared ones, which
        // makes it the narrowest table in the schema at nine columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sdk_life` (`event` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT, `timestamp` INTEGER NOT NULL, `creation_date` TEXT, `update_date` TEXT, `creation_timestamp` INTEGER NOT NULL, `update_timestamp` INTEGER NOT NULL, `update_count` INTEGER NOT NULL)");
        // cellId is the only INTEGER column among those describing the cell; location and hint may
        // be NULL while cell, network and connection may not. cellId and cellType are camel case
        // while the other columns are snake case, so queries must spell them exactly this way.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `network_cell` (`cellId` INTEGER NOT NULL, `cellType` TEXT NOT NULL, `cell` TEXT NOT NULL, `network` TEXT NOT NULL, `connection` TEXT NOT NULL, `location` TEXT, `duration` INTEGER NOT NULL, `call_status` TEXT NOT NULL, `hint` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT, `timestamp` INTEGER NOT NULL, `creation_date` TEXT, `update_date` TEXT, `creation_timestamp` INTEGER NOT NULL, `update_timestamp` INTEGER NOT NULL, `update_count` INTEGER NOT NULL)");
        // cell_data repeats network_cell's columns, types and constraints exactly; only the table
        // name differs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cell_data` (`cellId` INTEGER NOT NULL, `cellType` TEXT NOT NULL, `cell` TEXT NOT NULL, `network` TEXT NOT NULL, `connection` TEXT NOT NULL, `location` TEXT, `duration` INTEGER NOT NULL, `call_status` TEXT NOT NULL, `hint` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT, `timestamp` INTEGER NOT NULL, `creation_date` TEXT, `update_date` TEXT, `creation_timestamp` INTEGER NOT NULL, `update_timestamp` INTEGER NOT NULL, `update_count` INTEGER NOT NULL)");
        // indoor combines required TEXT context (connection, coverage, screen, mobility,
        // ringer_mode) with an optional location and the same two INTEGER availability columns the
        // throughput tables use.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `indoor` (`connection` TEXT NOT NULL, `coverage` TEXT NOT NULL, `screen` TEXT NOT NULL, `mobility` TEXT NOT NULL, `location` TEXT, `wifi_available` INTEGER NOT NULL, `cell_available` INTEGER NOT NULL, `ringer_mode` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT, `timestamp` INTEGER NOT NULL, `creation_date` TEXT, `update_date` TEXT, `creation_timestamp` INTEGER NOT NULL, `update_timestamp` INTEGER NOT NULL, `update_count` INTEGER NOT NULL)");
        // ssid, bssid and ip are required TEXT and connected_devices_count a required INTEGER;
        // only location and the date strings may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `network_devices` (`ssid` TEXT NOT NULL, `bssid` TEXT NOT NULL, `ip` TEXT NOT NULL, `connected_devices_count` INTEGER NOT NULL, `location` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT, `timestamp` INTEGER NOT NULL, `creation_date` TEXT, `update_date` TEXT, `creation_timestamp` INTEGER NOT NULL, `update_timestamp` INTEGER NOT NULL, `update_count` INTEGER NOT NULL)");
        // Unlike the other tables that have a location column, location_cell makes location NOT
        // NULL and leaves cell as the optional column. Its call column is plain required TEXT; no
        // table in this schema declares a foreign key, so nothing links it to the call table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `location_cell` (`location` TEXT NOT NULL, `cell` TEXT, `screen` TEXT NOT NULL, `mobility` TEXT NOT NULL, `call` TEXT NOT NULL, `service_state` TEXT NOT NULL, `sim_connection` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT, `timestamp` INTEGER NOT NULL, `creation_date` TEXT, `update_date` TEXT, `creation_timestamp` INTEGER NOT NULL, `update_timestamp` INTEGER NOT NULL, `update_count` INTEGER NOT NULL)");
        // room_master_table holds the identity hash that RoomOpenHelper reads back and checks on
        // each later open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one row, so running creation again
        // overwrites the stored hash instead of adding a second row. The literal must stay equal
        // to the first hash given to RoomOpenHelper, or the next open rejects the file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f4690c21c8f61d65ab76e500afd4c392')");
      }

      // Used when Room falls back to destructive migration: all twelve tables are removed so
      // createAllTables can rebuild them empty, and every stored row is lost. IF EXISTS lets the
      // call succeed even if some of the tables were never created.
      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `coverage_time`");
        _db.execSQL("DROP TABLE IF EXISTS `global_throughput`");
        _db.execSQL("DROP TABLE IF EXISTS `app_throughput`");
        _db.execSQL("DROP TABLE IF EXISTS `legacy_app_throughput`");
        _db.execSQL("DROP TABLE IF EXISTS `ping`");
        _db.execSQL("DROP TABLE IF EXISTS `call`");
        _db.execSQL("DROP TABLE IF EXISTS `sdk_life`");
        _db.execSQL("DROP TABLE IF EXISTS `network_cell`");
        _db.execSQL("DROP TABLE IF EXISTS `cell_data`");
        _db.execSQL("DROP TABLE IF EXISTS `indoor`");
        _db.execSQL("DROP TABLE IF EXISTS `network_devices`");
        _db.execSQL("DROP TABLE IF EXISTS `location_cell`");
        // Registered RoomDatabase callbacks hear onDestructiveMigration only after every drop has
        // run; when mCallbacks is null the loop is skipped entirely.
        if (mCallbacks != null) {
          // The size is read once before looping, and callbacks are notified in list order; with
          // two callbacks, index 0 is notified and then index 1.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // RoomOpenHelper calls this after createAllTables on a new database, so the tables already
      // exist when each callback's onCreate runs. Nothing beyond forwarding happens here.
      @Override
      protected void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on each open, after any creation or migration has finished, and prepares the database
      // object for use before callbacks see it.
      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // The handle is recorded on the RoomDatabase first, so anything reached from the tracker
        // setup or the callbacks finds it already set.
        mDatabase = _db;
        // The invalidation tracker is set up on this connection before any callback runs, so
        // writes made from those callbacks are already tracked.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migration steps; DBUtil.dropFtsSyncTriggers removes the triggers Room uses to
      // keep FTS tables in step with their content tables, so migrations can change tables without
      // them firing.
      @Override
      public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo for each table and compares it with what TableInfo.read
      // finds in the file, in creation order, stopping at the first difference. For example, a
      // coverage_time table lacking nr_state reads back with twelve columns, differs from the
      // thirteen expected, and the method returns false naming coverage_time without looking at
      // the other eleven tables. RoomOpenHelper treats a false result as a failed open.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // The initial capacity equals the column count, 13 here. Keys are column names and map
        // equality ignores insertion order, so only the set of names and each column's attributes
        // matter, not the order of columns in the file.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsCoverageTime = new HashMap<String, androidx.room.util.TableInfo.Column>(13);
        _columnsCoverageTime.put("coverage", new androidx.room.util.TableInfo.Column("coverage", "TEXT", true, 0, null, 1));
        _columnsCoverageTime.put("duration_millis", new androidx.room.util.TableInfo.Column("duration_millis", "INTEGER", true, 0, null, 1));
        // The third argument mirrors NOT NULL in the DDL; false here matches the nullable TEXT
        // duration column.
        _columnsCoverageTime.put("duration", new androidx.room.util.TableInfo.Column("duration", "TEXT", false, 0, null, 1));
        _columnsCoverageTime.put("call_status", new androidx.room.util.TableInfo.Column("call_status", "TEXT", true, 0, null, 1));
        _columnsCoverageTime.put("nr_state", new androidx.room.util.TableInfo.Column("nr_state", "TEXT", true, 0, null, 1));
        // _id is the only column with a nonzero primary key position in every table; position 1
        // marks it as the sole key column, matching INTEGER PRIMARY KEY AUTOINCREMENT in the DDL.
        _columnsCoverageTime.put("_id", new androidx.room.util.TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsCoverageTime.put("date", new androidx.room.util.TableInfo.Column("date", "TEXT", false, 0, null, 1));
        _columnsCoverageTime.put("timestamp", new androidx.room.util.TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsCoverageTime.put("creation_date", new androidx.room.util.TableInfo.Column("creation_date", "TEXT", false, 0, null, 1));
        _columnsCoverageTime.put("update_date", new androidx.room.util.TableInfo.Column("update_date", "TEXT", false, 0, null, 1));
        _columnsCoverageTime.put("creation_timestamp", new androidx.room.util.TableInfo.Column("creation_timestamp", "INTEGER", true, 0, null, 1));
        _columnsCoverageTime.put("update_timestamp", new androidx.room.util.TableInfo.Column("update_timestamp", "INTEGER", true, 0, null, 1));
        _columnsCoverageTime.put("update_count", new androidx.room.util.TableInfo.Column("update_count", "INTEGER", true, 0, null, 1));
        // Empty foreign key and index sets state that coverage_time has neither; every table in
        // this schema is described the same way.
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysCoverageTime = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesCoverageTime = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoCoverageTime = new androidx.room.util.TableInfo("coverage_time", _columnsCoverageTime, _foreignKeysCoverageTime, _indicesCoverageTime);
        // TableInfo.read inspects the table as it exists in the file; for a table that is missing,
        // the result has no columns and so cannot equal the expected description.
        final androidx.room.util.TableInfo _existingCoverageTime = androidx.room.util.TableInfo.read(_db, "coverage_time");
        // On a mismatch the method returns at once, and the message names the table and its entity
        // class and prints both descriptions, which shows exactly which column differs.
        if (! _infoCoverageTime.equals(_existingCoverageTime)) {
          return new RoomOpenHelper.ValidationResult(false, "coverage_time(com.zalrobex.sdk.stats.repository.database.entity.CoverageTimeStatsEntity).\n"
                  + " Expected:\n" + _infoCoverageTime + "\n"
                  + " Found:\n" + _existingCoverageTime);
        }
        // global_throughput expects 19 columns: foreground_package_name, ten measurement columns
        // and the eight shared ones.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsGlobalThroughput = new HashMap<String, androidx.room.util.TableInfo.Column>(19);
        _columnsGlobalThroughput.put("foreground_package_name", new androidx.room.util.TableInfo.Column("foreground_package_name", "TEXT", true, 0, null, 1));
        // throughput is one of the few nullable payload columns, so notNull is false to match the
        // DDL.
        _columnsGlobalThroughput.put("throughput", new androidx.room.util.TableInfo.Column("throughput", "TEXT", false, 0, null, 1));
        _columnsGlobalThroughput.put("connection", new androidx.room.util.TableInfo.Column("connection", "TEXT", true, 0, null, 1));
        _columnsGlobalThroughput.put("coverage", new androidx.room.util.TableInfo.Column("coverage", "TEXT", true, 0, null, 1));
        _columnsGlobalThroughput.put("duration_millis", new androidx.room.util.TableInfo.Column("duration_millis", "INTEGER", true, 0, null, 1));
        _columnsGlobalThroughput.put("consumption_bytes", new androidx.room.util.TableInfo.Column("consumption_bytes", "INTEGER", true, 0, null, 1));
        _columnsGlobalThroughput.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsGlobalThroughput.put("mobility", new androidx.room.util.TableInfo.Column("mobility", "TEXT", true, 0, null, 1));
        _columnsGlobalThroughput.put("session_stats", new androidx.room.util.TableInfo.Column("session_stats", "TEXT", false, 0, null, 1));
        _columnsGlobalThroughput.put("wifi_available", new androidx.room.util.TableInfo.Column("wifi_available", "INTEGER", true, 0, null, 1));
        _columnsGlobalThroughput.put("cell_available", new androidx.room.util.TableInfo.Column("cell_available", "INTEGER", true, 0, null, 1));
        _columnsGlobalThroughput.put("_id", new androidx.room.util.TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsGlobalThroughput.put("date", new androidx.room.util.TableInfo.Column("date", "TEXT", false, 0, null, 1));
        _columnsGlobalThroughput.put("timestamp", new androidx.room.util.TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsGlobalThroughput.put("creation_date", new androidx.room.util.TableInfo.Column("creation_date", "TEXT", false, 0, null, 1));
        _columnsGlobalThroughput.put("update_date", new androidx.room.util.TableInfo.Column("update_date", "TEXT", false, 0, null, 1));
        _columnsGlobalThroughput.put("creation_timestamp", new androidx.room.util.TableInfo.Column("creation_timestamp", "INTEGER", true, 0, null, 1));
        _columnsGlobalThroughput.put("update_timestamp", new androidx.room.util.TableInfo.Column("update_timestamp", "INTEGER", true, 0, null, 1));
        _columnsGlobalThroughput.put("update_count", new androidx.room.util.TableInfo.Column("update_count", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysGlobalThroughput = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesGlobalThroughput = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoGlobalThroughput = new androidx.room.util.TableInfo("global_throughput", _columnsGlobalThroughput, _foreignKeysGlobalThroughput, _indicesGlobalThroughput);
        final androidx.room.util.TableInfo _existingGlobalThroughput = androidx.room.util.TableInfo.read(_db, "global_throughput");
        if (! _infoGlobalThroughput.equals(_existingGlobalThroughput)) {
          return new RoomOpenHelper.ValidationResult(false, "global_throughput(com.zalrobex.sdk.stats.repository.database.entity.GlobalThroughputStatsEntity).\n"
                  + " Expected:\n" + _infoGlobalThroughput + "\n"
                  + " Found:\n" + _existingGlobalThroughput);
        }
        // app_throughput expects 20 columns, one more than global_throughput, because app_name and
        // app_package replace the single foreground_package_name.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsAppThroughput = new HashMap<String, androidx.room.util.TableInfo.Column>(20);
        _columnsAppThroughput.put("app_name", new androidx.room.util.TableInfo.Column("app_name", "TEXT", true, 0, null, 1));
        _columnsAppThroughput.put("app_package", new androidx.room.util.TableInfo.Column("app_package", "TEXT", true, 0, null, 1));
        _columnsAppThroughput.put("throughput", new androidx.room.util.TableInfo.Column("throughput", "TEXT", false, 0, null, 1));
        _columnsAppThroughput.put("connection", new androidx.room.util.TableInfo.Column("connection", "TEXT", true, 0, null, 1));
        _columnsAppThroughput.put("coverage", new androidx.room.util.TableInfo.Column("coverage", "TEXT", true, 0, null, 1));
        _columnsAppThroughput.put("duration_millis", new androidx.room.util.TableInfo.Column("duration_millis", "INTEGER", true, 0, null, 1));
        _columnsAppThroughput.put("consumption_bytes", new androidx.room.util.TableInfo.Column("consumption_bytes", "INTEGER", true, 0, null, 1));
        _columnsAppThroughput.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsAppThroughput.put("mobility", new androidx.room.util.TableInfo.Column("mobility", "TEXT", true, 0, null, 1));
        _columnsAppThroughput.put("session_stats", new androidx.room.util.TableInfo.Column("session_stats", "TEXT", false, 0, null, 1));
        _columnsAppThroughput.put("wifi_available", new androidx.room.util.TableInfo.Column("wifi_available", "INTEGER", true, 0, null, 1));
        _columnsAppThroughput.put("cell_available", new androidx.room.util.TableInfo.Column("cell_available", "INTEGER", true, 0, null, 1));
        _columnsAppThroughput.put("_id", new androidx.room.util.TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsAppThroughput.put("date", new androidx.room.util.TableInfo.Column("date", "TEXT", false, 0, null, 1));
        _columnsAppThroughput.put("timestamp", new androidx.room.util.TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsAppThroughput.put("creation_date", new androidx.room.util.TableInfo.Column("creation_date", "TEXT", false, 0, null, 1));
        _columnsAppThroughput.put("update_date", new androidx.room.util.TableInfo.Column("update_date", "TEXT", false, 0, null, 1));
        _columnsAppThroughput.put("creation_timestamp", new androidx.room.util.TableInfo.Column("creation_timestamp", "INTEGER", true, 0, null, 1));
        _columnsAppThroughput.put("update_timestamp", new androidx.room.util.TableInfo.Column("update_timestamp", "INTEGER", true, 0, null, 1));
        _columnsAppThroughput.put("update_count", new androidx.room.util.TableInfo.Column("update_count", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysAppThroughput = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesAppThroughput = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoAppThroughput = new androidx.room.util.TableInfo("app_throughput", _columnsAppThroughput, _foreignKeysAppThroughput, _indicesAppThroughput);
        final androidx.room.util.TableInfo _existingAppThroughput = androidx.room.util.TableInfo.read(_db, "app_throughput");
        if (! _infoAppThroughput.equals(_existingAppThroughput)) {
          return new RoomOpenHelper.ValidationResult(false, "app_throughput(com.zalrobex.sdk.stats.repository.database.entity.AppThroughputStatsEntity).\n"
                  + " Expected:\n" + _infoAppThroughput + "\n"
                  + " Found:\n" + _existingAppThroughput);
        }
        // The expected columns are identical to app_throughput's, matching the identical DDL, yet
        // the table is still read and compared on its own, so a file where only this table differs
        // fails here.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsLegacyAppThroughput = new HashMap<String, androidx.room.util.TableInfo.Column>(20);
        _columnsLegacyAppThroughput.put("app_name", new androidx.room.util.TableInfo.Column("app_name", "TEXT", true, 0, null, 1));
        _columnsLegacyAppThroughput.put("app_package", new androidx.room.util.TableInfo.Column("app_package", "TEXT", true, 0, null, 1));
        _columnsLegacyAppThroughput.put("throughput", new androidx.room.util.TableInfo.Column("throughput", "TEXT", false, 0, null, 1));
        _columnsLegacyAppThroughput.put("connection", new androidx.room.util.TableInfo.Column("connection", "TEXT", true, 0, null, 1));
        _columnsLegacyAppThroughput.put("coverage", new androidx.room.util.TableInfo.Column("coverage", "TEXT", true, 0, null, 1));
        _columnsLegacyAppThroughput.put("duration_millis", new androidx.room.util.TableInfo.Column("duration_millis", "INTEGER", true, 0, null, 1));
        _columnsLegacyAppThroughput.put("consumption_bytes", new androidx.room.util.TableInfo.Column("consumption_bytes", "INTEGER", true, 0, null, 1));
        _columnsLegacyAppThroughput.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsLegacyAppThroughput.put("mobility", new androidx.room.util.TableInfo.Column("mobility", "TEXT", true, 0, null, 1));
        _columnsLegacyAppThroughput.put("session_stats", new androidx.room.util.TableInfo.Column("session_stats", "TEXT", false, 0, null, 1));
        _columnsLegacyAppThroughput.put("wifi_available", new androidx.room.util.TableInfo.Column("wifi_available", "INTEGER", true, 0, null, 1));
        _columnsLegacyAppThroughput.put("cell_available", new androidx.room.util.TableInfo.Column("cell_available", "INTEGER", true, 0, null, 1));
        _columnsLegacyAppThroughput.put("_id", new androidx.room.util.TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsLegacyAppThroughput.put("date", new androidx.room.util.TableInfo.Column("date", "TEXT", false, 0, null, 1));
        _columnsLegacyAppThroughput.put("timestamp", new androidx.room.util.TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsLegacyAppThroughput.put("creation_date", new androidx.room.util.TableInfo.Column("creation_date", "TEXT", false, 0, null, 1));
        _columnsLegacyAppThroughput.put("update_date", new androidx.room.util.TableInfo.Column("update_date", "TEXT", false, 0, null, 1));
        _columnsLegacyAppThroughput.put("creation_timestamp", new androidx.room.util.TableInfo.Column("creation_timestamp", "INTEGER", true, 0, null, 1));
        _columnsLegacyAppThroughput.put("update_timestamp", new androidx.room.util.TableInfo.Column("update_timestamp", "INTEGER", true, 0, null, 1));
        _columnsLegacyAppThroughput.put("update_count", new androidx.room.util.TableInfo.Column("update_count", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysLegacyAppThroughput = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesLegacyAppThroughput = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoLegacyAppThroughput = new androidx.room.util.TableInfo("legacy_app_throughput", _columnsLegacyAppThroughput, _foreignKeysLegacyAppThroughput, _indicesLegacyAppThroughput);
        final androidx.room.util.TableInfo _existingLegacyAppThroughput = androidx.room.util.TableInfo.read(_db, "legacy_app_throughput");
        if (! _infoLegacyAppThroughput.equals(_existingLegacyAppThroughput)) {
          return new RoomOpenHelper.ValidationResult(false, "legacy_app_throughput(com.zalrobex.sdk.stats.repository.database.entity.LegacyAppThroughputStatsEntity).\n"
                  + " Expected:\n" + _infoLegacyAppThroughput + "\n"
                  + " Found:\n" + _existingLegacyAppThroughput);
        }
        // ping is the widest table at 28 columns: nine context columns, the eight shared ones,
        // four packet columns, four latency and three jitter values.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsPing = new HashMap<String, androidx.room.util.TableInfo.Column>(28);
        _columnsPing.put("url", new androidx.room.util.TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsPing.put("ip", new androidx.room.util.TableInfo.Column("ip", "TEXT", true, 0, null, 1));
        _columnsPing.put("interval", new androidx.room.util.TableInfo.Column("interval", "INTEGER", true, 0, null, 1));
        _columnsPing.put("count", new androidx.room.util.TableInfo.Column("count", "INTEGER", true, 0, null, 1));
        _columnsPing.put("connection", new androidx.room.util.TableInfo.Column("connection", "TEXT", true, 0, null, 1));
        _columnsPing.put("coverage", new androidx.room.util.TableInfo.Column("coverage", "TEXT", true, 0, null, 1));
        _columnsPing.put("screen", new androidx.room.util.TableInfo.Column("screen", "TEXT", true, 0, null, 1));
        _columnsPing.put("call_status", new androidx.room.util.TableInfo.Column("call_status", "TEXT", true, 0, null, 1));
        _columnsPing.put("mobility", new androidx.room.util.TableInfo.Column("mobility", "TEXT", true, 0, null, 1));
        _columnsPing.put("_id", new androidx.room.util.TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsPing.put("date", new androidx.room.util.TableInfo.Column("date", "TEXT", false, 0, null, 1));
        _columnsPing.put("timestamp", new androidx.room.util.TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsPing.put("creation_date", new androidx.room.util.TableInfo.Column("creation_date", "TEXT", false, 0, null, 1));
        _columnsPing.put("update_date", new androidx.room.util.TableInfo.Column("update_date", "TEXT", false, 0, null, 1));
        _columnsPing.put("creation_timestamp", new androidx.room.util.TableInfo.Column("creation_timestamp", "INTEGER", true, 0, null, 1));
        _columnsPing.put("update_timestamp", new androidx.room.util.TableInfo.Column("update_timestamp", "INTEGER", true, 0, null, 1));
        _columnsPing.put("update_count", new androidx.room.util.TableInfo.Column("update_count", "INTEGER", true, 0, null, 1));
        _columnsPing.put("packet_transmitted", new androidx.room.util.TableInfo.Column("packet_transmitted", "INTEGER", true, 0, null, 1));
        _columnsPing.put("packet_received", new androidx.room.util.TableInfo.Column("packet_received", "INTEGER", true, 0, null, 1));
        // packet_loss and the latency and jitter columns are the only REAL columns in the schema;
        // their type must read back as REAL for this table to validate.
        _columnsPing.put("packet_loss", new androidx.room.util.TableInfo.Column("packet_loss", "REAL", true, 0, null, 1));
        _columnsPing.put("packet_time", new androidx.room.util.TableInfo.Column("packet_time", "INTEGER", true, 0, null, 1));
        _columnsPing.put("latency_min", new androidx.room.util.TableInfo.Column("latency_min", "REAL", true, 0, null, 1));
        _columnsPing.put("latency_max", new androidx.room.util.TableInfo.Column("latency_max", "REAL", true, 0, null, 1));
        _columnsPing.put("latency_avg", new androidx.room.util.TableInfo.Column("latency_avg", "REAL", true, 0, null, 1));
        _columnsPing.put("latency_mdev", new androidx.room.util.TableInfo.Column("latency_mdev", "REAL", true, 0, null, 1));
        _columnsPing.put("jitter_min", new androidx.room.util.TableInfo.Column("jitter_min", "REAL", true, 0, null, 1));
        _columnsPing.put("jitter_max", new androidx.room.util.TableInfo.Column("jitter_max", "REAL", true, 0, null, 1));
        _columnsPing.put("jitter_avg", new androidx.room.util.TableInfo.Column("jitter_avg", "REAL", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysPing = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesPing = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoPing = new androidx.room.util.TableInfo("ping", _columnsPing, _foreignKeysPing, _indicesPing);
        final androidx.room.util.TableInfo _existingPing = androidx.room.util.TableInfo.read(_db, "ping");
        if (! _infoPing.equals(_existingPing)) {
          return new RoomOpenHelper.ValidationResult(false, "ping(com.zalrobex.sdk.stats.repository.database.entity.PingStatEntity).\n"
                  + " Expected:\n" + _infoPing + "\n"
                  + " Found:\n" + _existingPing);
        }
        // call expects 15 columns; duration is INTEGER here, unlike the TEXT duration expected in
        // coverage_time.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsCall = new HashMap<String, androidx.room.util.TableInfo.Column>(15);
        _columnsCall.put("coverage", new androidx.room.util.TableInfo.Column("coverage", "TEXT", true, 0, null, 1));
        _columnsCall.put("connection", new androidx.room.util.TableInfo.Column("connection", "TEXT", true, 0, null, 1));
        _columnsCall.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsCall.put("duration", new androidx.room.util.TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        // csfb is expected as a required INTEGER, as declared in the DDL.
        _columnsCall.put("csfb", new androidx.room.util.TableInfo.Column("csfb", "INTEGER", true, 0, null, 1));
        _columnsCall.put("offhook_time", new androidx.room.util.TableInfo.Column("offhook_time", "INTEGER", true, 0, null, 1));
        _columnsCall.put("mobility", new androidx.room.util.TableInfo.Column("mobility", "TEXT", true, 0, null, 1));
        _columnsCall.put("_id", new androidx.room.util.TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsCall.put("date", new androidx.room.util.TableInfo.Column("date", "TEXT", false, 0, null, 1));
        _columnsCall.put("timestamp", new androidx.room.util.TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsCall.put("creation_date", new androidx.room.util.TableInfo.Column("creation_date", "TEXT", false, 0, null, 1));
        _columnsCall.put("update_date", new androidx.room.util.TableInfo.Column("update_date", "TEXT", false, 0, null, 1));
        _columnsCall.put("creation_timestamp", new androidx.room.util.TableInfo.Column("creation_timestamp", "INTEGER", true, 0, null, 1));
        _columnsCall.put("update_timestamp", new androidx.room.util.TableInfo.Column("update_timestamp", "INTEGER", true, 0, null, 1));
        _columnsCall.put("update_count", new androidx.room.util.TableInfo.Column("update_count", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysCall = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesCall = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoCall = new androidx.room.util.TableInfo("call", _columnsCall, _foreignKeysCall, _indicesCall);
        final androidx.room.util.TableInfo _existingCall = androidx.room.util.TableInfo.read(_db, "call");
        if (! _infoCall.equals(_existingCall)) {
          return new RoomOpenHelper.ValidationResult(false, "call(com.zalrobex.sdk.stats.repository.database.entity.CallStatEntity).\n"
                  + " Expected:\n" + _infoCall + "\n"
                  + " Found:\n" + _existingCall);
        }
        // sdk_life expects only the event column plus the eight shared ones, nine in all.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsSdkLife = new HashMap<String, androidx.room.util.TableInfo.Column>(9);
        _columnsSdkLife.put("event", new androidx.room.util.TableInfo.Column("event", "TEXT", true, 0, null, 1));
        _columnsSdkLife.put("_id", new androidx.room.util.TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsSdkLife.put("date", new androidx.room.util.TableInfo.Column("date", "TEXT", false, 0, null, 1));
        _columnsSdkLife.put("timestamp", new androidx.room.util.TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsSdkLife.put("creation_date", new androidx.room.util.TableInfo.Column("creation_date", "TEXT", false, 0, null, 1));
        _columnsSdkLife.put("update_date", new androidx.room.util.TableInfo.Column("update_date", "TEXT", false, 0, null, 1));
        _columnsSdkLife.put("creation_timestamp", new androidx.room.util.TableInfo.Column("creation_timestamp", "INTEGER", true, 0, null, 1));
        _columnsSdkLife.put("update_timestamp", new androidx.room.util.TableInfo.Column("update_timestamp", "INTEGER", true, 0, null, 1));
        _columnsSdkLife.put("update_count", new androidx.room.util.TableInfo.Column("update_count", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysSdkLife = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesSdkLife = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoSdkLife = new androidx.room.util.TableInfo("sdk_life", _columnsSdkLife, _foreignKeysSdkLife, _indicesSdkLife);
        final androidx.room.util.TableInfo _existingSdkLife = androidx.room.util.TableInfo.read(_db, "sdk_life");
        if (! _infoSdkLife.equals(_existingSdkLife)) {
          return new RoomOpenHelper.ValidationResult(false, "sdk_life(com.zalrobex.sdk.stats.repository.database.entity.SdkLifeStatEntity).\n"
                  + " Expected:\n" + _infoSdkLife + "\n"
                  + " Found:\n" + _existingSdkLife);
        }
        // network_cell expects 17 columns: nine describing the cell and its context, then the
        // eight shared ones.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsNetworkCell = new HashMap<String, androidx.room.util.TableInfo.Column>(17);
        _columnsNetworkCell.put("cellId", new androidx.room.util.TableInfo.Column("cellId", "INTEGER", true, 0, null, 1));
        _columnsNetworkCell.put("cellType", new androidx.room.util.TableInfo.Column("cellType", "TEXT", true, 0, null, 1));
        _columnsNetworkCell.put("cell", new androidx.room.util.TableInfo.Column("cell", "TEXT", true, 0, null, 1));
        _columnsNetworkCell.put("network", new androidx.room.util.TableInfo.Column("network", "TEXT", true, 0, null, 1));
        _columnsNetworkCell.put("connection", new androidx.room.util.TableInfo.Column("connection", "TEXT", true, 0, null, 1));
        // location and hint are the two nullable payload columns in this table, so their notNull
        // flags are false.
        _columnsNetworkCell.put("location", new androidx.room.util.TableInfo.Column("location", "TEXT", false, 0, null, 1));
        _columnsNetworkCell.put("duration", new androidx.room.util.TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsNetworkCell.put("call_status", new androidx.room.util.TableInfo.Column("call_status", "TEXT", true, 0, null, 1));
        _columnsNetworkCell.put("hint", new androidx.room.util.TableInfo.Column("hint", "TEXT", false, 0, null, 1));
        _columnsNetworkCell.put("_id", new androidx.room.util.TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsNetworkCell.put("date", new androidx.room.util.TableInfo.Column("date", "TEXT", false, 0, null, 1));
        _columnsNetworkCell.put("timestamp", new androidx.room.util.TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsNetworkCell.put("creation_date", new androidx.room.util.TableInfo.Column("creation_date", "TEXT", false, 0, null, 1));
        _columnsNetworkCell.put("update_date", new androidx.room.util.TableInfo.Column("update_date", "TEXT", false, 0, null, 1));
        _columnsNetworkCell.put("creation_timestamp", new androidx.room.util.TableInfo.Column("creation_timestamp", "INTEGER", true, 0, null, 1));
        _columnsNetworkCell.put("update_timestamp", new androidx.room.util.TableInfo.Column("update_timestamp", "INTEGER", true, 0, null, 1));
        _columnsNetworkCell.put("update_count", new androidx.room.util.TableInfo.Column("update_count", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysNetworkCell = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesNetworkCell = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoNetworkCell = new androidx.room.util.TableInfo("network_cell", _columnsNetworkCell, _foreignKeysNetworkCell, _indicesNetworkCell);
        final androidx.room.util.TableInfo _existingNetworkCell = androidx.room.util.TableInfo.read(_db, "network_cell");
        if (! _infoNetworkCell.equals(_existingNetworkCell)) {
          return new RoomOpenHelper.ValidationResult(false, "network_cell(com.zalrobex.sdk.stats.repository.database.entity.NetworkCellStatsEntity).\n"
                  + " Expected:\n" + _infoNetworkCell + "\n"
                  + " Found:\n" + _existingNetworkCell);
        }
        // cell_data expects the same 17 columns as network_cell, but the table is read and checked
        // separately, so a file in which only one of the two differs fails on that one.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsCellData = new HashMap<String, androidx.room.util.TableInfo.Column>(17);
        _columnsCellData.put("cellId", new androidx.room.util.TableInfo.Column("cellId", "INTEGER", true, 0, null, 1));
        _columnsCellData.put("cellType", new androidx.room.util.TableInfo.Column("cellType", "TEXT", true, 0, null, 1));
        _columnsCellData.put("cell", new androidx.room.util.TableInfo.Column("cell", "TEXT", true, 0, null, 1));
        _columnsCellData.put("network", new androidx.room.util.TableInfo.Column("network", "TEXT", true, 0, null, 1));
        _columnsCellData.put("connection", new androidx.room.util.TableInfo.Column("connection", "TEXT", true, 0, null, 1));
        _columnsCellData.put("location", new androidx.room.util.TableInfo.Column("location", "TEXT", false, 0, null, 1));
        _columnsCellData.put("duration", new androidx.room.util.TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsCellData.put("call_status", new androidx.room.util.TableInfo.Column("call_status", "TEXT", true, 0, null, 1));
        _columnsCellData.put("hint", new androidx.room.util.TableInfo.Column("hint", "TEXT", false, 0, null, 1));
        _columnsCellData.put("_id", new androidx.room.util.TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsCellData.put("date", new androidx.room.util.TableInfo.Column("date", "TEXT", false, 0, null, 1));
        _columnsCellData.put("timestamp", new androidx.room.util.TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsCellData.put("creation_date", new androidx.room.util.TableInfo.Column("creation_date", "TEXT", false, 0, null, 1));
        _columnsCellData.put("update_date", new androidx.room.util.TableInfo.Column("update_date", "TEXT", false, 0, null, 1));
        _columnsCellData.put("creation_timestamp", new androidx.room.util.TableInfo.Column("creation_timestamp", "INTEGER", true, 0, null, 1));
        _columnsCellData.put("update_timestamp", new androidx.room.util.TableInfo.Column("update_timestamp", "INTEGER", true, 0, null, 1));
        _columnsCellData.put("update_count", new androidx.room.util.TableInfo.Column("update_count", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysCellData = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesCellData = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoCellData = new androidx.room.util.TableInfo("cell_data", _columnsCellData, _foreignKeysCellData, _indicesCellData);
        final androidx.room.util.TableInfo _existingCellData = androidx.room.util.TableInfo.read(_db, "cell_data");
        if (! _infoCellData.equals(_existingCellData)) {
          return new RoomOpenHelper.ValidationResult(false, "cell_data(com.zalrobex.sdk.stats.repository.database.entity.CellDataStatsEntity).\n"
                  + " Expected:\n" + _infoCellData + "\n"
                  + " Found:\n" + _existingCellData);
        }
        // indoor expects 16 columns: eight context columns, of which only location may be NULL,
        // plus the eight shared ones.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsIndoor = new HashMap<String, androidx.room.util.TableInfo.Column>(16);
        _columnsIndoor.put("connection", new androidx.room.util.TableInfo.Column("connection", "TEXT", true, 0, null, 1));
        _columnsIndoor.put("coverage", new androidx.room.util.TableInfo.Column("coverage", "TEXT", true, 0, null, 1));
        _columnsIndoor.put("screen", new androidx.room.util.TableInfo.Column("screen", "TEXT", true, 0, null, 1));
        _columnsIndoor.put("mobility", new androidx.room.util.TableInfo.Column("mobility", "TEXT", true, 0, null, 1));
        _columnsIndoor.put("location", new androidx.room.util.TableInfo.Column("location", "TEXT", false, 0, null, 1));
        _columnsIndoor.put("wifi_available", new androidx.room.util.TableInfo.Column("wifi_available", "INTEGER", true, 0, null, 1));
        _columnsIndoor.put("cell_available", new androidx.room.util.TableInfo.Column("cell_available", "INTEGER", true, 0, null, 1));
        _columnsIndoor.put("ringer_mode", new androidx.room.util.TableInfo.Column("ringer_mode", "TEXT", true, 0, null, 1));
        _columnsIndoor.put("_id", new androidx.room.util.TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsIndoor.put("date", new androidx.room.util.TableInfo.Column("date", "TEXT", false, 0, null, 1));
        _columnsIndoor.put("timestamp", new androidx.room.util.TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsIndoor.put("creation_date", new androidx.room.util.TableInfo.Column("creation_date", "TEXT", false, 0, null, 1));
        _columnsIndoor.put("update_date", new androidx.room.util.TableInfo.Column("update_date", "TEXT", false, 0, null, 1));
        _columnsIndoor.put("creation_timestamp", new androidx.room.util.TableInfo.Column("creation_timestamp", "INTEGER", true, 0, null, 1));
        _columnsIndoor.put("update_timestamp", new androidx.room.util.TableInfo.Column("update_timestamp", "INTEGER", true, 0, null, 1));
        _columnsIndoor.put("update_count", new androidx.room.util.TableInfo.Column("update_count", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysIndoor = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesIndoor = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoIndoor = new androidx.room.util.TableInfo("indoor", _columnsIndoor, _foreignKeysIndoor, _indicesIndoor);
        final androidx.room.util.TableInfo _existingIndoor = androidx.room.util.TableInfo.read(_db, "indoor");
        if (! _infoIndoor.equals(_existingIndoor)) {
          return new RoomOpenHelper.ValidationResult(false, "indoor(com.zalrobex.sdk.stats.repository.database.entity.IndoorStatEntity).\n"
                  + " Expected:\n" + _infoIndoor + "\n"
                  + " Found:\n" + _existingIndoor);
        }
        // network_devices expects 13 columns: five describing the network and its location, plus
        // the eight shared ones.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsNetworkDevices = new HashMap<String, androidx.room.util.TableInfo.Column>(13);
        _columnsNetworkDevices.put("ssid", new androidx.room.util.TableInfo.Column("ssid", "TEXT", true, 0, null, 1));
        _columnsNetworkDevices.put("bssid", new androidx.room.util.TableInfo.Column("bssid", "TEXT", true, 0, null, 1));
        _columnsNetworkDevices.put("ip", new androidx.room.util.TableInfo.Column("ip", "TEXT", true, 0, null, 1));
        _columnsNetworkDevices.put("connected_devices_count", new androidx.room.util.TableInfo.Column("connected_devices_count", "INTEGER", true, 0, null, 1));
        _columnsNetworkDevices.put("location", new androidx.room.util.TableInfo.Column("location", "TEXT", false, 0, null, 1));
        _columnsNetworkDevices.put("_id", new androidx.room.util.TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsNetworkDevices.put("date", new androidx.room.util.TableInfo.Column("date", "TEXT", false, 0, null, 1));
        _columnsNetworkDevices.put("timestamp", new androidx.room.util.TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsNetworkDevices.put("creation_date", new androidx.room.util.TableInfo.Column("creation_date", "TEXT", false, 0, null, 1));
        _columnsNetworkDevices.put("update_date", new androidx.room.util.TableInfo.Column("update_date", "TEXT", false, 0, null, 1));
        _columnsNetworkDevices.put("creation_timestamp", new androidx.room.util.TableInfo.Column("creation_timestamp", "INTEGER", true, 0, null, 1));
        _columnsNetworkDevices.put("update_timestamp", new androidx.room.util.TableInfo.Column("update_timestamp", "INTEGER", true, 0, null, 1));
        _columnsNetworkDevices.put("update_count", new androidx.room.util.TableInfo.Column("update_count", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysNetworkDevices = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesNetworkDevices = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoNetworkDevices = new androidx.room.util.TableInfo("network_devices", _columnsNetworkDevices, _foreignKeysNetworkDevices, _indicesNetworkDevices);
        final androidx.room.util.TableInfo _existingNetworkDevices = androidx.room.util.TableInfo.read(_db, "network_devices");
        if (! _infoNetworkDevices.equals(_existingNetworkDevices)) {
          return new RoomOpenHelper.ValidationResult(false, "network_devices(com.zalrobex.sdk.stats.repository.database.entity.NetworkDevicesStatsEntity).\n"
                  + " Expected:\n" + _infoNetworkDevices + "\n"
                  + " Found:\n" + _existingNetworkDevices);
        }
        // location_cell expects 15 columns; seven context columns plus the eight shared ones.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsLocationCell = new HashMap<String, androidx.room.util.TableInfo.Column>(15);
        // location is expected NOT NULL here, the one table where it is required.
        _columnsLocationCell.put("location", new androidx.room.util.TableInfo.Column("location", "TEXT", true, 0, null, 1));
        // cell is the optional column in this table, so its notNull flag is false.
        _columnsLocationCell.put("cell", new androidx.room.util.TableInfo.Column("cell", "TEXT", false, 0, null, 1));
        _columnsLocationCell.put("screen", new androidx.room.util.TableInfo.Column("screen", "TEXT", true, 0, null, 1));
        _columnsLocationCell.put("mobility", new androidx.room.util.TableInfo.Column("mobility", "TEXT", true, 0, null, 1));
        _columnsLocationCell.put("call", new androidx.room.util.TableInfo.Column("call", "TEXT", true, 0, null, 1));
        _columnsLocationCell.put("service_state", new androidx.room.util.TableInfo.Column("service_state", "TEXT", true, 0, null, 1));
        _columnsLocationCell.put("sim_connection", new androidx.room.util.TableInfo.Column("sim_connection", "TEXT", true, 0, null, 1));
        _columnsLocationCell.put("_id", new androidx.room.util.TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsLocationCell.put("date", new androidx.room.util.TableInfo.Column("date", "TEXT", false, 0, null, 1));
        _columnsLocationCell.put("timestamp", new androidx.room.util.TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsLocationCell.put("creation_date", new androidx.room.util.TableInfo.Column("creation_date", "TEXT", false, 0, null, 1));
        _columnsLocationCell.put("update_date", new androidx.room.util.TableInfo.Column("update_date", "TEXT", false, 0, null, 1));
        _columnsLocationCell.put("creation_timestamp", new androidx.room.util.TableInfo.Column("creation_timestamp", "INTEGER", true, 0, null, 1));
        _columnsLocationCell.put("update_timestamp", new androidx.room.util.TableInfo.Column("update_timestamp", "INTEGER", true, 0, null, 1));
        _columnsLocationCell.put("update_count", new androidx.room.util.TableInfo.Column("update_count", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysLocationCell = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesLocationCell = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoLocationCell = new androidx.room.util.TableInfo("location_cell", _columnsLocationCell, _foreignKeysLocationCell, _indicesLocationCell);
        final androidx.room.util.TableInfo _existingLocationCell = androidx.room.util.TableInfo.read(_db, "location_cell");
        if (! _infoLocationCell.equals(_existingLocationCell)) {
          return new RoomOpenHelper.ValidationResult(false, "location_cell(com.zalrobex.sdk.stats.repository.database.entity.LocationCellStatsEntity).\n"
                  + " Expected:\n" + _infoLocationCell + "\n"
                  + " Found:\n" + _existingLocationCell);
        }
        // Reached only when all twelve tables matched; a valid result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f4690c21c8f61d65ab76e500afd4c392", "1b068450d67c8f07dea32d14d82ede9b");
    // Only the context, database name and this callback are copied into the SQLite configuration;
    // every other connection setting comes from the factory. With the framework helper a null name
    // opens an in-memory database.
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, so the concrete helper type is chosen
    // outside this class; this method only supplies the callback.
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the tables whose writes should notify observers of this database.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views; shadow tables
    // would map an FTS table to its content table, and view tables would map a view to the tables
    // it reads.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These twelve names must match the created tables exactly; a table created above but left out
    // here would still accept writes but would never trigger observer refreshes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "coverage_time","global_throughput","app_throughput","legacy_app_throughput","ping","call","sdk_life","network_cell","cell_data","indoor","network_devices","location_cell");
  }

  // Deletes every row from every table but keeps the schema, then shrinks the file.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed when the
    // database was built, since deleting everything and vacuuming can block for a long time.
    super.assertNotMainThread();
    // Getting the writable database opens the file if it is not open yet, which runs creation or
    // migration first.
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All twelve DELETEs run in one transaction, so either every table is emptied or, if one
      // statement throws, none are.
      super.beginTransaction();
      // DELETE keeps the table and its AUTOINCREMENT counter, so the next row inserted receives an
      // _id above the largest ever used rather than starting again at 1.
      _db.execSQL("DELETE FROM `coverage_time`");
      _db.execSQL("DELETE FROM `global_throughput`");
      _db.execSQL("DELETE FROM `app_throughput`");
      _db.execSQL("DELETE FROM `legacy_app_throughput`");
      _db.execSQL("DELETE FROM `ping`");
      _db.execSQL("DELETE FROM `call`");
      _db.execSQL("DELETE FROM `sdk_life`");
      _db.execSQL("DELETE FROM `network_cell`");
      _db.execSQL("DELETE FROM `cell_data`");
      _db.execSQL("DELETE FROM `indoor`");
      _db.execSQL("DELETE FROM `network_devices`");
      _db.execSQL("DELETE FROM `location_cell`");
      // Success is marked only after the last DELETE; an exception earlier leaves the transaction
      // unmarked and endTransaction then rolls it back.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletions succeeded, closing the transaction opened above.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint so the deletions reach the main file; the
      // returned cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when this call was nested in
      // an outer transaction that is still open; otherwise it rebuilds the file and releases the
      // freed pages.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked locking: the unlocked read serves every call after the first, and the lock only
  // guards creation. If two threads arrive while the field is null, the first builds
  // CoverageTimeDao_Impl inside the lock and the second, entering after it, sees the field set and
  // returns that same instance, so at most one exists per database.
  @Override
  public CoverageTimeDao getCoverageTimeDao() {
    if (_coverageTimeDao != null) {
      return _coverageTimeDao;
    } else {
      // Locks on this database object, the monitor shared by every DAO getter, so first-time
      // creation of different DAOs is serialised as well.
      synchronized(this) {
        // Checking again under the lock is what prevents a second instance when another thread
        // created the DAO between the first check and acquiring the lock.
        if(_coverageTimeDao == null) {
          _coverageTimeDao = new CoverageTimeDao_Impl(this);
        }
        return _coverageTimeDao;
      }
    }
  }

  // Same lazy single-instance pattern as getCoverageTimeDao, for GlobalThroughputDao; once
  // created, the same object is returned for the life of this database instance.
  @Override
  public GlobalThroughputDao getGlobalThroughputDao() {
    if (_globalThroughputDao != null) {
      return _globalThroughputDao;
    } else {
      synchronized(this) {
        if(_globalThroughputDao == null) {
          _globalThroughputDao = new GlobalThroughputDao_Impl(this);
        }
        return _globalThroughputDao;
      }
    }
  }

  // AppThroughputDao follows the same pattern: unlocked fast path, then creation under the shared
  // lock with a second null check.
  @Override
  public AppThroughputDao getAppThroughputDao() {
    if (_appThroughputDao != null) {
      return _appThroughputDao;
    } else {
      synchronized(this) {
        if(_appThroughputDao == null) {
          _appThroughputDao = new AppThroughputDao_Impl(this);
        }
        return _appThroughputDao;
      }
    }
  }

  // LegacyAppThroughputDao has its own field and lock-protected creation, so it is a separate
  // object from the AppThroughputDao even though their tables share a layout.
  @Override
  public LegacyAppThroughputDao getLegacyAppThroughputDao() {
    if (_legacyAppThroughputDao != null) {
      return _legacyAppThroughputDao;
    } else {
      synchronized(this) {
        if(_legacyAppThroughputDao == null) {
          _legacyAppThroughputDao = new LegacyAppThroughputDao_Impl(this);
        }
        return _legacyAppThroughputDao;
      }
    }
  }

  // PingDao is created on first request and cached in its volatile field; later callers on any
  // thread get that instance without locking.
  @Override
  public PingDao getPingDao() {
    if (_pingDao != null) {
      return _pingDao;
    } else {
      synchronized(this) {
        if(_pingDao == null) {
          _pingDao = new PingDao_Impl(this);
        }
        return _pingDao;
      }
    }
  }

  // CallDao uses the same check, lock, check sequence; removing the inner check would allow two
  // instances under contention.
  @Override
  public CallDao getCallDao() {
    if (_callDao != null) {
      return _callDao;
    } else {
      synchronized(this) {
        if(_callDao == null) {
          _callDao = new CallDao_Impl(this);
        }
        return _callDao;
      }
    }
  }

  // SdkLifeDao is built once, lazily, with this database passed to its constructor.
  @Override
  public SdkLifeDao getSdkLifeDao() {
    if (_sdkLifeDao != null) {
      return _sdkLifeDao;
    } else {
      synchronized(this) {
        if(_sdkLifeDao == null) {
          _sdkLifeDao = new SdkLifeDao_Impl(this);
        }
        return _sdkLifeDao;
      }
    }
  }

  // NetworkCellDao follows the same pattern and is independent of the CellDataDao below despite
  // the identical table layouts.
  @Override
  public NetworkCellDao getNetworkCellDao() {
    if (_networkCellDao != null) {
      return _networkCellDao;
    } else {
      synchronized(this) {
        if(_networkCellDao == null) {
          _networkCellDao = new NetworkCellDao_Impl(this);
        }
        return _networkCellDao;
      }
    }
  }

  // CellDataDao is created on first use under the shared lock and reused afterwards.
  @Override
  public CellDataDao getCellDataDao() {
    if (_cellDataDao != null) {
      return _cellDataDao;
    } else {
      synchronized(this) {
        if(_cellDataDao == null) {
          _cellDataDao = new CellDataDao_Impl(this);
        }
        return _cellDataDao;
      }
    }
  }

  // IndoorDao uses the same lazy creation; a caller that never asks for it never causes it to be
  // built.
  @Override
  public IndoorDao getIndoorDao() {
    if (_indoorDao != null) {
      return _indoorDao;
    } else {
      synchronized(this) {
        if(_indoorDao == null) {
          _indoorDao = new IndoorDao_Impl(this);
        }
        return _indoorDao;
      }
    }
  }

  // NetworkDevicesDao follows the identical check, lock, check sequence as every other getter
  // here.
  @Override
  public NetworkDevicesDao getNetworkDevicesDao() {
    if (_networkDevicesDao != null) {
      return _networkDevicesDao;
    } else {
      synchronized(this) {
        if(_networkDevicesDao == null) {
          _networkDevicesDao = new NetworkDevicesDao_Impl(this);
        }
        return _networkDevicesDao;
      }
    }
  }

  // LocationCellDao is the last of the twelve accessors and mirrors the others: a volatile read
  // first, creation under the lock only while the field is still null.
  @Override
  public LocationCellDao getLocationCellDao() {
    if (_locationCellDao != null) {
      return _locationCellDao;
    } else {
      synchronized(this) {
        if(_locationCellDao == null) {
          _locationCellDao = new LocationCellDao_Impl(this);
        }
        return _locationCellDao;
      }
    }
  }
}
