package com.zalrobex.sdk.stats.repository.database.converter;

import c.d.c.f_2;
import c.d.c.g_2;

import com.zalrobex.sdk.stats.domain.model.LocationStat;
import com.zalrobex.sdk.stats.domain.model.ServiceStateStat;
import com.zalrobex.sdk.stats.domain.model.SimConnectionStat;
import com.zalrobex.sdk.stats.domain.model.serializer.LocationStatSerializer;
import com.zalrobex.sdk.stats.domain.model.serializer.ServiceStateStatSerializer;
import com.zalrobex.sdk.stats.domain.model.serializer.SimConnectionStatSerializer;
import com.zalrobex.sdk.stats.domain.throughput.ThroughputSessionStatisticsStat;
import com.zalrobex.sdk.stats.repository.database.serializer.ThroughputSessionStatisticsStatsSerializer;

import g.y.c.a;
import g.y.d.j_2;

// Builds the serializer with the type adapters of the stored stat models
final class SerializerProvider extends j_2 implements a<f_2> {
    /**
     * Single provider instance, used by the shared serializer delegate in JsonModelConverter.
     */
    public static final SerializerProvider INSTANCE = new SerializerProvider();

    SerializerProvider() {
        super(0);
    }

    @Override
    public final f_2 invoke() {
        g_2 builder = new g_2();
        // One adapter for each model class that JsonModelConverter has a subclass for. Keep both
        // lists in step when adding a JSON-stored model.
        builder.e(ThroughputSessionStatisticsStat.class, new ThroughputSessionStatisticsStatsSerializer());
        builder.e(LocationStat.class, new LocationStatSerializer());
        builder.e(ServiceStateStat.class, new ServiceStateStatSerializer());
        builder.e(SimConnectionStat.class, new SimConnectionStatSerializer());
        return builder.b();
    }
}
