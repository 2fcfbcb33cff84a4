package com.zalrobex.phonestats.repository.database.room;

import androidx.room.l_2;
import androidx.room.t.g_2;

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
 * Room database with eleven tables and one lazily built DAO per table. The same table names appear
 * in the tracker list, the deletes, the creates, the drops and the validation. Renaming or adding
 * a table means changing all five.
 */
public final class AppRoomDatabase_Impl extends AppRoomDatabase {
  /**
   * Each DAO field is volatile so that a thread taking the unlocked fast path sees an instance
   * another thread finished constructing inside the lock.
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

  @Override
  protected androidx.room.g_2 createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // This name list must match the tables made in createAllTables. A table created there but
    // missing here is not handed to this tracker.
    return new androidx.room.g_2(this, _shadowTablesMap, _viewTables, "app_mode","app_data","tile","free_app","periodicity","data_limit","reset","free_call_contact","free_sms_contact","alert_limit","call_data");
  }

  /**
   * Empties every table but keeps the tables themselves. DELETE does not reset AUTOINCREMENT
   * counters. If `tile` last handed out _id 57, the next insert after clearing gets 58, not 1.
   */
  @Override
  public void clearAllTables() {
    // This check comes before the helper is opened or a transaction begun, so a call rejected here
    // leaves every table as it was.
    super.assertNotMainThread();
    final b.n.a.b_2 _db = super.getOpenHelper().b();
    try {
      // All eleven deletes share one transaction, so if any statement throws, none of the
      // deletions are committed.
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
      // Reached only when every delete succeeded. Without this call, endTransaction discards all
      // of them.
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs on success and on failure alike, so the checkpoint and the VACUUM
      // attempt also follow a clear that threw.
      super.endTransaction();
      _db.Q("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. When this clear runs within an outer
      // transaction that is still open, the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected b.n.a.c_2 createOpenHelper(androidx.room.a config) {
    // The first string literal after the callback must equal the identity_hash value inserted into
    // room_master_table in createAllTables. Keep the two identical whenever either changes.
    final l_2 _openCallback = new l_2(config, new l_2.a(3) {
      @Override
      public void createAllTables(b.n.a.b_2 _db) {
        // IF NOT EXISTS makes each create a no-op for a table already present, even one with a
        // different shape. Such a mismatch only shows up in onValidateSchema. Every column is NOT
        // NULL, so an insert that leaves any column null fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_mode` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `sync` INTEGER NOT NULL, `type` INTEGER NOT NULL)");
        // app_data has twenty-two columns. The map for it in onValidateSchema is sized 22 and must
        // list every column added here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_data` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `app_name` TEXT NOT NULL, `package_name` TEXT NOT NULL, `mobile_in_2g` INTEGER NOT NULL, `mobile_out_2g` INTEGER NOT NULL, `mobile_in_3g` INTEGER NOT NULL, `mobile_out_3g` INTEGER NOT NULL, `mobile_in_4g` INTEGER NOT NULL, `mobile_out_4g` INTEGER NOT NULL, `roaming_in_2g` INTEGER NOT NULL, `roaming_out_2g` INTEGER NOT NULL, `roaming_in_3g` INTEGER NOT NULL, `roaming_out_3g` INTEGER NOT NULL, `roaming_in_4g` INTEGER NOT NULL, `roaming_out_4g` INTEGER NOT NULL, `wifi_in` INTEGER NOT NULL, `wifi_out` INTEGER NOT NULL, `launches` INTEGER NOT NULL, `time_usage` INTEGER NOT NULL, `usage_stats` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tile` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `type` INTEGER NOT NULL, `extra_param` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `free_app` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` INTEGER NOT NULL, `name` TEXT NOT NULL, `package` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `periodicity` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `start_date` INTEGER NOT NULL, `sync` INTEGER NOT NULL, `data_type` INTEGER NOT NULL, `type` INTEGER NOT NULL, `custom_days` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `data_limit` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `sync` INTEGER NOT NULL, `data_filter_type` INTEGER NOT NULL, `value` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `reset` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `date` INTEGER NOT NULL, `data_type` INTEGER NOT NULL, `sync` INTEGER NOT NULL)");
        // Nothing makes phone unique, so the same number can be stored more than once in
        // free_call_contact, and likewise in free_sms_contact.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `free_call_contact` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phone` TEXT NOT NULL, `name` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `free_sms_contact` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phone` TEXT NOT NULL, `name` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `alert_limit` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `sync` INTEGER NOT NULL, `data_filter_type` INTEGER NOT NULL, `value` INTEGER NOT NULL, `notified` INTEGER NOT NULL, `enabled` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `call_data` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `update_date` INTEGER NOT NULL, `type` INTEGER NOT NULL, `name` TEXT NOT NULL, `number` TEXT NOT NULL, `duration` INTEGER NOT NULL)");
        // room_master_table is not in the tracker list, and this class never clears or drops it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed key 42 keeps a single row. Running it again overwrites
        // that row instead of failing on a duplicate key.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd259f9f97d14e7475fa35907a2940fa8')");
      }

      // Drops the eleven data tables, then notifies each callback. room_master_table stays in
      // place. If createAllTables runs again, its OR REPLACE insert overwrites that table's row.
      @Override
      public void dropAllTables(b.n.a.b_2 _db) {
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
        // A null mCallbacks skips notification entirely. The loop reads the list size once, before
        // the first call.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Only forwards to the callbacks. The tables themselves come from createAllTables.
      @Override
      protected void onCreate(b.n.a.b_2 _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // mDatabase is set before the tracker is initialised and before any callback runs, so both
      // already see the open database.
      @Override
      public void onOpen(b.n.a.b_2 _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(b.n.a.b_2 _db) {
        androidx.room.t.c_2.a(_db);
      }

      @Override
      public void onPostMigrate(b.n.a.b_2 _db) {
      }

      // Checks the tables in a fixed order and returns at the first mismatch. A failure therefore
      // reports only the first differing table, naming its entity class with the expected and
      // found descriptions. (true, null) comes back only after all eleven match.
      @Override
      protected l_2.b_2 onValidateSchema(b.n.a.b_2 _db) {
        // Each map is sized to its table's column count, for example 5 here and 22 for app_data.
        final HashMap<String, g_2.a> _columnsAppMode = new HashMap<String, g_2.a>(5);
        _columnsAppMode.put("_id", new g_2.a("_id", "INTEGER", true, 1, null, 1));
        _columnsAppMode.put("created_at", new g_2.a("created_at", "INTEGER", true, 0, null, 1));
        _columnsAppMode.put("updated_at", new g_2.a("updated_at", "INTEGER", true, 0, null, 1));
        _columnsAppMode.put("sync", new g_2.a("sync", "INTEGER", true, 0, null, 1));
        _columnsAppMode.put("type", new g_2.a("type", "INTEGER", true, 0, null, 1));
        // Every foreign key and index set is empty, matching CREATE statements that declare
        // neither. If a CREATE statement gains one, the matching set here has to change with it.
        final HashSet<g_2.b_2> _foreignKeysAppMode = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesAppMode = new HashSet<g_2.d_2>(0);
        final g_2 _infoAppMode = new g_2("app_mode", _columnsAppMode, _foreignKeysAppMode, _indicesAppMode);
        final g_2 _existingAppMode = g_2.a(_db, "app_mode");
        // The description built from the puts above is compared with the one obtained from _db
        // under the same table name. Any CREATE change must be mirrored in these puts.
        if (! _infoAppMode.equals(_existingAppMode)) {
          return new l_2.b_2(false, "app_mode(com.zalrobex.phonestats.repository.database.room.entity.AppModeEntity).\n"
                  + " Expected:\n" + _infoAppMode + "\n"
                  + " Found:\n" + _existingAppMode);
        }
        final HashMap<String, g_2.a> _columnsAppData = new HashMap<String, g_2.a>(22);
        _columnsAppData.put("_id", new g_2.a("_id", "INTEGER", true, 1, null, 1));
        _columnsAppData.put("timestamp", new g_2.a("timestamp", "INTEGER", true, 0, null, 1));
        _columnsAppData.put("uid", new g_2.a("uid", "INTEGER", true, 0, null, 1));
        _columnsAppData.put("app_name", new g_2.a("app_name", "TEXT", true, 0, null, 1));
        _columnsAppData.put("package_name", new g_2.a("package_name", "TEXT", true, 0, null, 1));
        _columnsAppData.put("mobile_in_2g", new g_2.a("mobile_in_2g", "INTEGER", true, 0, null, 1));
        _columnsAppData.put("mobile_out_2g", new g_2.a("mobile_out_2g", "INTEGER", true, 0, null, 1));
        _columnsAppData.put("mobile_in_3g", new g_2.a("mobile_in_3g", "INTEGER", true, 0, null, 1));
        _columnsAppData.put("mobile_out_3g", new g_2.a("mobile_out_3g", "INTEGER", true, 0, null, 1));
        _columnsAppData.put("mobile_in_4g", new g_2.a("mobile_in_4g", "INTEGER", true, 0, null, 1));
        _columnsAppData.put("mobile_out_4g", new g_2.a("mobile_out_4g", "INTEGER", true, 0, null, 1));
        _columnsAppData.put("roaming_in_2g", new g_2.a("roaming_in_2g", "INTEGER", true, 0, null, 1));
        _columnsAppData.put("roaming_out_2g", new g_2.a("roaming_out_2g", "INTEGER", true, 0, null, 1));
        _columnsAppData.put("roaming_in_3g", new g_2.a("roaming_in_3g", "INTEGER", true, 0, null, 1));
        _columnsAppData.put("roaming_out_3g", new g_2.a("roaming_out_3g", "INTEGER", true, 0, null, 1));
        _columnsAppData.put("roaming_in_4g", new g_2.a("roaming_in_4g", "INTEGER", true, 0, null, 1));
        _columnsAppData.put("roaming_out_4g", new g_2.a("roaming_out_4g", "INTEGER", true, 0, null, 1));
        _columnsAppData.put("wifi_in", new g_2.a("wifi_in", "INTEGER", true, 0, null, 1));
        _columnsAppData.put("wifi_out", new g_2.a("wifi_out", "INTEGER", true, 0, null, 1));
        _columnsAppData.put("launches", new g_2.a("launches", "INTEGER", true, 0, null, 1));
        _columnsAppData.put("time_usage", new g_2.a("time_usage", "INTEGER", true, 0, null, 1));
        _columnsAppData.put("usage_stats", new g_2.a("usage_stats", "INTEGER", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysAppData = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesAppData = new HashSet<g_2.d_2>(0);
        final g_2 _infoAppData = new g_2("app_data", _columnsAppData, _foreignKeysAppData, _indicesAppData);
        final g_2 _existingAppData = g_2.a(_db, "app_data");
        if (! _infoAppData.equals(_existingAppData)) {
          return new l_2.b_2(false, "app_data(com.zalrobex.phonestats.repository.database.room.entity.AppDataEntity).\n"
                  + " Expected:\n" + _infoAppData + "\n"
                  + " Found:\n" + _existingAppData);
        }
        final HashMap<String, g_2.a> _columnsTile = new HashMap<String, g_2.a>(5);
        _columnsTile.put("_id", new g_2.a("_id", "INTEGER", true, 1, null, 1));
        _columnsTile.put("created_at", new g_2.a("created_at", "INTEGER", true, 0, null, 1));
        _columnsTile.put("updated_at", new g_2.a("updated_at", "INTEGER", true, 0, null, 1));
        _columnsTile.put("type", new g_2.a("type", "INTEGER", true, 0, null, 1));
        _columnsTile.put("extra_param", new g_2.a("extra_param", "TEXT", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysTile = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesTile = new HashSet<g_2.d_2>(0);
        final g_2 _infoTile = new g_2("tile", _columnsTile, _foreignKeysTile, _indicesTile);
        final g_2 _existingTile = g_2.a(_db, "tile");
        if (! _infoTile.equals(_existingTile)) {
          return new l_2.b_2(false, "tile(com.zalrobex.phonestats.repository.database.room.entity.TileEntity).\n"
                  + " Expected:\n" + _infoTile + "\n"
                  + " Found:\n" + _existingTile);
        }
        final HashMap<String, g_2.a> _columnsFreeApp = new HashMap<String, g_2.a>(4);
        _columnsFreeApp.put("_id", new g_2.a("_id", "INTEGER", true, 1, null, 1));
        _columnsFreeApp.put("uid", new g_2.a("uid", "INTEGER", true, 0, null, 1));
        _columnsFreeApp.put("name", new g_2.a("name", "TEXT", true, 0, null, 1));
        _columnsFreeApp.put("package", new g_2.a("package", "TEXT", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysFreeApp = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesFreeApp = new HashSet<g_2.d_2>(0);
        final g_2 _infoFreeApp = new g_2("free_app", _columnsFreeApp, _foreignKeysFreeApp, _indicesFreeApp);
        final g_2 _existingFreeApp = g_2.a(_db, "free_app");
        if (! _infoFreeApp.equals(_existingFreeApp)) {
          return new l_2.b_2(false, "free_app(com.zalrobex.phonestats.repository.database.room.entity.FreeAppEntity).\n"
                  + " Expected:\n" + _infoFreeApp + "\n"
                  + " Found:\n" + _existingFreeApp);
        }
        final HashMap<String, g_2.a> _columnsPeriodicity = new HashMap<String, g_2.a>(8);
        _columnsPeriodicity.put("_id", new g_2.a("_id", "INTEGER", true, 1, null, 1));
        _columnsPeriodicity.put("created_at", new g_2.a("created_at", "INTEGER", true, 0, null, 1));
        _columnsPeriodicity.put("updated_at", new g_2.a("updated_at", "INTEGER", true, 0, null, 1));
        _columnsPeriodicity.put("start_date", new g_2.a("start_date", "INTEGER", true, 0, null, 1));
        _columnsPeriodicity.put("sync", new g_2.a("sync", "INTEGER", true, 0, null, 1));
        _columnsPeriodicity.put("data_type", new g_2.a("data_type", "INTEGER", true, 0, null, 1));
        _columnsPeriodicity.put("type", new g_2.a("type", "INTEGER", true, 0, null, 1));
        _columnsPeriodicity.put("custom_days", new g_2.a("custom_days", "INTEGER", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysPeriodicity = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesPeriodicity = new HashSet<g_2.d_2>(0);
        final g_2 _infoPeriodicity = new g_2("periodicity", _columnsPeriodicity, _foreignKeysPeriodicity, _indicesPeriodicity);
        final g_2 _existingPeriodicity = g_2.a(_db, "periodicity");
        if (! _infoPeriodicity.equals(_existingPeriodicity)) {
          return new l_2.b_2(false, "periodicity(com.zalrobex.phonestats.repository.database.room.entity.PeriodicityEntity).\n"
                  + " Expected:\n" + _infoPeriodicity + "\n"
                  + " Found:\n" + _existingPeriodicity);
        }
        final HashMap<String, g_2.a> _columnsDataLimit = new HashMap<String, g_2.a>(6);
        _columnsDataLimit.put("_id", new g_2.a("_id", "INTEGER", true, 1, null, 1));
        _columnsDataLimit.put("created_at", new g_2.a("created_at", "INTEGER", true, 0, null, 1));
        _columnsDataLimit.put("updated_at", new g_2.a("updated_at", "INTEGER", true, 0, null, 1));
        _columnsDataLimit.put("sync", new g_2.a("sync", "INTEGER", true, 0, null, 1));
        _columnsDataLimit.put("data_filter_type", new g_2.a("data_filter_type", "INTEGER", true, 0, null, 1));
        _columnsDataLimit.put("value", new g_2.a("value", "INTEGER", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysDataLimit = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesDataLimit = new HashSet<g_2.d_2>(0);
        final g_2 _infoDataLimit = new g_2("data_limit", _columnsDataLimit, _foreignKeysDataLimit, _indicesDataLimit);
        final g_2 _existingDataLimit = g_2.a(_db, "data_limit");
        if (! _infoDataLimit.equals(_existingDataLimit)) {
          return new l_2.b_2(false, "data_limit(com.zalrobex.phonestats.repository.database.room.entity.LimitEntity).\n"
                  + " Expected:\n" + _infoDataLimit + "\n"
                  + " Found:\n" + _existingDataLimit);
        }
        final HashMap<String, g_2.a> _columnsReset = new HashMap<String, g_2.a>(6);
        _columnsReset.put("_id", new g_2.a("_id", "INTEGER", true, 1, null, 1));
        _columnsReset.put("created_at", new g_2.a("created_at", "INTEGER", true, 0, null, 1));
        _columnsReset.put("updated_at", new g_2.a("updated_at", "INTEGER", true, 0, null, 1));
        _columnsReset.put("date", new g_2.a("date", "INTEGER", true, 0, null, 1));
        _columnsReset.put("data_type", new g_2.a("data_type", "INTEGER", true, 0, null, 1));
        _columnsReset.put("sync", new g_2.a("sync", "INTEGER", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysReset = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesReset = new HashSet<g_2.d_2>(0);
        final g_2 _infoReset = new g_2("reset", _columnsReset, _foreignKeysReset, _indicesReset);
        final g_2 _existingReset = g_2.a(_db, "reset");
        if (! _infoReset.equals(_existingReset)) {
          return new l_2.b_2(false, "reset(com.zalrobex.phonestats.repository.database.room.entity.ResetEntity).\n"
                  + " Expected:\n" + _infoReset + "\n"
                  + " Found:\n" + _existingReset);
        }
        final HashMap<String, g_2.a> _columnsFreeCallContact = new HashMap<String, g_2.a>(3);
        _columnsFreeCallContact.put("_id", new g_2.a("_id", "INTEGER", true, 1, null, 1));
        _columnsFreeCallContact.put("phone", new g_2.a("phone", "TEXT", true, 0, null, 1));
        _columnsFreeCallContact.put("name", new g_2.a("name", "TEXT", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysFreeCallContact = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesFreeCallContact = new HashSet<g_2.d_2>(0);
        final g_2 _infoFreeCallContact = new g_2("free_call_contact", _columnsFreeCallContact, _foreignKeysFreeCallContact, _indicesFreeCallContact);
        final g_2 _existingFreeCallContact = g_2.a(_db, "free_call_contact");
        if (! _infoFreeCallContact.equals(_existingFreeCallContact)) {
          return new l_2.b_2(false, "free_call_contact(com.zalrobex.phonestats.repository.database.room.entity.FreeCallContactEntity).\n"
                  + " Expected:\n" + _infoFreeCallContact + "\n"
                  + " Found:\n" + _existingFreeCallContact);
        }
        final HashMap<String, g_2.a> _columnsFreeSmsContact = new HashMap<String, g_2.a>(3);
        _columnsFreeSmsContact.put("_id", new g_2.a("_id", "INTEGER", true, 1, null, 1));
        _columnsFreeSmsContact.put("phone", new g_2.a("phone", "TEXT", true, 0, null, 1));
        _columnsFreeSmsContact.put("name", new g_2.a("name", "TEXT", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysFreeSmsContact = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesFreeSmsContact = new HashSet<g_2.d_2>(0);
        final g_2 _infoFreeSmsContact = new g_2("free_sms_contact", _columnsFreeSmsContact, _foreignKeysFreeSmsContact, _indicesFreeSmsContact);
        final g_2 _existingFreeSmsContact = g_2.a(_db, "free_sms_contact");
        if (! _infoFreeSmsContact.equals(_existingFreeSmsContact)) {
          return new l_2.b_2(false, "free_sms_contact(com.zalrobex.phonestats.repository.database.room.entity.FreeSmsContactEntity).\n"
                  + " Expected:\n" + _infoFreeSmsContact + "\n"
                  + " Found:\n" + _existingFreeSmsContact);
        }
        final HashMap<String, g_2.a> _columnsAlertLimit = new HashMap<String, g_2.a>(8);
        _columnsAlertLimit.put("_id", new g_2.a("_id", "INTEGER", true, 1, null, 1));
        _columnsAlertLimit.put("created_at", new g_2.a("created_at", "INTEGER", true, 0, null, 1));
        _columnsAlertLimit.put("updated_at", new g_2.a("updated_at", "INTEGER", true, 0, null, 1));
        _columnsAlertLimit.put("sync", new g_2.a("sync", "INTEGER", true, 0, null, 1));
        _columnsAlertLimit.put("data_filter_type", new g_2.a("data_filter_type", "INTEGER", true, 0, null, 1));
        _columnsAlertLimit.put("value", new g_2.a("value", "INTEGER", true, 0, null, 1));
        _columnsAlertLimit.put("notified", new g_2.a("notified", "INTEGER", true, 0, null, 1));
        _columnsAlertLimit.put("enabled", new g_2.a("enabled", "INTEGER", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysAlertLimit = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesAlertLimit = new HashSet<g_2.d_2>(0);
        final g_2 _infoAlertLimit = new g_2("alert_limit", _columnsAlertLimit, _foreignKeysAlertLimit, _indicesAlertLimit);
        final g_2 _existingAlertLimit = g_2.a(_db, "alert_limit");
        if (! _infoAlertLimit.equals(_existingAlertLimit)) {
          return new l_2.b_2(false, "alert_limit(com.zalrobex.phonestats.repository.database.room.entity.AlertLimitEntity).\n"
                  + " Expected:\n" + _infoAlertLimit + "\n"
                  + " Found:\n" + _existingAlertLimit);
        }
        final HashMap<String, g_2.a> _columnsCallData = new HashMap<String, g_2.a>(6);
        _columnsCallData.put("_id", new g_2.a("_id", "INTEGER", true, 1, null, 1));
        _columnsCallData.put("update_date", new g_2.a("update_date", "INTEGER", true, 0, null, 1));
        _columnsCallData.put("type", new g_2.a("type", "INTEGER", true, 0, null, 1));
        _columnsCallData.put("name", new g_2.a("name", "TEXT", true, 0, null, 1));
        _columnsCallData.put("number", new g_2.a("number", "TEXT", true, 0, null, 1));
        _columnsCallData.put("duration", new g_2.a("duration", "INTEGER", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysCallData = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesCallData = new HashSet<g_2.d_2>(0);
        final g_2 _infoCallData = new g_2("call_data", _columnsCallData, _foreignKeysCallData, _indicesCallData);
        final g_2 _existingCallData = g_2.a(_db, "call_data");
        if (! _infoCallData.equals(_existingCallData)) {
          return new l_2.b_2(false, "call_data(com.zalrobex.phonestats.repository.database.room.entity.CallDataEntity).\n"
                  + " Expected:\n" + _infoCallData + "\n"
                  + " Found:\n" + _existingCallData);
        }
        // Reached only when all eleven tables matched.
        return new l_2.b_2(true, null);
      }
    }, "d259f9f97d14e7475fa35907a2940fa8", "72a6fc14718b065c535caf1bbb9d2bc2");
    final b.n.a.c_2.b_2.a _sqliteConfigBuilder = b.n.a.c_2.b_2.a(config.b);
    _sqliteConfigBuilder.c(config.c);
    _sqliteConfigBuilder.b(_openCallback);
    final b.n.a.c_2 _helper = config.a.a(_sqliteConfigBuilder.a());
    return _helper;
  }

  /**
   * Lazy creation with a double check. The unlocked read returns an existing DAO without locking.
   * Inside the lock the null check repeats, so two racing first callers still create only one
   * AppModeDao_Impl. Every getter locks on this same object, so first-time creation of different
   * DAOs happens one at a time.
   */
  @Override
  public AppModeDao appModeDao() {
    if (_appModeDao != null) {
      return _appModeDao;
    } else {
      synchronized(this) {
        if(_appModeDao == null) {
          _appModeDao = new AppModeDao_Impl(this);
        }
        return _appModeDao;
      }
    }
  }

  /**
   * Same double-checked single-instance pattern as appModeDao, and the same for every getter
   * below.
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
