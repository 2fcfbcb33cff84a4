/*
 * Gson serializer that writes a TimedSample as a flat JSON object. Each property takes the value
 * of the getter on its own line, and the start date supplies both a timestamp and a timezone. A
 * null sample produces an empty object.
 */
package com.zalrobex.weplansdk;

import java.lang.reflect.Type;

public final class StatsJsonSerializer implements com.google.gson.JsonSerializer<TimedSample> {
    @Override
    public com.google.gson.JsonElement serialize(TimedSample sample, Type type, com.google.gson.JsonSerializationContext context) {
        com.google.gson.JsonObject json = new com.google.gson.JsonObject();
        // A null sample gives {} rather than JsonNull, so the output is always a JsonObject.
        if (sample != null) {
            json.addProperty("idRelationLinePlan", sample.getSampleCount());
            // Mobility is written as the usage type's label, not as the enum itself.
            json.addProperty("mobility", sample.getUsageType().getLabel());
            json.addProperty("totalDuration", sample.getTotalDuration());
            json.addProperty("launches", sample.getCount());
            json.addProperty("sessionMinDuration", sample.getStartTimestamp());
            json.addProperty("sessionMaxDuration", sample.getEndTimestamp());
            json.addProperty("granularity", sample.getSize());
            // The start date's epoch millis becomes the timestamp, and its local date's timezone
            // is written next to it.
            json.addProperty("timestamp", sample.getStartDate().getMillis());
            json.addProperty("timezone", sample.getStartDate().toLocalDate().getTimezone());
        }
        return json;
    }
}
