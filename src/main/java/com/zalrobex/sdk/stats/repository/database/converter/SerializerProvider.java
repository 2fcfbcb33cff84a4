/*
 * Builds the Gson used by JsonModelConverter and registers one serializer for each of four model
 * classes: throughput session statistics, location, service state and SIM connection. As a
 * no-argument function it is handed to a lazy holder, so invoke runs only when the first
 * conversion needs the serializer. Each invoke call returns a new Gson.
 */
package com.zalrobex.sdk.stats.repository.database.converter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.zalrobex.sdk.stats.domain.model.LocationStat;
import com.zalrobex.sdk.stats.domain.model.ServiceStateStat;
import com.zalrobex.sdk.stats.domain.model.SimConnectionStat;
import com.zalrobex.sdk.stats.domain.model.serializer.LocationStatSerializer;
import com.zalrobex.sdk.stats.domain.model.serializer.ServiceStateStatSerializer;
import com.zalrobex.sdk.stats.domain.model.serializer.SimConnectionStatSerializer;
import com.zalrobex.sdk.stats.domain.throughput.ThroughputSessionStatisticsStat;
import com.zalrobex.sdk.stats.repository.database.serializer.ThroughputSessionStatisticsStatsSerializer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Builds the serializer with the type adapters of the stored stat models
final class SerializerProvider extends Lambda<Gson> implements Function0<Gson> {
    public static final SerializerProvider INSTANCE = new SerializerProvider();

    SerializerProvider() {
        super(0);
    }

    @Override
    public final Gson invoke() {
        GsonBuilder builder = new GsonBuilder();
        // registerTypeAdapter matches the exact class given, which is why JsonModelConverter
        // passes its declared model class to Gson; a model type not registered here falls back to
        // Gson's default reflection.
        builder.registerTypeAdapter(ThroughputSessionStatisticsStat.class, new ThroughputSessionStatisticsStatsSerializer());
        builder.registerTypeAdapter(LocationStat.class, new LocationStatSerializer());
        builder.registerTypeAdapter(ServiceStateStat.class, new ServiceStateStatSerializer());
        builder.registerTypeAdapter(SimConnectionStat.class, new SimConnectionStatSerializer());
        return builder.create();
    }
}
