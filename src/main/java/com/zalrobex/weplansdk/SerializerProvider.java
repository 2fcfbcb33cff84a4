/*
 * Creates the Gson-based serializer for LocationInfo. LocationInfo's companion hands this lambda
 * to a lazy holder, so it runs at most once there.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SerializerProvider extends Lambda<Serializer<LocationInfo>> implements Function0<Serializer<LocationInfo>> {
    public static final SerializerProvider INSTANCE;

    static {
        SerializerProvider serializerProvider = new SerializerProvider();
        INSTANCE = serializerProvider;
    }

    SerializerProvider() {
        super(0);
    }

    @Override
    public final Serializer<LocationInfo> invoke() {
        return GsonProvider.Companion.createSerializer(LocationInfo.class);
    }
}
