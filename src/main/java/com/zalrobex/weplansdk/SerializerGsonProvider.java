package com.zalrobex.weplansdk;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.jvm.functions.Function0;

/**
 * Lazy initializer of the plain Gson ServiceStateSerializer uses for its nested values.
 */
final class SerializerGsonProvider implements Function0<Gson> {

    static final SerializerGsonProvider INSTANCE = new SerializerGsonProvider();

    private SerializerGsonProvider() {
    }

    @Override
    public final Gson invoke() {
        return new GsonBuilder().create();
    }
}
