package com.zalrobex.sdk.stats.repository.carrier.database;

import android.content.Context;

import androidx.room.i_2;
import androidx.room.j_2;

import b.n.a.b_2;

public final class CarrierRoomDatabaseFactory {
    public static final CarrierRoomDatabaseFactory INSTANCE = new CarrierRoomDatabaseFactory();
    private static final String DATABASE_NAME = "carrier_info.db";
    /**
     * Cached after the first get. Later calls reuse it, whatever context they pass.
     */
    private static CarrierRoomDatabase instance;

    private static final class DatabaseCallback extends j_2.b_2 {
        private final Context context;

        public DatabaseCallback(Context context) {
            g.y.d.i_2.e(context, "context");
            this.context = context;
        }

        @Override
        public void onCreate(b_2 db) {
            g.y.d.i_2.e(db, "db");
            super.onCreate(db);
        }
    }

    private CarrierRoomDatabaseFactory() {
    }

    private final CarrierRoomDatabase getDatabaseInstance(Context context) {
        // Uses the application context, so the cached database does not keep the caller's context
        // alive.
        j_2.a builder = i_2.a(context.getApplicationContext(), CarrierRoomDatabase.class, DATABASE_NAME);
        builder.e(DATABASE_NAME);
        builder.c();
        builder.a(new DatabaseCallback(context));
        builder.f();
        j_2 database = builder.d();
        g.y.d.i_2.d(database, "Room.databaseBuilder(thi…       .build()\n        }");
        return (CarrierRoomDatabase) database;
    }

    public final CarrierRoomDatabase get(Context context) {
        g.y.d.i_2.e(context, "context");
        CarrierRoomDatabase databaseInstance = instance;
        if (databaseInstance == null) {
            databaseInstance = INSTANCE.getDatabaseInstance(context);
            instance = databaseInstance;
        }
        return databaseInstance;
    }
}
