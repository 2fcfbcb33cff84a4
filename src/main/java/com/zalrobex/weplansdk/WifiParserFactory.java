/*
 * Initializer function that builds the WifiData serializer through GsonProvider.
 * WifiData.Companion wraps it in a lazy, so it runs on first use.
 */
package com.zalrobex.weplansdk;

final class WifiParserFactory extends kotlin.jvm.internal.Lambda<Serializer<WifiData>> implements kotlin.jvm.functions.Function0<Serializer<WifiData>> {

    public static final WifiParserFactory instance = new WifiParserFactory();

    WifiParserFactory() {
        super(0);
    }

    @Override
    public final Serializer<WifiData> invoke() {
        return GsonProvider.INSTANCE.createSerializer(WifiData.class);
    }
}
