/*
 * Stores an app-level throughput record as a mutable entity: bind copies the shared throughput
 * fields through the base class and then the app name and package, and the AppThroughputStat
 * getters read them back. Both app fields start as empty strings until bind or a setter replaces
 * them.
 */
package com.zalrobex.sdk.stats.repository.database.entity;

import com.zalrobex.sdk.stats.domain.throughput.AppThroughputStat;

import kotlin.jvm.internal.Intrinsics;

public final class AppThroughputStatsEntity extends BaseThroughputStatsEntity<AppThroughputStat> implements AppThroughputStat {
    private String localAppName = "";

    private String localAppPackage = "";

    /**
     * String constants for this entity's two extra values, in a class whose private constructor
     * leaves INSTANCE as its only instance.
     */
    public static final class Field {
        public static final String APP_NAME = "app_name";
        public static final String APP_PACKAGE = "app_package";
        public static final Field INSTANCE = new Field();

        private Field() {
        }
    }

    @Override
    public void bind(AppThroughputStat data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // The base bind runs first, so the date and shared throughput values are set before the
        // app fields.
        super.bind(data);
        this.localAppName = data.getAppName();
        this.localAppPackage = data.getPackageName();
    }

    @Override
    public String getAppName() {
        return this.localAppName;
    }

    public final String getLocalAppName() {
        return this.localAppName;
    }

    public final String getLocalAppPackage() {
        return this.localAppPackage;
    }

    @Override
    public String getPackageName() {
        return this.localAppPackage;
    }

    public final void setLocalAppName(String localAppName) {
        Intrinsics.checkNotNullParameter(localAppName, "<set-?>");
        this.localAppName = localAppName;
    }

    public final void setLocalAppPackage(String localAppPackage) {
        Intrinsics.checkNotNullParameter(localAppPackage, "<set-?>");
        this.localAppPackage = localAppPackage;
    }
}
