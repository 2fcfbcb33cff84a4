/*
 * Converts a LinePlanned record into a Gson JsonObject of scalar fields plus nested trees, and
 * returns null for a null record. Nested parts are converted with a Gson that is created lazily on
 * first use through the Companion and then reused by every serializer instance. Optional parts are
 * left out: cellData, sessionStats and wifiData when they are null, and dataConnectivity, device
 * and serviceState when they report unknown.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.lang.reflect.Type;

/**
 * Writes a LinePlanned as one flat JSON object. Nested parts go through a single shared Gson built
 * by LinePlannedGsonProvider.
 */
public final class LinePlannedSerializer
implements JsonSerializer<LinePlanned> {
    public static final Companion Companion = new Companion(null);
    /**
     * Assigned in the static block below; the Gson itself is built only when this Lazy is first
     * read.
     */
    private static final Lazy<Gson> gsonLazy;

    @Override
    public JsonElement serialize(LinePlanned linePlanned, Type type, JsonSerializationContext jsonSerializationContext) {
        JsonObject jsonObject;
        if (linePlanned != null) {
            jsonObject = new JsonObject();
            jsonObject.addProperty("idRelationLinePlan", linePlanned.getRelationLinePlanId());
            JsonEntity cellData = linePlanned.getCellData();
            // A null cellData omits the key rather than writing a JSON null.
            if (cellData != null) {
                jsonObject.add("cellData", Companion.gsonOf(Companion).toJsonTree(cellData, JsonEntity.class));
            }
            // The date is not null-checked, so it must be present; its millis and timezone become
            // two separate top-level fields.
            WeplanDate date = linePlanned.getDate();
            jsonObject.addProperty("timestamp", date.getMillis());
            jsonObject.addProperty("timezone", date.getTimezone());
            // Network and coverage both come from getNetwork, and the coverage code is the
            // network's own coverage.
            jsonObject.addProperty("networkType", linePlanned.getNetwork().getCode());
            jsonObject.addProperty("coverageType", linePlanned.getNetwork().getCoverage().getCode());
            jsonObject.addProperty("connectionType", linePlanned.getConnection().getCode());
            jsonObject.addProperty("duration", linePlanned.getDurationMillis());
            jsonObject.addProperty("appName", linePlanned.getAppName());
            jsonObject.addProperty("appPackage", linePlanned.getAppPackage());
            // The byte counts are boxed and passed to JsonUtils.addPositiveProperty instead of
            // being added directly as duration is.
            JsonUtils.addPositiveProperty(jsonObject, "bytesIn", Long.valueOf(linePlanned.getBytesIn()));
            JsonUtils.addPositiveProperty(jsonObject, "bytesOut", Long.valueOf(linePlanned.getBytesOut()));
            jsonObject.addProperty("usagePermission", linePlanned.hasUsageStatsPermission());
            SessionStats sessionStats = linePlanned.getSessionStats();
            if (sessionStats != null) {
                jsonObject.add("sessionStats", Companion.gsonOf(Companion).toJsonTree(sessionStats, SessionStats.class));
            }
            // Mobility is written as its label text.
            jsonObject.addProperty("mobility", linePlanned.getMobility().getLabel());
            WifiData wifiData = linePlanned.getWifiData();
            if (wifiData != null) {
                // The converted form from snapshot() is what gets written, but it is written
                // under the WifiData declared type.
                jsonObject.add("wifiData", Companion.gsonOf(Companion).toJsonTree(wifiData.snapshot(), WifiData.class));
            }
            DataConnectivityInfo connectivityInfo = linePlanned.getDataConnectivity();
            // Unknown connectivity, device and service states are skipped, so a consumer sees
            // these keys only when the state is known.
            if (!connectivityInfo.isUnknown()) {
                jsonObject.add("dataConnectivity", Companion.gsonOf(Companion).toJsonTree(connectivityInfo, DataConnectivityInfo.class));
            }
            SdkStatus device = linePlanned.getDevice();
            if (!device.isUnknown()) {
                jsonObject.add("device", Companion.gsonOf(Companion).toJsonTree(device, SdkStatus.class));
            }
            ServiceStateInfo serviceState = linePlanned.getServiceState();
            if (!serviceState.isUnknown()) {
                jsonObject.add("serviceState", Companion.gsonOf(Companion).toJsonTree(serviceState, ServiceStateInfo.class));
            }
        } else {
            jsonObject = null;
        }
        return jsonObject;
    }

    public static final Lazy<Gson> getGsonLazy() {
        return gsonLazy;
    }

    static {
        gsonLazy = LazyKt.lazy(LinePlannedGsonProvider.INSTANCE);
    }

    public static final class Companion {
        private final Gson getGson() {
            // Each call reads the shared static Lazy, so all serializers use one Gson instance.
            Lazy<Gson> lazy = LinePlannedSerializer.getGsonLazy();
            return lazy.getValue();
        }

        /**
         * Static bridge that lets code outside Companion reach the private getGson; every nested
         * conversion above goes through it.
         */
        public static final Gson gsonOf(Companion companion) {
            return companion.getGson();
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

}
