/*
 * Room implementation of CarrierRoomDatabase for a single table, cell. createOpenHelper wires up a
 * RoomOpenHelper delegate that creates, drops and validates the schema at version 1 and forwards
 * lifecycle events to the registered callbacks. getCellDao lazily makes the DAO, and
 * clearAllTables empties the table and compacts the file.
 */
package com.zalrobex.sdk.stats.repository.carrier.database;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import com.zalrobex.sdk.stats.repository.carrier.database.dao.CarrierCellDao;
import com.zalrobex.sdk.stats.repository.carrier.database.dao.CarrierCellDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class CarrierRoomDatabase_Impl extends CarrierRoomDatabase {
    /**
     * Volatile so that the unlocked first check in getCellDao sees a DAO fully built by another
     * thread.
     */
    private volatile CarrierCellDao _carrierCellDao;

    public void clearAllTables() {
        // Refuses to run on the main thread unless the database was built to allow main-thread
        // queries, which the factory does.
        super.assertNotMainThread();
        androidx.sqlite.db.SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // The delete runs inside a transaction, so the table ends up either empty or untouched
            // if the delete fails partway.
            db.execSQL("DELETE FROM `cell`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This runs in finally, so it happens even if the delete throws; the full checkpoint
            // moves write-ahead log content into the database file before compaction.
            db.query("PRAGMA wal_checkpoint(FULL)").close();

            boolean inTransaction = false;
            if (db.inTransaction()) {
                inTransaction = true;
            }

            // SQLite rejects VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open on this connection.
            if (!inTransaction) {
                db.execSQL("VACUUM");
            }
        }
    }

    protected InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, new String[]{"cell"});
    }

    protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration databaseConfiguration) {
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // The primary key is the pair cell_nonencrypted and technology, so one cell id may
                // appear once per technology value; all five columns are NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `cell` (`cell_nonencrypted` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `azimuth` INTEGER NOT NULL, `technology` INTEGER NOT NULL, PRIMARY KEY(`cell_nonencrypted`, `technology`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Records the schema identity string that RoomOpenHelper compares on later opens
                // to detect a changed schema.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '217a651833ccb33709d7fe3180b30033')");
            }

            public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `cell`");
                // Callbacks are told after the drop, so they can react to the destructive
                // migration that the factory enables.
                if (CarrierRoomDatabase_Impl.this.mCallbacks != null) {
                    int _size = CarrierRoomDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) CarrierRoomDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            protected void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                if (CarrierRoomDatabase_Impl.this.mCallbacks != null) {
                    int _size = CarrierRoomDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) CarrierRoomDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // The database field is set before the tracker and the callbacks run, so they see
                // an open database.
                CarrierRoomDatabase_Impl.this.mDatabase = _db;
                CarrierRoomDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (CarrierRoomDatabase_Impl.this.mCallbacks != null) {
                    int _size = CarrierRoomDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) CarrierRoomDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
            }

            public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // Removes Room's full-text search sync triggers before any migration runs.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
            }

            protected RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                HashMap hashMap = new HashMap(5);
                // The arguments are name, type, NOT NULL, position in the primary key, default
                // value and origin flag. Position is 0 when the column is not part of the key;
                // cell_nonencrypted is 1 and technology is 2.
                hashMap.put("cell_nonencrypted", new androidx.room.util.TableInfo.Column("cell_nonencrypted", "TEXT", true, 1, null, 1));
                hashMap.put("latitude", new androidx.room.util.TableInfo.Column("latitude", "REAL", true, 0, null, 1));
                hashMap.put("longitude", new androidx.room.util.TableInfo.Column("longitude", "REAL", true, 0, null, 1));
                hashMap.put("azimuth", new androidx.room.util.TableInfo.Column("azimuth", "INTEGER", true, 0, null, 1));
                hashMap.put("technology", new androidx.room.util.TableInfo.Column("technology", "INTEGER", true, 2, null, 1));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                androidx.room.util.TableInfo tableInfo = new androidx.room.util.TableInfo("cell", hashMap, hashSet, hashSet2);
                androidx.room.util.TableInfo existing = androidx.room.util.TableInfo.read(_db, "cell");
                // The on-disk table must match this expected shape exactly. A mismatch fails
                // validation with a message showing both shapes, so Room refuses a file whose cell
                // table differs, including one copied from the asset.
                if (tableInfo.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "cell(com.zalrobex.sdk.stats.repository.carrier.database.entity.CarrierCellInfoEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + existing);
            }
        };
        RoomOpenHelper _openHelper = new RoomOpenHelper(databaseConfiguration, delegate, "217a651833ccb33709d7fe3180b30033", "65da0e3e54f682c69ccd41ec1a24334b");
        androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.Builder builder = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builder.name(databaseConfiguration.name);
        builder.callback(_openHelper);
        androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration supportConfig = builder.build();
        return databaseConfiguration.sqliteOpenHelperFactory.create(supportConfig);
    }

    public CarrierCellDao getCellDao() {
        // Double-checked locking: a fast path without a lock, then a second check under the lock,
        // so only one DAO is ever built per database.
        if (_carrierCellDao != null) {
            return _carrierCellDao;
        }
        synchronized (this) {
            if (_carrierCellDao == null) {
                _carrierCellDao = new CarrierCellDao_Impl(this);
            }
            return _carrierCellDao;
        }
    }
}
