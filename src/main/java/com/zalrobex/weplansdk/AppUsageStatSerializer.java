/*
 * Turns an app usage record into a flat JSON object. The outer serializer writes the scalar fields
 * directly. It then hands the optional data and time sub-records to a shared Gson built once by
 * AppUsageGsonFactory, where the two nested serializers below are registered. Each serializer
 * returns null for a null input, and optional values that are null are left out rather than
 * written as JSON null.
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

public final class AppUsageStatSerializer implements JsonSerializer<AppUsageRecord> {
    public static final Companion Companion = new Companion(null);
    /**
     * Created on first access and reused by every later serialize call. Kotlin's default lazy mode
     * is synchronized, so concurrent first calls still build only one Gson.
     */
    private static final Lazy<Gson> gsonLazy = LazyKt.lazy(AppUsageGsonFactory.instance);

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Reading the lazy value runs AppUsageGsonFactory on the first call only; later calls
         * return the same Gson.
         */
        private final Gson provideGson() {
            Object value = AppUsageStatSerializer.gsonLazy.getValue();
            return (Gson) value;
        }
    }

    @Override
    public JsonElement serialize(AppUsageRecord appUsageRecord, Type typeOfSrc, JsonSerializationContext context) {
        // Stays null when the record is null, so the caller receives a null element for it.
        JsonObject jsonObject = null;
        if (appUsageRecord != null) {
            jsonObject = new JsonObject();
            jsonObject.addProperty("idRelationLinePlan", Integer.valueOf(appUsageRecord.getSimSlot()));
            jsonObject.addProperty("timestampStart", Long.valueOf(appUsageRecord.getEndDate().getMillis()));
            jsonObject.addProperty("timestampEnd", Long.valueOf(appUsageRecord.getStartDate().getMillis()));
            jsonObject.addProperty("timezone", appUsageRecord.getEndDate().toLocalDate().getTimezone());
            jsonObject.addProperty("aggregation", appUsageRecord.getPeriod().getValue());
            jsonObject.addProperty("type", appUsageRecord.getType().getValue());
            jsonObject.addProperty("appUid", Integer.valueOf(appUsageRecord.getUid()));
            jsonObject.addProperty("appName", appUsageRecord.getAppName());
            jsonObject.addProperty("appPackage", appUsageRecord.getAppPackage());
            jsonObject.addProperty("appInstallType", appUsageRecord.getSim().getUidValue());
            AppUsageRecord.UsageData dataUsage = appUsageRecord.getData();
            // When there is no data sub-record, the data key is left out entirely rather than
            // written as null.
            if (dataUsage != null) {
                Companion companion = Companion;
                // This goes through the shared Gson rather than the context passed in, so the
                // nested value is written by the Gson configured in AppUsageGsonFactory.
                jsonObject.add("data", companion.provideGson().toJsonTree(dataUsage, dataUsage.getClass()));
            }
            AppUsageRecord.UsageTimes usageStat = appUsageRecord.getTimeRange();
            if (usageStat != null) {
                Companion companion2 = Companion;
                jsonObject.add("usage", companion2.provideGson().toJsonTree(usageStat, usageStat.getClass()));
            }
        }
        return jsonObject;
    }

    /**
     * Writes the network part of a usage record. The two Boolean flags are optional and skipped
     * when null. The connection, the state and the four counters are always written for a non-null
     * input.
     */
    static final class AppDataSerializer implements JsonSerializer<AppUsageRecord.UsageData> {
        public AppDataSerializer() {
        }

        @Override
        public JsonElement serialize(AppUsageRecord.UsageData usageData, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject jsonObject = null;
            if (usageData != null) {
                jsonObject = new JsonObject();
                jsonObject.addProperty("connection", usageData.getConnection().getValue());
                Boolean isForeground = usageData.isForeground();
                // A null flag leaves the key out, so readers must treat a missing key differently
                // from false.
                if (isForeground != null) {
                    jsonObject.addProperty("isRoaming", isForeground);
                }
                Boolean isDataRoaming = usageData.isDataRoaming();
                if (isDataRoaming != null) {
                    jsonObject.addProperty("isMetered", isDataRoaming);
                }
                jsonObject.addProperty("state", usageData.getState().getValue());
                jsonObject.addProperty("bytesIn", Long.valueOf(usageData.getBytesIn()));
                jsonObject.addProperty("bytesOut", Long.valueOf(usageData.getBytesOut()));
                jsonObject.addProperty("packetsIn", Long.valueOf(usageData.getTotalBytesIn()));
                jsonObject.addProperty("packetsOut", Long.valueOf(usageData.getTotalBytesOut()));
            }
            return jsonObject;
        }
    }

    /**
     * Writes the timing part of a usage record. The elapsed time and the usage end are always
     * written. The rank, the two timestamps and the usage start are written only when non-null.
     */
    static final class AppUsageSerializer implements JsonSerializer<AppUsageRecord.UsageTimes> {
        public AppUsageSerializer() {
        }

        @Override
        public JsonElement serialize(AppUsageRecord.UsageTimes usageTimes, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject jsonObject = null;
            if (usageTimes != null) {
                jsonObject = new JsonObject();
                jsonObject.addProperty("timeForeground", Long.valueOf(usageTimes.getTimeElapsed()));
                Number rank = usageTimes.getRank();
                if (rank != null) {
                    // The rank is a Number of unknown width and is narrowed with intValue, so a
                    // fractional value is truncated: 3.7 becomes 3.
                    jsonObject.addProperty("launches", Integer.valueOf(rank.intValue()));
                }
                jsonObject.addProperty("lastTimeUsed", Long.valueOf(usageTimes.getUsageEnd().getMillis()));
                Number lastTimestamp = usageTimes.getLastTimestamp();
                if (lastTimestamp != null) {
                    // longValue drops any fraction of the stored timestamp.
                    jsonObject.addProperty("timeVisible", Long.valueOf(lastTimestamp.longValue()));
                }
                Number firstTimestamp2 = usageTimes.getFirstTimestamp();
                if (firstTimestamp2 != null) {
                    jsonObject.addProperty("timeForegroundService", Long.valueOf(firstTimestamp2.longValue()));
                }
                WeplanDate usageStart = usageTimes.getUsageStart();
                // A null start date leaves the key out rather than calling getMillis on null.
                if (usageStart != null) {
                    jsonObject.addProperty("lastTimeForegroundService", Long.valueOf(usageStart.getMillis()));
                }
            }
            return jsonObject;
        }
    }
}
