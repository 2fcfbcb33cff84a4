/*
 * Lazily opens one shared CarrierRoomDatabase for the process. get builds it on the first call,
 * stores it in a static field and returns that same object afterwards. The database is
 * prepopulated from the bundled asset file of the same name and may be queried on the main thread.
 * It is wiped and rebuilt when a migration is missing.
 */
package com.zalrobex.sdk.stats.repository.carrier.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class CarrierRoomDatabaseFactory {
    public static final CarrierRoomDatabaseFactory INSTANCE = new CarrierRoomDatabaseFactory();
    private static final String DATABASE_NAME = "carrier_info.db";
    /**
     * Null until the first get call, and set only inside the synchronized get.
     */
    private static CarrierRoomDatabase instance;

    private static final class DatabaseCallback extends RoomDatabase.Callback {
        private final Context context;

        public DatabaseCallback(Context context) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            this.context = context;
        }

        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(db, "db");
            super.onCreate(db);
        }
    }

    private CarrierRoomDatabaseFactory() {
    }

    private final CarrierRoomDatabase getDatabaseInstance(Context context) {
        // Uses the application context, so the cached database does not keep a reference to the
        // caller's activity or service context.
        RoomDatabase.Builder builder = Room.databaseBuilder(context.getApplicationContext(), CarrierRoomDatabase.class, DATABASE_NAME);
        builder.createFromAsset(DATABASE_NAME);
        builder.allowMainThreadQueries();
        builder.addCallback(new DatabaseCallback(context.getApplicationContext()));
        builder.fallbackToDestructiveMigration();
        RoomDatabase database = builder.build();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(database, "Room.databaseBuilder(thi…       .build()\n        }");
        return (CarrierRoomDatabase) database;
    }

    /**
     * Synchronized so that two threads calling at once cannot build two databases.
     */
    public final synchronized CarrierRoomDatabase get(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        CarrierRoomDatabase databaseInstance = instance;
        if (databaseInstance == null) {
            databaseInstance = INSTANCE.getDatabaseInstance(context);
            instance = databaseInstance;
        }
        return databaseInstance;
    }
}
