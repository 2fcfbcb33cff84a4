/*
 * Converts WeplanLocation objects to and from JSON text through one lazily built Gson instance
 * shared by both conversion methods.
 */
package com.zalrobex.utils.location.serialization;

import com.zalrobex.utils.location.domain.model.WeplanLocation;

import com.google.gson.GsonBuilder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LocationSerializer {
    public static final LocationSerializer INSTANCE = new LocationSerializer();
    private static final Lazy gson$delegate = LazyKt.lazy(new Function0<com.google.gson.Gson>() {
        public final com.google.gson.Gson invoke() {
            GsonBuilder gsonBuilder = new GsonBuilder();
            // Only fields carrying @Expose take part in reflective conversion; WeplanLocation and
            // any subtype go to the registered WeplanLocationSerializer instead.
            gsonBuilder.excludeFieldsWithoutExposeAnnotation();
            gsonBuilder.registerTypeHierarchyAdapter(WeplanLocation.class, new WeplanLocationSerializer());
            return gsonBuilder.create();
        }
    });

    private final com.google.gson.Gson getGson() {
        return (com.google.gson.Gson) gson$delegate.getValue();
    }

    public final WeplanLocation jsonStringToLocation(String jsonString) {
        Intrinsics.checkNotNullParameter(jsonString, "jsonString");
        Object location = this.getGson().fromJson(jsonString, WeplanLocation.class);
        // Gson returns null for empty input, which this check turns into a NullPointerException,
        // so callers never receive null.
        Intrinsics.checkNotNullExpressionValue(location, "gson.fromJson(jsonString…planLocation::class.java)");
        return (WeplanLocation)location;
    }

    public final String locationToJsonString(WeplanLocation location) {
        Intrinsics.checkNotNullParameter(location, "location");
        // Passing WeplanLocation.class as the declared type makes a subtype instance go through
        // the hierarchy adapter too.
        return this.getGson().toJson(location, WeplanLocation.class);
    }

    private LocationSerializer() {
    }
}
