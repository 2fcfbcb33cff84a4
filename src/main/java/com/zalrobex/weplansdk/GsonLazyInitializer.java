/*
 * Kotlin lazy initializer that builds the Gson used by RelationLinePlanSerializer2. It registers
 * the six listed model classes with GsonProvider.createGson, and its single INSTANCE is passed to
 * kotlin lazy so the Gson is built only once, on first use.
 */
package com.zalrobex.weplansdk;

final class GsonLazyInitializer extends kotlin.jvm.internal.Lambda<com.google.gson.Gson> implements kotlin.jvm.functions.Function0<com.google.gson.Gson> {
    public static final GsonLazyInitializer INSTANCE = new GsonLazyInitializer();

    GsonLazyInitializer() {
        super(0);
    }

    @Override
    public final com.google.gson.Gson invoke() {
        return GsonProvider.instance.createGson(kotlin.collections.CollectionsKt.listOf(new Class<?>[]{PingTest.class, JsonEntity.class, WifiData.class, DataConnectivityInfo.class, SdkStatus.class, CellData.class}));
    }
}
