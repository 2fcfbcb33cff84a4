/*
 * Builds a Gson through GsonProvider, configured for the snapshot-related classes listed in
 * invoke. A new Gson is created on each invoke, so LocationCellStatSerializer wraps INSTANCE in
 * lazy to build it once.
 */
package com.zalrobex.weplansdk;

import com.google.gson.Gson;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class GsonHolder extends Lambda<Gson>
        implements Function0<Gson> {
    public static final GsonHolder INSTANCE = new GsonHolder();

    GsonHolder() {
        super(0);
    }

    @Override
    public final Gson invoke() {

        final GsonProvider provider = GsonProvider.instance;
        final List<Class<?>> classList = CollectionsKt.listOf(new Class<?>[]{LocationInfo.class, ServiceStateInfo.class, Cell.class, SecondaryCell.class, WifiData.class, DataConnectivityInfo.class, DeviceSnapshot.class});

        return provider.createGson(classList);
    }
}
