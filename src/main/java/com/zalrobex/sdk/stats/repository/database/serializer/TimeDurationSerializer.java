/*
 * Converts TimeDuration values to and from Gson JSON objects. serialize writes the millisecond
 * count under "millis" and a readable text form under "duration". deserialize reads back only
 * "millis" and rebuilds the value through TimeDuration.Companion.get, so the readable text is
 * never parsed.
 */
package com.zalrobex.sdk.stats.repository.database.serializer;

import com.zalrobex.sdk.stats.domain.model.TimeDuration;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public final class TimeDurationSerializer implements JsonSerializer<TimeDuration>, JsonDeserializer<TimeDuration> {

    public static final String MILLIS = "millis";
    public static final String DURATION = "duration";
    private static final Companion Companion = new Companion();

    @Override
    public TimeDuration deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // A null element gives null. Otherwise the element must be a JSON object, and a missing
        // "millis" key makes get return null, so getAsLong throws.
        return json != null ? TimeDuration.Companion.get(((JsonObject) json).get(MILLIS).getAsLong()) : null;
    }

    @Override
    public JsonElement serialize(TimeDuration src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonDuration = null;

        // A null source returns null instead of an empty object, which matches the null case in
        // deserialize.
        if (src != null) {
            jsonDuration = new JsonObject();
            jsonDuration.addProperty(MILLIS, src.getMillis());
            jsonDuration.addProperty(DURATION, src.toComplexReadableTime());
        }

        return jsonDuration;
    }

    private static final class Companion {

    }

}
