/*
 * Stores an app throughput record, adding an app name and package to what
 * BaseThroughputStatsEntity keeps, and returns them through the LegacyAppThroughputStat getters.
 * bind fills it from an AppThroughputStat, and the setters change single values.
 */
package com.zalrobex.sdk.stats.repository.database.entity;

import com.zalrobex.sdk.stats.domain.throughput.AppThroughputStat;
import com.zalrobex.sdk.stats.domain.throughput.LegacyAppThroughputStat;

import kotlin.jvm.internal.Intrinsics;

public final class LegacyAppThroughputStatsEntity extends BaseThroughputStatsEntity<AppThroughputStat> implements
        LegacyAppThroughputStat {
    
    public static final class Field {
        public static final Field INSTANCE = new Field();
        public static final String APP_NAME = "app_name";
        public static final String APP_PACKAGE = "app_package";

        private Field() {
            super();
        }
    }
    /**
     * Both strings start empty, so the getters return empty text until bind or a setter runs.
     */
    private String localAppName = "";
    private String localAppPackage = "";
    
    public LegacyAppThroughputStatsEntity() {
        super();
    }
    
    @Override
    public void bind(AppThroughputStat data) {
        Intrinsics.checkNotNullParameter(data, "data");
        super.bind(data);

        this.localAppName = data.getAppName();
        this.localAppPackage = data.getPackageName();
    }
    
    @Override
    public String getAppName() {
        return localAppName;
    }
    
    @Override
    public String getPackageName() {
        return localAppPackage;
    }
    
    public final String getLocalAppName() {
        return localAppName;
    }
    
    /**
     * Rejects null with a check that throws, so the name is never set to null this way;
     * setLocalAppPackage does the same.
     */
    public final void setLocalAppName(final String localAppName) {
        Intrinsics.checkNotNullParameter(localAppName, "<set-?>");
        this.localAppName = localAppName;
    }
    
    public final String getLocalAppPackage() {
        return localAppPackage;
    }
    
    public final void setLocalAppPackage(final String localAppPackage) {
        Intrinsics.checkNotNullParameter(localAppPackage, "<set-?>");
        this.localAppPackage = localAppPackage;
    }
}
