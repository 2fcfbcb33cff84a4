/*
 * A zero-argument factory that asks the shared GsonProvider for a SensorConfig serializer.
 * SensorConfigParser keeps it in a lazy so the serializer is created once and reused.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class ParserFactoryHolder extends Lambda<Serializer<SensorConfig>> implements Function0<Serializer<SensorConfig>> {
    public static final ParserFactoryHolder INSTANCE = new ParserFactoryHolder();

    ParserFactoryHolder() {
        super(0);
    }

    @Override
    @NotNull
    public final Serializer<SensorConfig> invoke() {
        return GsonProvider.instance.createSerializer(SensorConfig.class);
    }
}
