/*
 * Builds the Gson used by LinePlannedSerializer, registering through GsonProvider the six classes
 * that serializer writes as nested trees. It serves as a lazy initializer, so it normally runs
 * once, on first use.
 */
package com.zalrobex.weplansdk;

import com.google.gson.Gson;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

final class LinePlannedGsonProvider
extends Lambda<Gson>
implements Function0<Gson> {
    public static final LinePlannedGsonProvider INSTANCE = new LinePlannedGsonProvider();

    LinePlannedGsonProvider() {
        super(0);
    }

    @Override
    public final Gson invoke() {
        return GsonProvider.INSTANCE.createGson(CollectionsKt.listOf(JsonEntity.class, SessionStats.class, WifiData.class, DataConnectivityInfo.class, SdkStatus.class, ServiceStateInfo.class));
    }
}
