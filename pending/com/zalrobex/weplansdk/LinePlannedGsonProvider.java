package com.zalrobex.weplansdk;

import com.google.gson.Gson;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

final class LinePlannedGsonProvider
extends Lambda
implements Function0<Gson> {
    public static final LinePlannedGsonProvider INSTANCE = new LinePlannedGsonProvider();

    LinePlannedGsonProvider() {
        super(0);
    }

    @Override
    public final Gson invoke() {
        // This list must include every declared type that the serializer passes to toJsonTree.
        return GsonFactory.INSTANCE.createGson(CollectionsKt.listOf(JsonEntity.class, SessionStats.class, WifiData.class, ConnectivityInfo.class, SdkStatus.class, ServiceStateInfo.class));
    }
}
