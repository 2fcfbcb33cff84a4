/*
 * Adds the call_data table when Room upgrades the database from version 2 to 3, building the
 * CREATE statement from the public column-name constants. Its starting version 2 matches the end
 * of AddLimitAlertsMigration, so when both are registered Room can chain them to take a version-1
 * database to 3.
 */
package com.zalrobex.phonestats.repository.database.room.migration;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AddPhoneCallTableMigration extends Migration {

    public static final String ID = "_id";
    public static final String DATE = "update_date";
    public static final String TYPE = "type";
    public static final String NAME = "name";
    public static final String NUMBER = "number";
    public static final String DURATION = "duration";

    public static final String TABLE_NAME = "call_data";

    public static final Companion Companion = new Companion(null);

    public AddPhoneCallTableMigration() {
        super(2, 3);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        Intrinsics.checkParameterIsNotNull(database, "database");

        // name and number are TEXT NOT NULL, so every stored call needs non-null values for both,
        // while the date, type and duration columns hold integers.
        database.execSQL("CREATE TABLE IF NOT EXISTS `"+ TABLE_NAME +"` ("
                + "`"+ ID +"` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL"
                + ", `"+ DATE +"` INTEGER NOT NULL"
                + ", `"+ TYPE +"` INTEGER NOT NULL"
                + ", `"+ NAME +"` TEXT NOT NULL"
                + ", `"+ NUMBER +"` TEXT NOT NULL"
                + ", `"+ DURATION +"` INTEGER NOT NULL"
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
