package com.zalrobex.weplansdk;

import java.lang.reflect.Type;

/**
 * Writes a TimedSample under fixed key names. Readers depend on these names.
 */
public final class StatsJsonSerializer implements c.d.c.s<TimedSample> {
    @Override
    public c.d.c.l_2 serialize(TimedSample sample, Type type, c.d.c.r context) {
        c.d.c.o json = new c.d.c.o();
        // For a null sample, the object is returned with no members.
        if (sample != null) {
            json.y("idRelationLinePlan", sample.getIdRelationLinePlan());
            json.z("mobility", sample.getMobility().getValue());
            json.y("totalDuration", sample.getTotalDuration());
            json.y("launches", sample.getLaunches());
            json.y("sessionMinDuration", sample.getSessionMinDuration());
            json.y("sessionMaxDuration", sample.getSessionMaxDuration());
            json.y("granularity", sample.getGranularity());
            // The timestamp is in epoch milliseconds. The timezone of the creation date is written
            // beside it.
            json.y("timestamp", sample.getCreationDate().getMillis());
            json.z("timezone", sample.getCreationDate().toLocalDate().getTimezone());
        }
        return json;
    }
}
