/*
 * Turns a RelationLineData into a flat Gson JsonObject keyed by fixed names. Battery figures,
 * granularity, and the date's millis and timezone are always written; the four time durations go
 * through JsonUtils.addPositiveProperty, and the four cell entities are added only when non-null.
 * Cell entities are serialized by a separate Gson that is built lazily from GsonProvider with
 * JsonEntity registered and reached through GsonHolder, not by the context passed to serialize.
 */
package com.zalrobex.weplansdk;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RelationLineDataSerializer implements JsonSerializer<RelationLineData> {

    /**
     * These constants are the output JSON keys; renaming any of them changes the produced format.
     */
    private static final String relationLinePlanKey = "idRelationLinePlan";
    private static final String minBatteryKey = "minBattery";
    private static final String maxBatteryKey = "maxBattery";
    private static final String batteryStartKey = "batteryStart";
    private static final String batteryEndKey = "batteryEnd";
    private static final String chargingTimeKey = "chargingTime";
    private static final String fullTimeKey = "fullTime";
    private static final String dischargingTimeKey = "dischargingTime";
    private static final String notChargingTimeKey = "notChargingTime";
    private static final String granularityKey = "granularity";
    private static final String timestampKey = "timestamp";
    private static final String timezoneKey = "timezone";
    private static final String cellChargingKey = "cellCharging";
    private static final String cellFullKey = "cellFull";
    private static final String cellDischargingKey = "cellDischarging";
    private static final String cellNotChargingKey = "cellNotCharging";

    private static final GsonHolder holder = new GsonHolder();

    /**
     * Built on the first getGson call through the nested GsonProvider and reused for every later
     * serialization.
     */
    private static final kotlin.Lazy<Gson> gsonLazy = kotlin.LazyKt.lazy(GsonProvider.INSTANCE);

    public JsonElement serialize(RelationLineData src, Type typeOfSrc, JsonSerializationContext context) {
        // Each argument must be non-null; a null one throws before any property is written.
        Intrinsics.checkNotNullParameter(src, "src");
        Intrinsics.checkNotNullParameter(typeOfSrc, "typeOfSrc");
        Intrinsics.checkNotNullParameter(context, "context");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(relationLinePlanKey, src.getRelationLinePlanId());
        jsonObject.addProperty(minBatteryKey, src.getMinBattery());
        jsonObject.addProperty(maxBatteryKey, src.getMaxBattery());
        jsonObject.addProperty(batteryStartKey, src.getBatteryStart());
        jsonObject.addProperty(batteryEndKey, src.getBatteryEnd());
        // Durations are handed to JsonUtils.addPositiveProperty as Long values instead of being
        // added directly like the battery fields.
        JsonUtils.addPositiveProperty(jsonObject, chargingTimeKey, Long.valueOf(src.getChargingTime()));
        JsonUtils.addPositiveProperty(jsonObject, fullTimeKey, Long.valueOf(src.getFullTime()));
        JsonUtils.addPositiveProperty(jsonObject, dischargingTimeKey, Long.valueOf(src.getDischargingTime()));
        JsonUtils.addPositiveProperty(jsonObject, notChargingTimeKey, Long.valueOf(src.getNotChargingTime()));
        jsonObject.addProperty(granularityKey, src.getGranularity());
        // The date is split into two properties, its millis and its timezone, both read from the
        // same date object.
        jsonObject.addProperty(timestampKey, src.getDate().getMillis());
        jsonObject.addProperty(timezoneKey, src.getDate().getTimezone());
        JsonEntity cellCharging = src.getCellCharging();
        if (cellCharging != null) {
            // Serialized with the holder's Gson and the declared JsonEntity type, not with the
            // passed context.
            jsonObject.add(cellChargingKey, holder.getGson().toJsonTree(cellCharging, JsonEntity.class));
        }

        // Each remaining cell entity follows the same pattern, so an absent entity produces no key
        // at all rather than a JSON null.
        JsonEntity cellFull = src.getCellFull();
        if (cellFull != null) {
            jsonObject.add(cellFullKey, holder.getGson().toJsonTree(cellFull, JsonEntity.class));
        }

        JsonEntity cellDischarging = src.getCellDischarging();
        if (cellDischarging != null) {
            jsonObject.add(cellDischargingKey, holder.getGson().toJsonTree(cellDischarging, JsonEntity.class));
        }

        JsonEntity cellNotCharging = src.getCellNotCharging();
        if (cellNotCharging != null) {
            jsonObject.add(cellNotChargingKey, holder.getGson().toJsonTree(cellNotCharging, JsonEntity.class));
        }

        return jsonObject;
    }

    /**
     * Indirection to the shared lazy Gson; the holder instance keeps no state of its own.
     */
    private static final class GsonHolder {

        private final Gson getGson() {
            return gsonLazy.getValue();
        }
    }

    /**
     * Kotlin lambda of arity zero, used as the initializer for gsonLazy.
     */
    static final class GsonProvider extends Lambda<Gson> implements Function0<Gson> {
        public static final GsonProvider INSTANCE = new GsonProvider();

        GsonProvider() {
            super(0);
        }

        /**
         * Builds the Gson from a list holding only JsonEntity.class.
         */
        public final Gson invoke() {
            // Shares its simple name with the nested class, so the fully qualified name is needed
            // to reach the package-level GsonProvider.
            return com.zalrobex.weplansdk.GsonProvider.INSTANCE.createGson(CollectionsKt.listOf(JsonEntity.class));
        }

    }
}
