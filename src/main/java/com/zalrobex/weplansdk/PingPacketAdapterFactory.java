/*
 * Zero-argument supplier that builds a new PingPacketSerializer on each invoke. RepositoryRegistry
 * wraps INSTANCE lazily and serves the result for PingTest.PingPacket.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PingPacketAdapterFactory extends Lambda<PingPacketSerializer> implements Function0<PingPacketSerializer> {
    public static final PingPacketAdapterFactory INSTANCE = new PingPacketAdapterFactory();

    PingPacketAdapterFactory() {
        super(0);
    }

    @Override
    public final PingPacketSerializer invoke() {
        return new PingPacketSerializer();
    }
}
