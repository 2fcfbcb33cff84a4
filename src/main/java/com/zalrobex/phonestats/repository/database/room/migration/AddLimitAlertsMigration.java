/*
 * Creates the alert_limit table when Room upgrades the database from schema version 1 to 2. The
 * CREATE statement is built from the public column-name constants, so the table definition and any
 * code that uses those names share the same strings. The table has an auto-incremented key and
 * seven integer columns, all NOT NULL.
 */
package com.zalrobex.phonestats.repository.database.room.migration;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AddLimitAlertsMigration extends Migration {

    public static final String ID = "_id";
    public static final String CREATED_AT = "created_at";
    public static final String UPDATED_AT = "updated_at";
    public static final String SYNC = "sync";
    public static final String DATA_FILTER_TYPE = "data_filter_type";
    public static final String LIMIT = "value";
    public static final String LATEST_NOTIFICATION_DATE = "notified";
    public static final String ENABLED = "enabled";

    public static final String TABLE_NAME = "alert_limit";

    public static final Companion Companion = new Companion(null);

    public AddLimitAlertsMigration() {
        // Versions 1 and 2 tell Room to apply this step only to a database being upgraded from 1
        // to 2.
        super(1, 2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        Intrinsics.checkParameterIsNotNull(database, "database");

        // IF NOT EXISTS keeps the statement from failing if the table is already present. Every
        // column except _id is NOT NULL with no default, so each insert must supply all of them.
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS `" + TABLE_NAME + "` ("
                        + "`" + ID + "` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL"
                        + ", `" + CREATED_AT + "` INTEGER NOT NULL"
                        + ", `" + UPDATED_AT + "` INTEGER NOT NULL"
                        + ", `" + SYNC + "` INTEGER NOT NULL"
                        + ", `" + DATA_FILTER_TYPE + "` INTEGER NOT NULL"
                        + ", `" + LIMIT + "` INTEGER NOT NULL"
                        + ", `" + LATEST_NOTIFICATION_DATE + "` INTEGER NOT NULL"
                        + ", `" + ENABLED + "` INTEGER NOT NULL"
                        + ")");
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
