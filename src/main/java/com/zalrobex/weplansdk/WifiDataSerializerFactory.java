/*
 * Supplies the WifiData serializer: invoke creates a WifiDataSerializer, and the lazy in
 * DependencyRegistry calls it only once, on the first WifiData lookup.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class WifiDataSerializerFactory extends Lambda<WifiDataSerializer> implements Function0<WifiDataSerializer> {
    public static final WifiDataSerializerFactory INSTANCE = new WifiDataSerializerFactory();

    WifiDataSerializerFactory() {
        super(0);
    }

    @Override
    public final WifiDataSerializer invoke() {
        return new WifiDataSerializer();
    }
}
