/*
 * Gson serializer that turns a CellularSnapshot into a JSON object. The object holds plan,
 * network, time and permission fields, optional IP data, and an "apps" array that is always
 * present. Each app entry is rendered by a second Gson that LazyGsonProvider builds on first need.
 * That Gson is then shared by every serializer instance through the static holder.
 */
package com.zalrobex.weplansdk;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import java.lang.reflect.Type;
import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class DeviceSnapshotSerializer implements JsonSerializer<CellularSnapshot> {

    private static final GsonHolder holder = new GsonHolder();

    /**
     * Nothing is built until getValue is called, which happens only when a snapshot has at least
     * one app.
     */
    private static final Lazy gsonLazy = LazyKt.lazy(LazyGsonProvider.INSTANCE);

    private final boolean hasApps(CellularSnapshot data) {
        return data.getIpId() > 0;
    }

    @Override
    public JsonElement serialize(CellularSnapshot src, Type typeOfSrc, JsonSerializationContext context) {

        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("idRelationLinePlan", src.getRelationLinePlanId());
        jsonObject.addProperty("mnc", src.getMnc());
        jsonObject.addProperty("granularity", src.getGranularity());
        jsonObject.addProperty("timestamp", src.getDate().getMillis());
        jsonObject.addProperty("timezone", src.getDate().getTimezone());
        jsonObject.addProperty("usagePermission", src.hasUsageStatsPermission());

        // IP fields appear only when hasIpInfo is true. Within that, an ipId above zero adds the
        // provider name and the ipRange computed from address and mask. An ipId of zero or below
        // writes wifiProvider "Unknown" and no range.
        if (src.hasIpInfo()) {
            jsonObject.addProperty("ipId", src.getIpId());

            if (hasApps(src)) {
                jsonObject.addProperty("wifiProvider", src.getWifiProvider());

                JsonElement wifiRange = WifiRangeInfo.rangeFactory.createRangeJson(src.getIpAddress(), src.getSubnetMask());
                jsonObject.add("ipRange", wifiRange);
            } else {
                jsonObject.addProperty("wifiProvider", "Unknown");
            }
        }

        // An empty app list still yields "apps": [] in the output.
        JsonArray deviceAppDataJsonArray = new JsonArray();
        List<AppUsageStats> deviceAppsData = src.getApps();
        for (AppUsageStats appUsageStat : deviceAppsData) {
            JsonElement jsonObj = holder.getGson().toJsonTree(appUsageStat, AppUsageStats.class);
            deviceAppDataJsonArray.add(jsonObj);
        }

        jsonObject.add("apps", deviceAppDataJsonArray);

        return jsonObject;
    }

    private static final class GsonHolder {
        public final Gson getGson() {
            return (Gson) gsonLazy.getValue();
        }

        private GsonHolder() { }
    }
}
