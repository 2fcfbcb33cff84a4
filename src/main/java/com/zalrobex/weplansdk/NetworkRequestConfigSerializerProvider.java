/*
 * A factory function that the NetworkRequestConfig companion's Lazy calls once to build the
 * Gson-backed serializer for that interface; its single instance holds no state.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NetworkRequestConfigSerializerProvider extends Lambda<Serializer<NetworkRequestConfig>> implements Function0<Serializer<NetworkRequestConfig>> {

    public static final NetworkRequestConfigSerializerProvider instance = new NetworkRequestConfigSerializerProvider();

    NetworkRequestConfigSerializerProvider() {
        super(0);
    }

    @Override
    public final Serializer<NetworkRequestConfig> invoke() {
        return GsonProvider.instance.createSerializer(NetworkRequestConfig.class);
    }
}
