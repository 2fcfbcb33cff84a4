/*
 * Creates the tables of the SDK database from a fixed list of ORMLite entity classes, using the
 * connection source that SdkDatabaseHelper.onCreate passes in. A single shared instance is exposed
 * through a static field, and the private constructor means no other instance can be made from
 * outside the class.
 */
package com.zalrobex.sdk.core.database.sdk;

import com.zalrobex.sdk.core.repository.sqlite.sdk.model.ActiveSnapshotEntity;
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.AppCellTrafficEntity;
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.AppThroughput;
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.AppUsageEntity;
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.BatteryStatusEntity;
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.CellDataEntity;
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.CellIdentityEntity;
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.GlobalThroughputEntity;
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.IndoorEntity;
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.LocationCellEntity;
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.LocationGroupEntity;
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.MobilitySnapshotEntity;
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.NetworkDevicesEntity;
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.PhoneCallEntity;
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.PingEntity;
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.ScanWifiSnapshotEntity;
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.ScreenUsageEntity;
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.SdkConfigEntity;
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.SdkLogInfoEntity;
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.SdkPreferenceEntity;
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.WifiProviderEntity;
import com.zalrobex.utils.logger.Logger;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * Creates the SDK database tables
 */
public final class SdkTableCreator {

    public static final SdkTableCreator instance = new SdkTableCreator();

    private SdkTableCreator() {
    }

    /**
     * Goes through 21 entity classes in a fixed order and calls TableUtils.createTableIfNotExists
     * for each. A table that already exists is left untouched, so on a database that already holds
     * some of these tables, only the missing ones are added.
     */
    public final void createTables(ConnectionSource connectionSource) {
        Logger.Log.tag("DATABASE").info("onCreate Database SDK");

        // This list is all that onCreate builds, so an entity class left out here gets no table on
        // a fresh database. Each table's columns come from its entity class, not from this method.
        try {
        TableUtils.createTableIfNotExists(connectionSource, AppCellTrafficEntity.class);
        TableUtils.createTableIfNotExists(connectionSource, AppThroughput.class);
        TableUtils.createTableIfNotExists(connectionSource, AppUsageEntity.class);
        TableUtils.createTableIfNotExists(connectionSource, BatteryStatusEntity.class);
        TableUtils.createTableIfNotExists(connectionSource, CellDataEntity.class);
        TableUtils.createTableIfNotExists(connectionSource, CellIdentityEntity.class);
        TableUtils.createTableIfNotExists(connectionSource, SdkLogInfoEntity.class);
        TableUtils.createTableIfNotExists(connectionSource, SdkPreferenceEntity.class);
        TableUtils.createTableIfNotExists(connectionSource, SdkConfigEntity.class);
        TableUtils.createTableIfNotExists(connectionSource, WifiProviderEntity.class);
        TableUtils.createTableIfNotExists(connectionSource, PingEntity.class);
        TableUtils.createTableIfNotExists(connectionSource, GlobalThroughputEntity.class);
        TableUtils.createTableIfNotExists(connectionSource, PhoneCallEntity.class);
        TableUtils.createTableIfNotExists(connectionSource, MobilitySnapshotEntity.class);
        TableUtils.createTableIfNotExists(connectionSource, ScreenUsageEntity.class);
        TableUtils.createTableIfNotExists(connectionSource, IndoorEntity.class);
        TableUtils.createTableIfNotExists(connectionSource, ActiveSnapshotEntity.class);
        TableUtils.createTableIfNotExists(connectionSource, NetworkDevicesEntity.class);
        TableUtils.createTableIfNotExists(connectionSource, LocationCellEntity.class);
        TableUtils.createTableIfNotExists(connectionSource, ScanWifiSnapshotEntity.class);
        TableUtils.createTableIfNotExists(connectionSource, LocationGroupEntity.class);
        } catch (SQLException e) {
            // A SQLException stops the sequence at the failing class, so the classes after it in
            // the list are not attempted. The exception is rethrown unchecked because neither this
            // method nor onCreate declares the checked type.
            throw new RuntimeException(e);
        }
    }
}
