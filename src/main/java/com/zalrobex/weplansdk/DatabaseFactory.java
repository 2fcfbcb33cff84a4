/*
 * Single entry point that checks its arguments and builds a Database through Database.Companion.
 */
package com.zalrobex.weplansdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;

import kotlin.jvm.internal.Intrinsics;

public final class DatabaseFactory {
    public static final DatabaseFactory INSTANCE = new DatabaseFactory();

    private DatabaseFactory() {
    }

    public final Database create(Context context, ConnectionSource connectionSource, SQLiteDatabase database, int databaseVersion) {
        Context context2 = context;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(connectionSource, "connectionSource");
        Intrinsics.checkNotNullParameter(database, "database");
        // context, connectionSource and database must be non-null, otherwise the Intrinsics checks
        // throw; databaseVersion is passed through unchanged.
        return Database.Companion.create(context2, connectionSource, database, databaseVersion);
    }
}
