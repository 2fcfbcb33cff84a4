package com.zalrobex.weplansdk;

import com.google.gson.Gson;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the Gson for StatsSnapshotSerializer. The class list mirrors the types it passes to
 * toJsonTree, so keep the two in step.
 */
final class GsonFactoryProvider extends Lambda<Gson> implements Function0<Gson> {

    public static final GsonFactoryProvider INSTANCE =
            new GsonFactoryProvider();

    GsonFactoryProvider() {
        super(0);
    }

    @Override
    public final Gson invoke() {
        return GsonProvider.instance.createGson(CollectionsKt.listOf(new Class<?>[]{
                ScreenUsageInfo.class, BatteryInfo.class,
                JsonEntity.class, WifiData.class,
                LocationInfo.class, LocationSample.class,
                SecondaryCell.class, ServiceStateInfo.class,
                DataConnectivityInfo.class, SdkStatus.class}));
    }
}
