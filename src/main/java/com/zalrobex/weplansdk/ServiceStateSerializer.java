/*
 * Converts service-state info to and from a flat JSON object with Gson. serialize writes each enum
 * as its numeric code, the channel, a bandwidth array and a boolean, plus the NR availability
 * object when it is not the default. deserialize wraps the incoming object in JsonNetworkInfo
 * without reading it. Later, each getter decodes its own key through one of the reader lambdas and
 * falls back to an unknown or default value when the key is absent. Nested values go through a
 * lazily built Gson that is shared through the companion.
 */
package com.zalrobex.weplansdk;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ServiceStateSerializer implements JsonSerializerDeserializer<ServiceStateInfo> {

    // Each value is read lazily from the stored JSON object.
    static final class JsonNetworkInfo implements ServiceStateInfo {

        /**
         * One Lazy per scalar field, each wrapping the reader for its key over the same
         * JsonObject. A change to that object before a getter's first call shows up in the result;
         * after that call the cached value stays.
         */
        private final Lazy duplexMode$delegate;
        private final Lazy channel$delegate;
        private final Lazy dataRadioTechnology$delegate;
        private final Lazy voiceRadioTechnology$delegate;
        /**
         * Unlike the other fields, the bandwidth list is decoded eagerly in the constructor.
         */
        private final List<Integer> bandwidthList;
        private final Lazy carrierAggregation$delegate;
        private final Lazy dataCoverage$delegate;
        private final Lazy voiceCoverage$delegate;
        private final Lazy voiceRoaming$delegate;
        private final Lazy dataRoaming$delegate;
        private final Lazy nrState$delegate;
        private final Lazy nrFrequencyRange$delegate;
        private final Lazy dataNrInfo$delegate;

        /**
         * Only builds the readers; apart from the bandwidth array no key is read here, so a
         * malformed value throws from the first getter call rather than from deserialize.
         */
        public JsonNetworkInfo(JsonObject json) {
            this.duplexMode$delegate = LazyKt.lazy(new DuplexModeReader(json));
            this.channel$delegate = LazyKt.lazy(new ChannelReader(json));
            this.dataRadioTechnology$delegate = LazyKt.lazy(new DataRadioReader(json));
            this.voiceRadioTechnology$delegate = LazyKt.lazy(new VoiceRadioReader(json));
            // A present "bandwidth_list" array becomes a List<Integer> through the shared Gson and
            // bandwidthListType, so [20, 10] gives a two-element list; with no key the list is
            // empty.
            this.bandwidthList = json.has("bandwidth_list") ? (List) companion.getEventSource$sdk_release().fromJson(json.getAsJsonArray("bandwidth_list"), ServiceStateSerializer.bandwidthListType) : CollectionsKt.emptyList();
            this.carrierAggregation$delegate = LazyKt.lazy(new CarrierAggregationReader(json));
            this.dataCoverage$delegate = LazyKt.lazy(new DataCoverageReader(json));
            this.voiceCoverage$delegate = LazyKt.lazy(new VoiceCoverageReader(json));
            this.voiceRoaming$delegate = LazyKt.lazy(new VoiceRoamingReader(json));
            this.dataRoaming$delegate = LazyKt.lazy(new DataRoamingReader(json));
            this.nrState$delegate = LazyKt.lazy(new NrStateReader(json));
            this.nrFrequencyRange$delegate = LazyKt.lazy(new NrFrequencyRangeReader(json));
            this.dataNrInfo$delegate = LazyKt.lazy(new DataNrInfoReader(json));
        }

        private final DuplexMode readDuplexMode() {
            // Each read accessor casts the value of its Lazy. The first call runs the reader
            // lambda and later calls return the cached result.
            return (DuplexMode) this.duplexMode$delegate.getValue();
        }

        private final int readChannel() {
            // The reader yields a boxed Integer, unboxed here; an absent key comes back as -1.
            return ((Number) this.channel$delegate.getValue()).intValue();
        }

        private final RilRadioTechnology readDataRadioTechnology() {
            return (RilRadioTechnology) this.dataRadioTechnology$delegate.getValue();
        }

        private final RilRadioTechnology readVoiceRadioTechnology() {
            return (RilRadioTechnology) this.voiceRadioTechnology$delegate.getValue();
        }

        private final boolean readCarrierAggregation() {
            // Boxed Boolean from the reader, false when the key is absent.
            return ((Boolean) this.carrierAggregation$delegate.getValue()).booleanValue();
        }

        private final CoverageType readDataCoverage() {
            return (CoverageType) this.dataCoverage$delegate.getValue();
        }

        private final CoverageType readVoiceCoverage() {
            return (CoverageType) this.voiceCoverage$delegate.getValue();
        }

        private final RoamingType readVoiceRoaming() {
            return (RoamingType) this.voiceRoaming$delegate.getValue();
        }

        private final RoamingType readDataRoaming() {
            return (RoamingType) this.dataRoaming$delegate.getValue();
        }

        private final RestrictionState readNrState() {
            return (RestrictionState) this.nrState$delegate.getValue();
        }

        private final FrequencyRange readNrFrequencyRange() {
            return (FrequencyRange) this.nrFrequencyRange$delegate.getValue();
        }

        private final Availability readDataNrInfo() {
            return (Availability) this.dataNrInfo$delegate.getValue();
        }

        @Override
        public boolean isUnknown() {
            return CellDataHelper.isEmpty(this);
        }

        @Override
        public Availability getCellIdentity3() {
            return readDataNrInfo();
        }

        @Override
        public int getChannel() {
            return readChannel();
        }

        @Override
        public CoverageType getDataCoverage() {
            return readDataCoverage();
        }

        @Override
        public RilRadioTechnology getDataRadioTechnology() {
            return readDataRadioTechnology();
        }

        @Override
        public RestrictionState getNrState() {
            return readNrState();
        }

        @Override
        public CoverageType getVoiceCoverage() {
            return readVoiceCoverage();
        }

        @Override
        public RilRadioTechnology getVoiceRadioTechnology() {
            return readVoiceRadioTechnology();
        }

        @Override
        public RoamingType getVoiceRoamingType() {
            return readVoiceRoaming();
        }

        @Override
        public RoamingType getDataRoamingType() {
            return readDataRoaming();
        }

        @Override
        public DuplexMode getDuplexMode() {
            return readDuplexMode();
        }

        @Override
        public List<Integer> getCellBandwidths() {
            // Returns the list built in the constructor; this getter is not lazy.
            return this.bandwidthList;
        }

        @Override
        public FrequencyRange getFrequencyRange() {
            return readNrFrequencyRange();
        }

        @Override
        public boolean isCarrierAggregated() {
            return readCarrierAggregation();
        }

        @Override
        public String toJsonString() {
            return CellDataHelper.toJson(this);
        }
    }

    /**
     * Single companion instance; here its only job is handing out the shared Gson.
     */
    public static final companion companion = new companion(null);
    /**
     * Keeps the generic List<? extends Integer> type so Gson can convert the bandwidth list in
     * both directions despite erasure.
     */
    private static final Type bandwidthListType = new TypeToken<List<? extends Integer>>() {
    }.getType();
    private static final Lazy gsonProvider$delegate;

    static {
        Lazy lazy;
        // The shared Gson is built only on first use, by SerializerGsonProvider.
        lazy = LazyKt.lazy(SerializerGsonProvider.INSTANCE);
        gsonProvider$delegate = lazy;
    }

    public static final class companion {
        private companion() {
        }

        public companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns the lazily built Gson that serialize and the JsonNetworkInfo readers use for the
         * bandwidth list and the NR availability.
         */
        public final Gson getEventSource$sdk_release() {
            Lazy gsonProvider = ServiceStateSerializer.gsonProvider$delegate;
            companion companion2 = ServiceStateSerializer.companion;
            return (Gson) gsonProvider.getValue();
        }
    }

    @Override
    public JsonElement serialize(ServiceStateInfo serviceStateInfo, Type type, JsonSerializationContext context) {
        JsonObject jsonObject;
        // A null input serializes to a null element rather than to an empty object.
        if (serviceStateInfo != null) {
            jsonObject = new JsonObject();
            // Enums are stored as numeric codes that the readers map back with fromValue or
            // fromCode; for example a channel of 5 is written as "channel": 5 and ChannelReader
            // returns 5.
            jsonObject.addProperty("duplex_mode", serviceStateInfo.getDuplexMode().getValue());
            jsonObject.addProperty("channel", serviceStateInfo.getChannel());
            jsonObject.addProperty("data_radio", serviceStateInfo.getDataRadioTechnology().getCode());
            jsonObject.addProperty("voice_radio", serviceStateInfo.getVoiceRadioTechnology().getCode());
            // Written with the same type token used when reading, so the array comes back as
            // List<Integer>.
            jsonObject.add("bandwidth_list", companion.getEventSource$sdk_release().toJsonTree(serviceStateInfo.getCellBandwidths(), bandwidthListType));
            jsonObject.addProperty("carrier_aggregation", serviceStateInfo.isCarrierAggregated());
            jsonObject.addProperty("data_coverage", serviceStateInfo.getDataCoverage().getCode());
            jsonObject.addProperty("voice_coverage", serviceStateInfo.getVoiceCoverage().getCode());
            jsonObject.addProperty("voice_roaming", serviceStateInfo.getVoiceRoamingType().getValue());
            jsonObject.addProperty("data_roaming", serviceStateInfo.getDataRoamingType().getValue());
            jsonObject.addProperty("data_nr_state", serviceStateInfo.getNrState().getValue());
            jsonObject.addProperty("nr_frequency_range", serviceStateInfo.getFrequencyRange().getCode());
            Availability cellIdentity = serviceStateInfo.getCellIdentity3();
            // data_nr_info is written only when isDefault() is false; otherwise the key is left
            // out and reading falls back to DefaultAvailability.
            if (!cellIdentity.isDefault()) {
                jsonObject.add("data_nr_info", companion.getEventSource$sdk_release().toJsonTree(cellIdentity, Availability.class));
            }
        } else {
            jsonObject = null;
        }
        return jsonObject;
    }

    @Override
    public ServiceStateInfo deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) {
        // No field is read here. A null element gives null, and an element that is not a JSON
        // object fails the cast with a ClassCastException.
        return jsonElement != null ? new JsonNetworkInfo((JsonObject) jsonElement) : null;
    }
}
