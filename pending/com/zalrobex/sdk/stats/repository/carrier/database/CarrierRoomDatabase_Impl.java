package com.zalrobex.sdk.stats.repository.carrier.database;

import androidx.room.g_2;
import androidx.room.j_2;
import androidx.room.l_2;

import com.zalrobex.sdk.stats.repository.carrier.database.dao.CarrierCellDao;
import com.zalrobex.sdk.stats.repository.carrier.database.dao.CarrierCellDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class CarrierRoomDatabase_Impl extends CarrierRoomDatabase {
    /**
     * Volatile, together with the second check inside the lock in getCellDao, so the DAO is
     * created at most once and other threads see it fully built.
     */
    private volatile CarrierCellDao _carrierCellDao;

    /**
     * Must not run on the main thread. Deletes every cell row in one transaction, then checkpoints
     * the write-ahead log and compacts the file.
     */
    public void clearAllTables() {
        super.assertNotMainThread();
        b.n.a.b_2 db = super.getOpenHelper().b();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `cell`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This sits in finally, so the checkpoint runs even when the delete threw.
            db.Q("PRAGMA wal_checkpoint(FULL)").close();

            boolean inTransaction = false;
            if (db.inTransaction()) {
                inTransaction = true;
            }

            // VACUUM fails inside an open transaction, so it is skipped when the caller already
            // holds one.
            if (!inTransaction) {
                db.execSQL("VACUUM");
            }
        }
    }

    protected g_2 createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // Only the "cell" table is tracked for invalidation.
        return new g_2(this, hashMap, hashMap2, new String[]{"cell"});
    }

    protected b.n.a.c_2 createOpenHelper(androidx.room.a databaseConfiguration) {
        // The schema version is 1.
        l_2.a delegate = new l_2.a(1) {
            public void createAllTables(b.n.a.b_2 _db) {
                // Composite key: the same cell id can appear once for each technology value.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `cell` (`cell_nonencrypted` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `azimuth` INTEGER NOT NULL, `technology` INTEGER NOT NULL, PRIMARY KEY(`cell_nonencrypted`, `technology`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must equal the identity hash passed to the open helper below. The
                // stored value is compared with it to detect schema changes.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '217a651833ccb33709d7fe3180b30033')");
            }

            public void dropAllTables(b.n.a.b_2 _db) {
                _db.execSQL("DROP TABLE IF EXISTS `cell`");
                // Every registered callback is told about the destructive migration after the
                // table is dropped.
                if (CarrierRoomDatabase_Impl.this.mCallbacks != null) {
                    int _size = CarrierRoomDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((j_2.b_2) CarrierRoomDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            protected void onCreate(b.n.a.b_2 _db) {
                if (CarrierRoomDatabase_Impl.this.mCallbacks != null) {
                    int _size = CarrierRoomDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((j_2.b_2) CarrierRoomDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            public void onOpen(b.n.a.b_2 _db) {
                // The database is stored and invalidation tracking is started before the callbacks
                // run, so callbacks see a tracked database.
                CarrierRoomDatabase_Impl.this.mDatabase = _db;
                CarrierRoomDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (CarrierRoomDatabase_Impl.this.mCallbacks != null) {
                    int _size = CarrierRoomDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((j_2.b_2) CarrierRoomDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            public void onPostMigrate(b.n.a.b_2 _db) {
            }

            public void onPreMigrate(b.n.a.b_2 _db) {
                androidx.room.t.c_2.a(_db);
            }

            protected l_2.b_2 onValidateSchema(b.n.a.b_2 _db) {
                HashMap hashMap = new HashMap(5);
                // These entries must match the CREATE TABLE statement, including the key order of
                // cell_nonencrypted then technology. Otherwise validation fails.
                hashMap.put("cell_nonencrypted", new androidx.room.t.g_2.a("cell_nonencrypted", "TEXT", true, 1, null, 1));
                hashMap.put("latitude", new androidx.room.t.g_2.a("latitude", "REAL", true, 0, null, 1));
                hashMap.put("longitude", new androidx.room.t.g_2.a("longitude", "REAL", true, 0, null, 1));
                hashMap.put("azimuth", new androidx.room.t.g_2.a("azimuth", "INTEGER", true, 0, null, 1));
                hashMap.put("technology", new androidx.room.t.g_2.a("technology", "INTEGER", true, 2, null, 1));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                androidx.room.t.g_2 tableInfo = new androidx.room.t.g_2("cell", hashMap, hashSet, hashSet2);
                androidx.room.t.g_2 existing = androidx.room.t.g_2.a(_db, "cell");
                if (tableInfo.equals(existing)) {
                    return new l_2.b_2(true, null);
                }
                // On a mismatch the message shows the expected and found table shapes side by
                // side.
                return new l_2.b_2(false, "cell(com.zalrobex.sdk.stats.repository.carrier.database.entity.CarrierCellInfoEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + existing);
            }
        };
        // The first hash must stay identical to the value inserted into room_master_table in
        // createAllTables.
        l_2 _openHelper = new l_2(databaseConfiguration, delegate, "217a651833ccb33709d7fe3180b30033", "65da0e3e54f682c69ccd41ec1a24334b");
        b.n.a.c_2.b_2.a builder = b.n.a.c_2.b_2.a(databaseConfiguration.b);
        builder.c(databaseConfiguration.c);
        builder.b(_openHelper);
        b.n.a.c_2.b_2 supportConfig = builder.a();
        return databaseConfiguration.a.a(supportConfig);
    }

    public CarrierCellDao getCellDao() {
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
