/*
 * Function0 supplier of a Gson built by GsonProvider.createGson from a list of four ping-test
 * classes; each invoke calls createGson again.
 */
package com.zalrobex.weplansdk;

final class ServiceTypesProvider extends kotlin.jvm.internal.Lambda<com.google.gson.Gson> implements kotlin.jvm.functions.Function0<com.google.gson.Gson> {
    public static final ServiceTypesProvider INSTANCE = new ServiceTypesProvider();

    ServiceTypesProvider() {
        super(0);
    }

    @Override
    public final com.google.gson.Gson invoke() {
        return GsonProvider.INSTANCE.createGson(kotlin.collections.CollectionsKt.listOf(new Class<?>[]{PingTest.PingStats.PingPacketInfo.class, PingTest.PingStats.PingLatencyInfo.class, PingTest.PingStats.PingJitter.class, PingTest.PingPacket.class}));
    }


}
