/*
 * Zero-argument supplier that builds a new StatsJsonAdapter on each invoke. RepositoryRegistry
 * wraps INSTANCE lazily and serves the result for PingLatencyInfo.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PingLatencyInfoAdapterFactory extends Lambda<StatsJsonAdapter> implements Function0<StatsJsonAdapter> {
    public static final PingLatencyInfoAdapterFactory INSTANCE = new PingLatencyInfoAdapterFactory();

    PingLatencyInfoAdapterFactory() {
        super(0);
    }

    @Override
    public final StatsJsonAdapter invoke() {
        return new StatsJsonAdapter();
    }
}
