/*
 * Gson serializer that writes a SimSlotInfo as a flat JsonObject with fixed key names, delegating
 * nested values to one shared Gson. That Gson is built lazily by GsonProvider.createGson from
 * seven classes and held statically, so all serializer instances reuse it. Parts that may be
 * absent are omitted instead of written as null: cell data, Wi-Fi data and session stats when
 * null, and service state, data connectivity and device status when they report unknown. A null
 * SimSlotInfo yields an empty object.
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
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SimSlotInfoSerializer implements JsonSerializer<SimSlotInfo> {

    /**
     * Created on the first serialize call that writes a nested value; Kotlin's lazy synchronizes
     * that first creation.
     */
    private static final Lazy gsonLazy = LazyKt.lazy(new Function0<Gson>() {
        @Override
        public final Gson invoke() {
            return GsonProvider.instance.createGson(CollectionsKt.listOf(new Class<?>[]{JsonEntity.class, WifiData.class, EventSettings.class, SessionStats.class, ServiceStateInfo.class, DataConnectivityInfo.class, SdkStatus.class}));
        }
    });
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public static final Gson accessGson(Companion companion) {
            return companion.getGson();
        }

        private final Gson getGson() {
            Lazy lazyGson = getGsonLazy();
            Companion companion = SimSlotInfoSerializer.Companion;
            return (Gson) lazyGson.getValue();
        }
    }

    public static final Lazy getGsonLazy() {
        return gsonLazy;
    }

    @Override
    public JsonElement serialize(SimSlotInfo simSlotInfo, Type type, JsonSerializationContext context) {
        JsonObject json = new JsonObject();
        if (simSlotInfo != null) {
            // Key names are fixed strings unrelated to the getter names: getSimIndex is written as
            // idRelationLinePlan and getLastUpdateTime as bytes. Renaming a getter therefore
            // leaves the output unchanged.
            json.addProperty("idRelationLinePlan", Integer.valueOf(simSlotInfo.getSimIndex()));
            JsonEntity cellData = simSlotInfo.getCellEnvironment();
            if (cellData != null) {
                // The declared class is passed so Gson chooses its adapter for that type, not for
                // the runtime class of the value.
                json.add("cellData", Companion.accessGson(Companion).toJsonTree(cellData, JsonEntity.class));
            }
            WifiData wifiData = simSlotInfo.getEventType();
            if (wifiData != null) {
                // A snapshot of the Wi-Fi data is serialized, written with the WifiData type.
                json.add("wifiData", Companion.accessGson(Companion).toJsonTree(wifiData.snapshot(), WifiData.class));
            }
            // Unlike the optional parts, settings has no null check: a null session value becomes
            // a JsonNull element under this key.
            json.add("settings", Companion.accessGson(Companion).toJsonTree(simSlotInfo.getCellSession(), EventSettings.class));
            json.addProperty("bytes", Long.valueOf(simSlotInfo.getLastUpdateTime()));
            json.addProperty("duration", Long.valueOf(simSlotInfo.getSessionDuration()));
            json.addProperty("type", Integer.valueOf(simSlotInfo.getType().getCode()));
            json.addProperty("networkType", Integer.valueOf(simSlotInfo.getNetwork().getCode()));
            // coverageType is read from the network's coverage, so networkType and coverageType
            // are two codes taken from the same object.
            json.addProperty("coverageType", Integer.valueOf(simSlotInfo.getNetwork().getCoverage().getCode()));
            json.addProperty("connectionType", Integer.valueOf(simSlotInfo.getConnection().getCode()));
            WeplanDate date = simSlotInfo.getDate();
            // The date is split into epoch milliseconds and a separate timezone field.
            json.addProperty("timestamp", Long.valueOf(date.getMillis()));
            json.addProperty("timezone", date.getTimezone());
            SessionStats sessionStats = simSlotInfo.getSessionStats();
            if (sessionStats != null) {
                json.add("sessionStats", Companion.accessGson(Companion).toJsonTree(sessionStats, SessionStats.class));
            }
            json.addProperty("mobility", simSlotInfo.getDataUsage().getLabel());
            json.addProperty("foregroundApp", simSlotInfo.getForegroundPackageName());
            ServiceStateInfo serviceState = simSlotInfo.getServiceState();
            // Unknown states are left out entirely; only a known service state produces this key.
            if (!serviceState.isUnknown()) {
                json.add("serviceState", Companion.accessGson(Companion).toJsonTree(serviceState, ServiceStateInfo.class));
            }
            DataConnectivityInfo dataConnectivity = simSlotInfo.getSignalStatus();
            if (!dataConnectivity.isUnknown()) {
                json.add("dataConnectivity", Companion.accessGson(Companion).toJsonTree(dataConnectivity, DataConnectivityInfo.class));
            }
            SdkStatus sdkStatus = simSlotInfo.getDeviceState();
            if (!sdkStatus.isUnknown()) {
                json.add("device", Companion.accessGson(Companion).toJsonTree(sdkStatus, SdkStatus.class));
            }
        }
        return json;
    }
}
