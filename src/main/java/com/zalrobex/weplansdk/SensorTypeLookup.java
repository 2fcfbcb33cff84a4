/*
 * Function0 that builds a Gson-backed serializer for SensorSample when invoked;
 * SensorSample.Companion wraps it in a lazy value so that build is deferred.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;

final class SensorTypeLookup implements Function0<Serializer<SensorSample>> {

    public static final SensorTypeLookup INSTANCE = new SensorTypeLookup();

    SensorTypeLookup() {
    }

    @Override
    public final Serializer<SensorSample> invoke() {
        return GsonProvider.INSTANCE.createSerializer(SensorSample.class);
    }
}
