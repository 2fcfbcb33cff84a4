/*
 * Zero-argument supplier that builds a new AppUsageSerializer2 on each invoke. RepositoryRegistry
 * wraps INSTANCE lazily and serves the result for AppUsageStats.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AppUsageStatsAdapterFactory extends Lambda<AppUsageSerializer2> implements Function0<AppUsageSerializer2> {
    public static final AppUsageStatsAdapterFactory INSTANCE = new AppUsageStatsAdapterFactory();

    AppUsageStatsAdapterFactory() {
        super(0);
    }

    @Override
    public final AppUsageSerializer2 invoke() {
        return new AppUsageSerializer2();
    }
}
