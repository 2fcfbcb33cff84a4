/*
 * Turns an AppUsageInfo into an AppThroughputStat by wrapping it in AppThroughputStatWrapper, and
 * reports AppUsageInfo as the source type it accepts.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.sdk.stats.domain.converter.ModelStatConverter;
import com.zalrobex.sdk.stats.domain.throughput.AppThroughputStat;

import kotlin.jvm.internal.Intrinsics;

public final class AppThroughputStatConverter implements ModelStatConverter<AppUsageInfo, AppThroughputStat> {

    @Override
    public Class<AppUsageInfo> getFromClazz() {
        return AppUsageInfo.class;
    }

    @Override
    public AppThroughputStat parse(AppUsageInfo appUsageInfo) {
        // A null input throws here, before any wrapper is built; the wrapper then keeps a
        // reference to this object and reads it on each call.
        Intrinsics.checkNotNullParameter(appUsageInfo, "from");
        return new AppThroughputStatWrapper(appUsageInfo);
    }
}
