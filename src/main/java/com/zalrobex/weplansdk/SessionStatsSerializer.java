/*
 * Turns a RelationLinePlan into one flat Gson JsonObject with fixed key names. Scalar fields are
 * written directly, and signal averages and durations go through JsonUtils.addPositiveProperty, so
 * only positive values appear. The nested cell data and device objects are serialized by a lazily
 * built Gson that every instance shares, and they are left out when null.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Serializes a RelationLinePlan into a flat object. Nested JsonEntity and SdkStatus parts go
 * through a shared Gson.
 */
public final class SessionStatsSerializer implements JsonSerializer<RelationLinePlan> {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Created on first use by the SessionStatsGsonProvider initializer and then reused. Kotlin's
     * lazy is synchronized by default, so concurrent first calls still build the Gson only once.
     */
    private static final Lazy gsonLazy = LazyKt.lazy(SessionStatsGsonProvider.INSTANCE);

    public static final class Companion {
        /**
         * Although private, this is reachable from serialize, because Java lets an outer class use
         * the private members of its nested class.
         */
        private final Gson getGson() {
            return (Gson) SessionStatsSerializer.gsonLazy.getValue();
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public JsonElement serialize(RelationLinePlan src, Type typeOfSrc, JsonSerializationContext context) {
        Intrinsics.checkNotNullParameter(src, "src");
        JsonObject jsonObject = new JsonObject();
        // Enum-like values are written by code, not by name. networkStart holds the coverage
        // object's own code, while coverageStart holds the code of its coverage group.
        jsonObject.addProperty("idRelationLinePlan", Integer.valueOf(src.getRelationLinePlanId()));
        jsonObject.addProperty("type", Integer.valueOf(src.getType().getCode()));
        jsonObject.addProperty("networkStart", src.getCellCoverageStart().getCode());
        jsonObject.addProperty("coverageStart", Integer.valueOf(src.getCellCoverageStart().getCoverage().getCode()));
        jsonObject.addProperty("connectionStart", Integer.valueOf(src.getConnectionStart().getCode()));
        jsonObject.addProperty("networkEnd", src.getCellCoverageEnd().getCode());
        jsonObject.addProperty("coverageEnd", Integer.valueOf(src.getCellCoverageEnd().getCoverage().getCode()));
        jsonObject.addProperty("connectionEnd", Integer.valueOf(src.getConnectionEnd().getCode()));
        jsonObject.addProperty("hasCsfb", Boolean.valueOf(src.hasCsfb()));
        // A zero or negative average leaves its key out entirely, so a reader must treat a missing
        // key as "no positive value" rather than as zero.
        JsonUtils.addPositiveProperty(jsonObject, "averageDbm", Double.valueOf(src.getAverageDbm()));
        JsonUtils.addPositiveProperty(jsonObject, "averageDbmCdma", Double.valueOf(src.getAverageDbmCdma()));
        JsonUtils.addPositiveProperty(jsonObject, "averageDbmGsm", Double.valueOf(src.getAverageDbmGsm()));
        JsonUtils.addPositiveProperty(jsonObject, "averageDbmWcdma", Double.valueOf(src.getAverageDbmWcdma()));
        JsonUtils.addPositiveProperty(jsonObject, "averageDbmLte", Double.valueOf(src.getAverageDbmLte()));
        // Durations follow the same rule: a duration2G of 0 is omitted, while 1500 is written as
        // 1500.
        JsonUtils.addPositiveProperty(jsonObject, "duration2G", Long.valueOf(src.getDuration2G()));
        JsonUtils.addPositiveProperty(jsonObject, "duration3G", Long.valueOf(src.getDuration3G()));
        JsonUtils.addPositiveProperty(jsonObject, "duration4G", Long.valueOf(src.getDuration4G()));
        JsonUtils.addPositiveProperty(jsonObject, "durationWifi", Long.valueOf(src.getDurationWifi()));
        JsonUtils.addPositiveProperty(jsonObject, "durationUnknown", Long.valueOf(src.getDurationUnknown()));
        // Written even when null, because JsonObject.addProperty with a null String stores a JSON
        // null.
        jsonObject.addProperty("phoneNumber", src.getPhoneNumber());
        jsonObject.addProperty("handoverCount", Integer.valueOf(src.getHandoverCount()));
        // The start date supplies both the timestamp in milliseconds and the timezone; the end
        // date contributes only its milliseconds.
        WeplanDate date = src.getDate();
        jsonObject.addProperty("timestamp", Long.valueOf(date.getMillis()));
        jsonObject.addProperty("timezone", date.getTimezone());
        jsonObject.addProperty("timestampEnd", Long.valueOf(src.getDateEnd().getMillis()));
        JsonEntity cellDataStart = src.getCellDataStart();
        if (cellDataStart != null) {
            // Serialized against the declared JsonEntity type, so Gson picks its adapter for
            // JsonEntity rather than one for the runtime class.
            jsonObject.add("cellDataStart", Companion.getGson().toJsonTree(cellDataStart, JsonEntity.class));
        }
        JsonEntity cellDataEnd = src.getCellDataEnd();
        if (cellDataEnd != null) {
            jsonObject.add("cellDataEnd", Companion.getGson().toJsonTree(cellDataEnd, JsonEntity.class));
        }
        jsonObject.addProperty("voWifiStart", Boolean.valueOf(src.isVowifiAvailableStart()));
        jsonObject.addProperty("voWifiEnd", Boolean.valueOf(src.isVowifiAvailableEnd()));
        jsonObject.addProperty("volteStart", Boolean.valueOf(src.isVolteAvailableStart()));
        jsonObject.addProperty("volteEnd", Boolean.valueOf(src.isVolteAvailableEnd()));
        jsonObject.addProperty("isDualSim", Boolean.valueOf(src.isDualSim()));
        // Written unconditionally, unlike the durations above, so a value of 0 appears as 0.
        jsonObject.addProperty("csfbTime", Long.valueOf(src.getCsfbTime()));
        jsonObject.addProperty("offhookTime", Long.valueOf(src.getOffhookTime()));
        // Mobility is written by its label text, not by a code.
        jsonObject.addProperty("mobilityStart", src.getMobilityStart().getLabel());
        jsonObject.addProperty("mobilityEnd", src.getMobilityEnd().getLabel());
        SdkStatus device = src.getDevice();
        if (device != null) {
            // Handled like the cell data: serialized as the declared SdkStatus type, with the key
            // left out when null.
            jsonObject.add("device", Companion.getGson().toJsonTree(device, SdkStatus.class));
        }
        return jsonObject;
    }
}
