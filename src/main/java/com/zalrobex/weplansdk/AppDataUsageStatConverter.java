/*
 * Adapts TimestampedDataUsage records to AppDataUsageStat by wrapping each record. getFromClazz
 * tells callers which source type this converter accepts.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.sdk.stats.domain.converter.ModelStatConverter;
import com.zalrobex.sdk.stats.domain.data.AppDataUsageStat;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class AppDataUsageStatConverter implements ModelStatConverter<TimestampedDataUsage, AppDataUsageStat> {

    @NotNull
    public AppDataUsageStat parse(@NotNull TimestampedDataUsage from) {
        Intrinsics.checkParameterIsNotNull(from, "from");
        // The wrapper keeps a reference to the record and reads it on each getter call. Only the
        // coverage band is fixed when the wrapper is built.
        return new AppDataUsageStatWrapper(from);
    }

    @NotNull
    public Class<TimestampedDataUsage> getFromClazz() {
        return TimestampedDataUsage.class;
    }
}
