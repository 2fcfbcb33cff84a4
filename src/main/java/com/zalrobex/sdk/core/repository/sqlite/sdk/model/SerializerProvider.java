/*
 * Supplies, as a Kotlin Function0 singleton, the Gson that MobilitySnapshotEntity creates once and
 * reuses to write and read its start and end locations, with LocationInfo and its subtypes handled
 * by LocationSerializer.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.zalrobex.weplansdk.LocationInfo;
import com.zalrobex.weplansdk.LocationSerializer;

import kotlin.jvm.internal.Lambda;

// Builds the serializer used for the stored start and end locations.
final class SerializerProvider extends Lambda<Gson> implements kotlin.jvm.functions.Function0<Gson> {
    public static final SerializerProvider instance = new SerializerProvider();

    SerializerProvider() {
        super(0);
    }

    @Override
    public final Gson invoke() {
        GsonBuilder builder = new GsonBuilder();
        // Fields without an Expose annotation are skipped, so only annotated fields are written or
        // read.
        builder.excludeFieldsWithoutExposeAnnotation();
        builder.registerTypeHierarchyAdapter(LocationInfo.class, new LocationSerializer());
        return builder.create();
    }
}
