package com.zalrobex.sdk.core.repository.sqlite.sdk.model;

import c.d.c.f_2;
import c.d.c.g_2;

import com.zalrobex.weplansdk.LocationInfo;
import com.zalrobex.weplansdk.LocationSerializer;

import g.y.d.j_2;

// Builds the serializer used for the stored start and end locations.
final class SerializerProvider extends j_2 implements g.y.c.a<f_2> {
    public static final SerializerProvider instance = new SerializerProvider();

    SerializerProvider() {
        super(0);
    }

    @Override
    public final f_2 invoke() {
        g_2 builder = new g_2();
        builder.d();
        // Registers LocationSerializer for LocationInfo, the type MobilitySnapshotEntity passes
        // when writing and reading its location columns.
        builder.f(LocationInfo.class, new LocationSerializer());
        return builder.b();
    }
}
