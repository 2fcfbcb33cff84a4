/*
 * Gson adapter for EventSettings. serialize writes six fields from any EventSettings. deserialize
 * wraps the JsonObject in DeserializedEventSettings, which reads maxEvents and the optional limits
 * when it is built, and defers the two thresholds and minConsumption through lazy values.
 */
package com.zalrobex.weplansdk;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import java.lang.reflect.Type;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class EventSettingsSerializer implements JsonSerializerDeserializer<EventSettings> {

    @Override
    public EventSettings deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // The cast expects a JSON object; an array or a primitive throws ClassCastException here.
        return new DeserializedEventSettings((JsonObject) json);
    }

    @Override
    public JsonElement serialize(EventSettings src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject json = new JsonObject();
        // The resolved threshold values are written, so a round trip keeps them even though
        // minConsumption itself is never written.
        json.addProperty("thresholdDownload", src.getThresholdDownloadBytes());
        json.addProperty("thresholdUpload", src.getThresholdUploadBytes());
        json.addProperty("maxEvents", src.getMaxInvalidEventsPerSession());
        json.addProperty("maxSnapshots", src.getMaxSnapshotsPerSession());
        json.addProperty("minTotalDownloadBytes", src.getMinTotaDownloadBytes());
        json.addProperty("minTotalUploadBytes", src.getMinTotaUploadBytes());
        return json;
    }

    static final class DeserializedEventSettings implements EventSettings {

        /**
         * Read only when a threshold key is missing; when minConsumption is absent as well, it is
         * 0.
         */
        private final Lazy<Long> minConsumption;

        // Thresholds fall back to the minimum consumption when absent
        private final Lazy<Long> thresholdDownload;

        private final Lazy<Long> thresholdUpload;

        private final int maxInvalidEvents;

        private final int maxSnapshots;

        private final long minTotalDownloadBytes;

        private final long minTotalUploadBytes;

        public DeserializedEventSettings(JsonObject json) {
            // The lazies keep a reference to json, so the threshold keys are read on first access,
            // not here. A malformed value therefore throws from the getter rather than from this
            // constructor.
            minConsumption = LazyKt.lazy(new MinConsumptionReader(json));
            thresholdDownload = LazyKt.lazy(() -> json.has("thresholdDownload")
                    ? json.get("thresholdDownload").getAsLong()
                    : getMinConsumption());
            thresholdUpload = LazyKt.lazy(() -> json.has("thresholdUpload")
                    ? json.get("thresholdUpload").getAsLong()
                    : getMinConsumption());
            // maxEvents is the only required key: without it json.get returns null and this line
            // throws NullPointerException.
            maxInvalidEvents = json.get("maxEvents").getAsInt();
            if (json.has("maxSnapshots")) {
                maxSnapshots = json.get("maxSnapshots").getAsInt();
            } else {
                // With maxSnapshots absent, the per-session snapshot count is effectively
                // uncapped.
                maxSnapshots = Integer.MAX_VALUE;
            }
            if (json.has("minTotalDownloadBytes")) {
                minTotalDownloadBytes = json.get("minTotalDownloadBytes").getAsLong();
            } else {
                // Example: {"maxEvents":3} gives both thresholds 0, maxSnapshots Integer.MAX_VALUE
                // and both minimum totals 0. {"maxEvents":3,"minConsumption":500} makes both
                // thresholds 500.
                minTotalDownloadBytes = 0L;
            }
            if (json.has("minTotalUploadBytes")) {
                minTotalUploadBytes = json.get("minTotalUploadBytes").getAsLong();
            } else {
                minTotalUploadBytes = 0L;
            }
        }

        private long getMinConsumption() {
            return minConsumption.getValue();
        }

        private long getThresholdDownload() {
            return thresholdDownload.getValue();
        }

        private long getThresholdUpload() {
            return thresholdUpload.getValue();
        }

        @Override
        public int getMaxInvalidEventsPerSession() {
            return maxInvalidEvents;
        }

        @Override
        public int getMaxSnapshotsPerSession() {
            return maxSnapshots;
        }

        @Override
        public long getMinTotaDownloadBytes() {
            return minTotalDownloadBytes;
        }

        @Override
        public long getMinTotaUploadBytes() {
            return minTotalUploadBytes;
        }

        @Override
        public long getThresholdDownloadBytes() {
            return getThresholdDownload();
        }

        @Override
        public long getThresholdUploadBytes() {
            return getThresholdUpload();
        }

        @Override
        public boolean isDefaultSetting() {
            // The result comes from EventSettingsJson comparing values, not from which keys the
            // source JSON contained.
            return EventSettings.EventSettingsJson.isDefault(this);
        }

        @Override
        public String toJsonString() {
            return EventSettings.EventSettingsJson.toJson(this);
        }
    }

}
