package com.zalrobex.phonestats.repository.database.room;

import androidx.room.RoomDatabase;

import com.zalrobex.phonestats.repository.database.room.migration.AddLimitAlertsMigration;
import com.zalrobex.phonestats.repository.database.room.migration.AddPhoneCallTableMigration;

/**
 * Migrations To Add:
 * <p>
 * 1. entity: Phone Call
 * 2. entity: Alert/Limit
 */
public final class MigrationControllerKt {
    /**
     * Adds the database migrations to the given builder.
     *
     * @param builder the base database builder
     */
    public static final <T extends RoomDatabase> RoomDatabase.Builder<T> addDatabaseMigrations(RoomDatabase.Builder<T> builder) {
        // Room picks each migration by its start and end versions, not by argument order, and
        // chains them to upgrade across several versions.
        builder.addMigrations(new AddLimitAlertsMigration(), new AddPhoneCallTableMigration());
        return builder;
    }
}
