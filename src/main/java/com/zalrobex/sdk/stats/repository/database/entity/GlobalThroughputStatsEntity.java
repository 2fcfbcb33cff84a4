/*
 * Adds the foreground package name to the shared throughput entity: bind fills the base throughput
 * fields first and then stores the package name, which getForegroundPackageName returns.
 */
package com.zalrobex.sdk.stats.repository.database.entity;

import com.zalrobex.sdk.stats.domain.throughput.GlobalThroughputStat;

import kotlin.jvm.internal.Intrinsics;

public final class GlobalThroughputStatsEntity extends BaseThroughputStatsEntity<GlobalThroughputStat> implements GlobalThroughputStat {
    /**
     * Holds "com.unknown" until bind or setRawPackageName replaces it.
     */
    private String rawPackageName = "com.unknown";

    /**
     * Single string constant for the package value; INSTANCE is the only instance.
     */
    public static final class Field {
        public static final String PACKAGE_NAME = "foreground_package_name";
        public static final Field INSTANCE = new Field();

        private Field() {
        }
    }

    @Override
    public void bind(GlobalThroughputStat data) {
        Intrinsics.checkNotNullParameter(data, "data");
        super.bind(data);
        this.rawPackageName = data.getForegroundPackageName();
    }

    @Override
    public String getForegroundPackageName() {
        return this.rawPackageName;
    }

    public final String getRawPackageName() {
        return this.rawPackageName;
    }

    public final void setRawPackageName(String rawPackageName) {
        Intrinsics.checkNotNullParameter(rawPackageName, "<set-?>");
        this.rawPackageName = rawPackageName;
    }
}
