/*
 * Converts service-state stats to and from flat JSON objects with Gson. Serializing writes the
 * channel number plus the readable names of the data and voice coverage and radio technology;
 * deserializing wraps the JsonObject in a view whose five getters each parse their key only on
 * first call, through one provider class per key, and cache the result. Because names come back
 * through the enums' name lookups, a constant sharing its name with an earlier one returns as that
 * earlier one: RADIO_IS95B is written as "CDMA" and read back as RADIO_IS95A.
 */
package com.zalrobex.sdk.stats.domain.model.serializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import com.zalrobex.sdk.stats.domain.cell.identity.CellIdentityStat;
import com.zalrobex.sdk.stats.domain.model.CoverageStat;
import com.zalrobex.sdk.stats.domain.model.RadioStat;
import com.zalrobex.sdk.stats.domain.model.ServiceStateStat;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;

public final class ServiceStateStatSerializer implements JsonSerializer<ServiceStateStat>, JsonDeserializer<ServiceStateStat> {
    public static final Companion Companion = new Companion(null);
    /**
     * Key names of the JSON properties; serialize and the provider classes spell the same strings
     * as literals, so renaming a key means changing all of those places together.
     */
    private static final String CHANNEL = "channel";
    private static final String DATA_COVERAGE = "data_coverage";
    private static final String DATA_RADIO_TECHNOLOGY = "data_radio";
    private static final String VOICE_COVERAGE = "voice_coverage";
    private static final String VOICE_RADIO_TECHNOLOGY = "voice_radio";

    public static final class Companion {

        private Companion() {}
        @SuppressWarnings("unused")
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Returns null for a null stat; cell identity is not written, so a deserialized stat reports
     * null for it.
     */
    public JsonElement serialize(ServiceStateStat serviceStateStat, Type type, JsonSerializationContext context) {
        if (serviceStateStat != null) {
            JsonObject json = new JsonObject();
            json.addProperty("channel", serviceStateStat.getChannel());
            json.addProperty("data_coverage", serviceStateStat.getDataCoverage().getReadableName());
            json.addProperty("data_radio", serviceStateStat.getDataRadioTechnology().getReadableName());
            json.addProperty("voice_coverage", serviceStateStat.getVoiceCoverage().getReadableName());
            json.addProperty("voice_radio", serviceStateStat.getVoiceRadioTechnology().getReadableName());
            return json;
        }
        return null;
    }

    public ServiceStateStat deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
        // The element is cast to JsonObject, so a JSON array or primitive throws
        // ClassCastException; nothing is parsed until a getter runs.
        return element != null ? new DeserializedServiceStateStat((JsonObject) element) : null;
    }

    static final class DeserializedServiceStateStat implements ServiceStateStat {
        /**
         * Each delegate keeps its provider, and through it the JsonObject, until first read;
         * Kotlin's default lazy mode then runs the provider once, even across threads, and caches
         * the value.
         */
        private final Lazy lazyChannelDelegate;
        private final Lazy lazyDataCoverageDelegate;
        private final Lazy lazyDataRadioDelegate;
        private final Lazy lazyVoiceCoverageDelegate;
        private final Lazy lazyVoiceRadioDelegate;

        public DeserializedServiceStateStat(JsonObject json) {
            Intrinsics.checkNotNullParameter(json, "json");
            this.lazyDataCoverageDelegate = LazyKt.lazy(new ServiceStateStatDataCoverageProvider(json));
            this.lazyDataRadioDelegate = LazyKt.lazy(new ServiceStateStatDataRadioProvider(json));
            this.lazyVoiceCoverageDelegate = LazyKt.lazy(new ServiceStateStatVoiceCoverageProvider(json));
            this.lazyVoiceRadioDelegate = LazyKt.lazy(new ServiceStateStatVoiceRadioProvider(json));
            this.lazyChannelDelegate = LazyKt.lazy(new ServiceStateStatChannelProvider(json));
        }

        private final int getLazyChannel() {
            // Lazy is used raw here, so the value comes back as Object and is cast through Number
            // to get the int.
            return ((Number) this.lazyChannelDelegate.getValue()).intValue();
        }

        private final CoverageStat getLazyDataCoverage() {
            return (CoverageStat) this.lazyDataCoverageDelegate.getValue();
        }

        private final RadioStat getLazyDataRadio() {
            return (RadioStat) this.lazyDataRadioDelegate.getValue();
        }

        private final CoverageStat getLazyVoiceCoverage() {
            return (CoverageStat) this.lazyVoiceCoverageDelegate.getValue();
        }

        private final RadioStat getLazyVoiceRadio() {
            return (RadioStat) this.lazyVoiceRadioDelegate.getValue();
        }

        public CellIdentityStat getCellIdentity() {
            return null;
        }

        public int getChannel() {
            return getLazyChannel();
        }

        public CoverageStat getDataCoverage() {
            return getLazyDataCoverage();
        }

        public RadioStat getDataRadioTechnology() {
            return getLazyDataRadio();
        }

        public CoverageStat getVoiceCoverage() {
            return getLazyVoiceCoverage();
        }

        public RadioStat getVoiceRadioTechnology() {
            return getLazyVoiceRadio();
        }
    }
}
