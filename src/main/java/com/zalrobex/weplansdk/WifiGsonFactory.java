/*
 * A zero-argument function that builds a Gson through GsonProvider, passing a list whose single
 * class is IpProviderInfo. WifiProviderSettingsRepository calls it through a lazy field.
 */
package com.zalrobex.weplansdk;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class WifiGsonFactory extends Lambda<Gson> implements Function0<Gson> {
    public static final WifiGsonFactory instance = new WifiGsonFactory();

    WifiGsonFactory() {
        super(0);
    }

    @Override
    public final Gson invoke() {
        return GsonProvider.instance.createGson(kotlin.collections.CollectionsKt.listOf(IpProviderInfo.class));
    }
}
