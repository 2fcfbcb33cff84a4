package com.zalrobex.weplansdk;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.jvm.functions.Function0;

/**
 * Builds the Gson shared by SensorEventAdapter2; it runs once through its lazy.
 */
final class GsonProvider implements Function0<Gson> {
    @Override
    public final Gson invoke() {
        GsonBuilder builder = new GsonBuilder();
        builder.d();
        return builder.create();

    }

    GsonProvider() {
    }

    final static GsonProvider instance = new GsonProvider();
}
