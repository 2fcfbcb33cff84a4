package com.zalrobex.weplansdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.zalrobex.sdk.core.database.sdk.SdkTableCreator;

/**
 * The change one SDK database version brings. Each version step creates the SDK tables the stored
 * database lacks (SdkTableCreator only adds missing tables), so a table added to the SDK schema
 * reaches databases created by an older version.
 */
public abstract class Database implements DatabaseMigrationStep {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final Database create(Context context, ConnectionSource connectionSource, SQLiteDatabase database, int databaseVersion) {
            return new MissingTablesCreator(connectionSource);
        }
    }

    private static final class MissingTablesCreator extends Database {
        private final ConnectionSource connectionSource;

        MissingTablesCreator(ConnectionSource connectionSource) {
            this.connectionSource = connectionSource;
        }

        @Override
        public void migrate() {
            SdkTableCreator.instance.createTables(connectionSource);
        }
    }
}
