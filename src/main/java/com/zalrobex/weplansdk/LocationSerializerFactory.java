/*
 * Lazy initializer for the LocationInfo serializer: invoke returns a new LocationSerializer,
 * created on the first LocationInfo lookup and shared by every later caller.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LocationSerializerFactory extends Lambda<LocationSerializer> implements Function0<LocationSerializer> {
    public static final LocationSerializerFactory INSTANCE = new LocationSerializerFactory();

    LocationSerializerFactory() {
        super(0);
    }

    @Override
    public final LocationSerializer invoke() {
        return new LocationSerializer();
    }
}
