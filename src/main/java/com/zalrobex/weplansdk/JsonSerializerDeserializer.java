/*
 * Joins Gson's serializer and deserializer contracts for one model type, so a single object can
 * handle both directions when registered as a type adapter.
 */
package com.zalrobex.weplansdk;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public interface JsonSerializerDeserializer<MODEL> extends JsonSerializer<MODEL>, JsonDeserializer<MODEL> {
    @Override
    MODEL deserialize(JsonElement n, Type type, JsonDeserializationContext jsonDeserializationContext);

    @Override
    JsonElement serialize(MODEL n, Type type, JsonSerializationContext jsonSerializationContext);
}
