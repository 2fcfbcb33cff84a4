/*
 * Declares the Room database of the stats SDK, with one abstract getter per DAO, which Room
 * implements when the database is built. It also holds the name of the id column and the table
 * names as constants. SdkStatsRoomDatabaseFactory builds the only instance it hands out and keeps
 * it in a static field.
 */
package com.zalrobex.sdk.stats.repository.database;

import androidx.room.RoomDatabase;

import com.zalrobex.sdk.stats.repository.database.dao.AppThroughputDao;
import com.zalrobex.sdk.stats.repository.database.dao.CallDao;
import com.zalrobex.sdk.stats.repository.database.dao.CellDataDao;
import com.zalrobex.sdk.stats.repository.database.dao.CoverageTimeDao;
import com.zalrobex.sdk.stats.repository.database.dao.GlobalThroughputDao;
import com.zalrobex.sdk.stats.repository.database.dao.IndoorDao;
import com.zalrobex.sdk.stats.repository.database.dao.LegacyAppThroughputDao;
import com.zalrobex.sdk.stats.repository.database.dao.LocationCellDao;
import com.zalrobex.sdk.stats.repository.database.dao.NetworkCellDao;
import com.zalrobex.sdk.stats.repository.database.dao.NetworkDevicesDao;
import com.zalrobex.sdk.stats.repository.database.dao.PingDao;
import com.zalrobex.sdk.stats.repository.database.dao.SdkLifeDao;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class SdkStatsRoomDatabase extends RoomDatabase {
    /**
     * Name of the id column, exposed as a constant so code outside this class can refer to it by
     * name instead of repeating the string.
     */
    public static final String FIELD_ID = "_id";
    public static final Companion Companion = new Companion(null);

    /**
     * Each constant is the SQL name of a table, so changing a value renames the table wherever the
     * constant is referenced.
     */
    public static final class Tables {
        public static final String APP_THROUGHPUT = "app_throughput";
        public static final String CALL = "call";
        public static final String CELL_DATA = "cell_data";
        public static final String COVERAGE_TIME = "coverage_time";
        public static final String GLOBAL_THROUGHPUT = "global_throughput";
        /**
         * Single holder instance; the private constructor prevents any other from being made.
         */
        public static final Tables INSTANCE = new Tables();
        public static final String INDOOR = "indoor";
        public static final String LEGACY_APP_THROUGHPUT = "legacy_app_throughput";
        public static final String LOCATION_CELL = "location_cell";
        public static final String NETWORK_CELL = "network_cell";
        public static final String NETWORK_DEVICES = "network_devices";
        public static final String PING = "ping";
        public static final String SDK_LIFE = "sdk_life";

        private Tables() {
        }
    }

    /**
     * Room supplies the bodies of these abstract getters in the implementation it generates for
     * this database, so each returns a DAO bound to this database instance.
     */
    public abstract AppThroughputDao getAppThroughputDao();

    public abstract CallDao getCallDao();

    public abstract CellDataDao getCellDataDao();

    public abstract CoverageTimeDao getCoverageTimeDao();

    public abstract GlobalThroughputDao getGlobalThroughputDao();

    public abstract IndoorDao getIndoorDao();

    public abstract LegacyAppThroughputDao getLegacyAppThroughputDao();

    public abstract LocationCellDao getLocationCellDao();

    public abstract NetworkCellDao getNetworkCellDao();

    public abstract NetworkDevicesDao getNetworkDevicesDao();

    public abstract PingDao getPingDao();

    public abstract SdkLifeDao getSdkLifeDao();

    /**
     * Holds no members; it exists only as the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
