/*
 * Zero-argument supplier that builds a new TrafficStatsSerializer on each invoke.
 * RepositoryRegistry wraps INSTANCE lazily and serves the result for PingPacketInfo.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PingPacketInfoAdapterFactory extends Lambda<TrafficStatsSerializer> implements Function0<TrafficStatsSerializer> {
    public static final PingPacketInfoAdapterFactory INSTANCE = new PingPacketInfoAdapterFactory();

    PingPacketInfoAdapterFactory() {
        super(0);
    }

    @Override
    public final TrafficStatsSerializer invoke() {
        return new TrafficStatsSerializer();
    }
}
