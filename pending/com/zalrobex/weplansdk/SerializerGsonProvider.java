package com.zalrobex.weplansdk;

import com.google.gson.Gson;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Creates the shared Gson on first use. Availability is the only class passed to createSerializer.
 */
final class SerializerGsonProvider extends Lambda<Gson> implements Function0<Gson> {
    public static final SerializerGsonProvider INSTANCE = new SerializerGsonProvider();

    SerializerGsonProvider() {
        super(0);
    }

    @Override
    public final Gson invoke() {
        return GsonProvider.INSTANCE.createGson(CollectionsKt.listOf(Availability.class));
    }
}
