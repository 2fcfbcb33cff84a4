package com.zalrobex.weplansdk;

import java.lang.reflect.Type;

/**
 * Writes a TimedSample under fixed key names. Readers depend on these names.
 */
public final class StatsJsonSerializer implements com.google.gson.JsonSerializer<TimedSample> {
    @Override
    public com.google.gson.JsonElement serialize(TimedSample sample, Type type, com.google.gson.JsonSerializationContext context) {
        com.google.gson.JsonObject json = new com.google.gson.JsonObject();
        // For a null sample, the object is returned with no members.
        if (sample != null) {
            json.addProperty("idRelationLinePlan", sample.getIdRelationLinePlan());
            json.addProperty("mobility", sample.getMobility().getValue());
            json.addProperty("totalDuration", sample.getTotalDuration());
            json.addProperty("launches", sample.getLaunches());
            json.addProperty("sessionMinDuration", sample.getSessionMinDuration());
            json.addProperty("sessionMaxDuration", sample.getSessionMaxDuration());
            json.addProperty("granularity", sample.getGranularity());
            // The timestamp is in epoch milliseconds. The timezone of the creation date is written
            // beside it.
            json.addProperty("timestamp", sample.getCreationDate().getMillis());
            json.addProperty("timezone", sample.getCreationDate().toLocalDate().getTimezone());
        }
        return json;
    }
}
