/*
 * Zero-argument supplier that builds a new StatsSerializer on each invoke. RepositoryRegistry
 * wraps INSTANCE lazily and serves the result for PingJitter.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PingJitterAdapterFactory extends Lambda<StatsSerializer> implements Function0<StatsSerializer> {
    public static final PingJitterAdapterFactory INSTANCE = new PingJitterAdapterFactory();

    PingJitterAdapterFactory() {
        super(0);
    }

    @Override
    public final StatsSerializer invoke() {
        return new StatsSerializer();
    }
}
