/*
 * Stores model objects as JSON text. Each nested subclass fixes the model class, and from and to
 * serialize or parse with that class through one Gson instance that all subclasses share.
 * SerializerProvider builds that Gson lazily on first use, so its registered type adapters apply
 * to every conversion. Null passes through as null in both directions.
 */
package com.zalrobex.sdk.stats.repository.database.converter;

import com.zalrobex.sdk.stats.domain.model.LocationStat;
import com.zalrobex.sdk.stats.domain.model.ServiceStateStat;
import com.zalrobex.sdk.stats.domain.model.SimConnectionStat;
import com.zalrobex.sdk.stats.domain.throughput.ThroughputSessionStatisticsStat;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class JsonModelConverter<MODEL> {
    public static final Companion Companion = new Companion(null);
    /**
     * Lazy holder shared by every subclass: the first from or to call builds the Gson and later
     * calls reuse it. Kotlin's default lazy is synchronized, so concurrent first calls still build
     * it only once.
     */
    private static final Lazy serializer$delegate = LazyKt.lazy(SerializerProvider.INSTANCE);
    /**
     * This class is handed to Gson on each call, so Gson picks the adapter registered for this
     * declared type rather than one based on the object's runtime class.
     */
    private final Class<MODEL> clazz;

    public static final class LocationStatJson extends JsonModelConverter<LocationStat> {
        public LocationStatJson() {
            super(LocationStat.class, null);
        }
    }

    public static final class ServiceStateStatJson extends JsonModelConverter<ServiceStateStat> {
        public ServiceStateStatJson() {
            super(ServiceStateStat.class, null);
        }
    }

    public static final class SimConnectionStatJson extends JsonModelConverter<SimConnectionStat> {
        public SimConnectionStatJson() {
            super(SimConnectionStat.class, null);
        }
    }

    public static final class ThroughputSessionStatJson extends JsonModelConverter<ThroughputSessionStatisticsStat> {
        public ThroughputSessionStatJson() {
            super(ThroughputSessionStatisticsStat.class, null);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        private final com.google.gson.Gson getSerializer() {
            return (com.google.gson.Gson) JsonModelConverter.serializer$delegate.getValue();
        }
    }

    private JsonModelConverter(Class<MODEL> cls) {
        this.clazz = cls;
    }

    public /* synthetic */ JsonModelConverter(Class cls, DefaultConstructorMarker marker) {
        this(cls);
    }

    public final String from(MODEL l) {
        return l == null ? null : Companion.getSerializer().toJson(l, this.clazz);
    }

    public final MODEL to(String str) {
        // Malformed JSON makes Gson throw an exception rather than return null.
        return str == null ? null : Companion.getSerializer().fromJson(str, this.clazz);
    }
}
