package com.zalrobex.utils.location.serialization;

import com.zalrobex.utils.location.domain.model.WeplanLocation;

import c.d.c.g_2;

import g.e_2;
import g.f_2;
import g.y.c.a;
import g.y.d.i_2;

/**
 * Single shared instance that converts WeplanLocation to and from JSON, with
 * WeplanLocationSerializer registered for that type.
 */
public final class LocationSerializer {
    public static final LocationSerializer INSTANCE = new LocationSerializer();
    private static final e_2 gson$delegate = f_2.a(new a<c.d.c.f_2>() {
        public final c.d.c.f_2 invoke() {
            g_2 gsonBuilder = new g_2();
            gsonBuilder.d();
            gsonBuilder.f(WeplanLocation.class, new WeplanLocationSerializer());
            return gsonBuilder.b();
        }
    });

    private final c.d.c.f_2 getGson() {
        return (c.d.c.f_2) gson$delegate.getValue();
    }

    public final WeplanLocation jsonStringToLocation(String jsonString) {
        i_2.e(jsonString, "jsonString");
        // The parsed object is cast to WeplanLocation before it is returned.
        Object location = this.getGson().k(jsonString, WeplanLocation.class);
        i_2.d(location, "gson.fromJson(jsonString…planLocation::class.java)");
        return (WeplanLocation)location;
    }

    public final String locationToJsonString(WeplanLocation location) {
        i_2.e(location, "location");
        return this.getGson().u(location, WeplanLocation.class);
    }

    private LocationSerializer() {
    }
}
