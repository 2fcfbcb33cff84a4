/*
 * Abstract Room database for carrier cell data that exposes a single DAO for the cell table. The
 * concrete class is CarrierRoomDatabase_Impl, and instances come from CarrierRoomDatabaseFactory.
 */
package com.zalrobex.sdk.stats.repository.carrier.database;

import androidx.room.RoomDatabase;

import com.zalrobex.sdk.stats.repository.carrier.database.dao.CarrierCellDao;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class CarrierRoomDatabase extends RoomDatabase {
    public static final String FIELD_ID = "_id";
    public static final Companion Companion = new Companion(null);

    public static final class Tables {
        /**
         * Table name that matches the cell table created in the Room implementation class.
         */
        public static final String CELL = "cell";
        public static final Tables INSTANCE = new Tables();

        private Tables() {
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public abstract CarrierCellDao getCellDao();
}
