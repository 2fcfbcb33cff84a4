/*
 * Converts DataConsumption values to and from Gson JSON objects. serialize writes the raw byte
 * count under "bytes" and a decimal text form under "consumption". deserialize reads back only
 * "bytes" and rebuilds the value through DataConsumption.Companion.get, so the text field is for
 * reading only.
 */
package com.zalrobex.sdk.stats.repository.database.serializer;

import com.zalrobex.sdk.stats.domain.model.DataConsumption;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public final class ConsumptionSerializer implements JsonSerializer<DataConsumption>, JsonDeserializer<DataConsumption> {

    public static final String BYTES = "bytes";
    public static final String CONSUMPTION = "consumption";
    private static final Companion Companion = new Companion();

    @Override
    public DataConsumption deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // A null element gives null. Otherwise the element must be a JSON object, and a missing
        // "bytes" key makes get return null, so getAsLong throws.
        return json != null ? DataConsumption.Companion.get(((JsonObject) json).get(BYTES).getAsLong()) : null;
    }

    @Override
    public JsonElement serialize(DataConsumption src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonConsumption = null;

        // A null source returns null instead of an empty object, which matches the null case in
        // deserialize.
        if (src != null) {
            jsonConsumption = new JsonObject();
            jsonConsumption.addProperty(BYTES, src.getBytes());
            jsonConsumption.addProperty(CONSUMPTION, src.toDecimalString());
        }

        return jsonConsumption;
    }

    private static final class Companion {

    }

}
