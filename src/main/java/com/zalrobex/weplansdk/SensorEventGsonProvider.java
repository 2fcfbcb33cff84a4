/*
 * Builds the Gson used for sensor value arrays, set to skip every field that lacks the @Expose
 * annotation.
 */
package com.zalrobex.weplansdk;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.jvm.functions.Function0;

final class SensorEventGsonProvider implements Function0<Gson> {
    @Override
    public final Gson invoke() {
        GsonBuilder builder = new GsonBuilder();
        // A bare float array has no fields, so this exclusion does not change how the values array
        // is written.
        builder.excludeFieldsWithoutExposeAnnotation();
        return builder.create();

    }

    SensorEventGsonProvider() {
    }

    final static SensorEventGsonProvider instance = new SensorEventGsonProvider();
}
