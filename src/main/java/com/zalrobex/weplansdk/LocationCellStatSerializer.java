/*
 * Serializes a CountableItem snapshot into a flat JSON object for Gson. Scalar fields are written
 * directly and enums are written as their integer codes. Nested objects go through one shared Gson
 * that GsonHolder builds once. Optional parts are left out when null or empty instead of being
 * written as JSON null.
 */
package com.zalrobex.weplansdk;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import java.lang.reflect.Type;
import java.util.Collection;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class LocationCellStatSerializer
        implements JsonSerializer<CountableItem> {
    public static final Companion Companion = new Companion();

    @Override
    public JsonElement serialize(CountableItem src, Type typeOfSrc, JsonSerializationContext context) {
        // A null source returns null without building anything.
        JsonObject jsonObject = null;
        if (src != null) {
            JsonObject json = new JsonObject();
            json.addProperty("idRelationLinePlan", Long.valueOf(src.getCount()));
            // Time is written as epoch milliseconds plus the date's timezone, so a reader can
            // rebuild the local time.
            json.addProperty("timestamp", Long.valueOf(src.getDate().getMillis()));
            json.addProperty("timezone", src.getDate().toLocalDate().getTimezone());
            // Each toJsonTree call passes a declared class, so Gson serializes the value with that
            // type's adapters rather than those for its runtime class.
            json.add("location", Companion.getGson().toJsonTree(src.getCoverage(), LocationInfo.class));
            json.addProperty("verifiedCell", src.hasUsageStatsPermission());

            Cell<CellIdentityWrapper, SignalInfo> cellData = src.getTrafficOut();
            if (cellData != null) {
                json.add("cellData", Companion.getGson().toJsonTree(cellData, Cell.class));
            }

            Cell<CellIdentityWrapper, SignalInfo> latestCarrierCellData = src.getTrafficIn();
            if (latestCarrierCellData != null) {
                json.add("latestCarrierCellData", Companion.getGson().toJsonTree(latestCarrierCellData, Cell.class));
            }

            // The service state is serialized as the declared type ServiceStateInfo.
            json.add("serviceState", Companion.getGson().toJsonTree(src.getServiceState(), ServiceStateInfo.class));
            // getMobility, getCallStatus and getConnection are dereferenced without checks, so the
            // source must supply all three.
            json.addProperty("mobility", Integer.valueOf(src.getMobility().getCode()));
            json.addProperty("callStatus", Integer.valueOf(src.getCallStatus().getCode()));
            Collection secondaryCells = src.getEvents();
            // An empty list leaves the key out; the list type from SecondaryCell tells Gson the
            // element type of the raw collection.
            if (!secondaryCells.isEmpty()) {
                json.add("secondaryCells", Companion.getGson().toJsonTree(secondaryCells, SecondaryCell.Companion.getListType().getType()));
            }

            json.addProperty("connectionType", Integer.valueOf(src.getConnection().getCode()));
            WifiData wifiData = src.getWifiData();
            if (wifiData != null) {
                // Serialized with WifiData as the declared type.
                json.add("wifiData", Companion.getGson().toJsonTree(wifiData, WifiData.class));
            }

            DataConnectivityInfo dataConnectivity = src.getDataConnectivity();
            if (dataConnectivity != null) {
                json.add("dataConnectivity", Companion.getGson().toJsonTree(dataConnectivity, DataConnectivityInfo.class));
            }

            DeviceSnapshot device = src.getDevice();
            if (device != null) {
                json.add("device", Companion.getGson().toJsonTree(device, DeviceSnapshot.class));
            }

            jsonObject = json;
        }

        return jsonObject;
    }


    public static final class Companion {
        /**
         * Static, so every serializer instance shares one Gson, which is built on the first
         * getGson call.
         */
        private static final Lazy gsonLazy$delegate = LazyKt.lazy(GsonHolder.INSTANCE);

        private Companion() {
        }


        private final Gson getGson() {
            return (Gson) gsonLazy$delegate.getValue();
        }

    }
}
