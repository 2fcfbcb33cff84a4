/*
 * Turns one app usage event into a flat Gson JSON object with nine properties. Reading JSON back
 * yields nothing: deserialize returns null for every input.
 */
package com.zalrobex.weplansdk;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;

public final class AppUsageSerializer implements JsonSerializerDeserializer<AppUsageEvent> {

    @Override
    public AppUsageEvent deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        // Ignores all three arguments.
        return null;
    }

    @Override
    public JsonElement serialize(AppUsageEvent appUsage, Type type, JsonSerializationContext context) {
        // Properties go in the order they are added, since JsonObject keeps insertion order.
        JsonObject json = new JsonObject();
        json.addProperty("appUid", appUsage.getAppVersion());
        json.addProperty("appName", appUsage.getAppName());
        json.addProperty("appPackage", appUsage.getAppPackage());
        json.addProperty("bytesIn", appUsage.getBytesIn());
        json.addProperty("bytesOut", appUsage.getBytesOut());
        // getNetwork() and its coverage must be non-null. Both are written by their codes, not as
        // objects.
        json.addProperty("networkType", appUsage.getNetwork().getCode());
        json.addProperty("coverageType", appUsage.getNetwork().getCoverage().getCode());
        json.addProperty("duration", appUsage.getDuration());
        json.addProperty("granularity", appUsage.getPid());
        return json;
    }
}
