/*
 * Hands out one shared SdkStatsRoomDatabase and builds it on the first request. get() is
 * synchronized, so concurrent first calls build it only once, and later calls return the cached
 * instance whatever context they pass. The builder uses the application context and allows queries
 * on the main thread. When no migration path exists between schema versions, it drops and
 * recreates the tables instead of failing.
 */
package com.zalrobex.sdk.stats.repository.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class SdkStatsRoomDatabaseFactory {
    public static final SdkStatsRoomDatabaseFactory INSTANCE = new SdkStatsRoomDatabaseFactory();
    private static SdkStatsRoomDatabase instance;

    private static final class DatabaseCallback extends RoomDatabase.Callback {
        private final Context context;

        public DatabaseCallback(Context context) {
            this.context = context;
        }

        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            super.onCreate(db);
        }
    }

    private SdkStatsRoomDatabaseFactory() {
    }

    private final SdkStatsRoomDatabase getDatabaseInstance(Context context) {
        // The application context is used so the static instance does not hold on to an activity
        // or service context.
        RoomDatabase.Builder builder = Room.databaseBuilder(context.getApplicationContext(), SdkStatsRoomDatabase.class, "sdk_stats_database");
        builder.allowMainThreadQueries();
        builder.addCallback(new DatabaseCallback(context.getApplicationContext()));
        builder.fallbackToDestructiveMigration();
        RoomDatabase database = builder.build();
        return (SdkStatsRoomDatabase) database;
    }

    public final synchronized SdkStatsRoomDatabase get(Context context) {
        SdkStatsRoomDatabase sdkStatsRoomDatabase = instance;
        if (sdkStatsRoomDatabase == null) {
            sdkStatsRoomDatabase = getDatabaseInstance(context);
            instance = sdkStatsRoomDatabase;
        }
        return sdkStatsRoomDatabase;
    }
}
