/*
 * Converts SensorSample objects to and from Gson JSON objects holding accuracy, a timestamp and a
 * float array of values. Serialization builds the object field by field and encodes the values
 * array with a lazily created shared Gson. Deserialization wraps the JSON in SensorEventJson,
 * which reads all three fields once in its constructor. A null input gives a null output in both
 * directions.
 */
package com.zalrobex.weplansdk;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SensorEventAdapter2 implements JsonSerializerDeserializer<SensorSample> {

    @Override
    public JsonElement serialize(SensorSample src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject json = null;

        if (src != null) {
            json = new JsonObject();
            json.addProperty("accuracy", src.getAccuracy());
            json.addProperty("timestamp", src.getTimestamp());

            // If encoding the values array throws, an empty array is written instead, so a
            // non-null result always has a "values" key.
            try {
                JsonElement valuesJson = Companion.getGsonOf(Companion).toJsonTree(src.getValues(), floatArrayType);
                json.add("values", valuesJson);
            } catch (Exception e) {

                JsonElement valuesJson = Companion.getGsonOf(Companion).toJsonTree(new float[0], floatArrayType);
                json.add("values", valuesJson);
            }

        }

        return json;
    }

    @Override
    public SensorSample deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Casts to JsonObject, so a JSON array or primitive raises ClassCastException.
        return json != null ? new SensorEventJson((JsonObject) json) : null;
    }


    private final static class SensorEventJson implements SensorSample {

        @Override
        public float[] getValues() {
            return this.values;
        }

        @Override
        public long getTimestamp() {
            return this.timestamp;
        }

        @Override
        public int getAccuracy() {
            return this.accuracy;
        }

        private final float[] values;
        private final long timestamp;

        public SensorEventJson(JsonObject json) {
            JsonElement accuracyElement = json.get("accuracy");
            // A missing accuracy or timestamp defaults to 0; for example {"values":[1.5]} gives
            // accuracy 0, timestamp 0 and values [1.5].
            int accuracyValue = accuracyElement != null ? accuracyElement.getAsInt() : 0;
            JsonElement timestampElement = json.get("timestamp");
            long timestampValue = timestampElement != null ? timestampElement.getAsLong() : 0L;
            // Values have no default: getAsJsonArray returns null for a missing key, and Gson's
            // fromJson returns null for a null element, which leaves values null.
            Object valuesObject = Companion.getGsonOf(Companion).fromJson(json.getAsJsonArray("values"), floatArrayType);

            this.accuracy = accuracyValue;
            this.timestamp = timestampValue;
            this.values = (float[]) valuesObject;
        }

        private final int accuracy;
    }

    public final static Companion Companion = new Companion((DefaultConstructorMarker) null);

    public final static class Companion {
        private final Gson getGson() {
            return (Gson) gsonProvider.getValue();
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public static final Gson getGsonOf(Companion $receiver) {
            return $receiver.getGson();
        }

    }

    /**
     * Created on the first getGsonOf call by SensorEventGsonProvider and shared by serialize and
     * every SensorEventJson.
     */
    private final static Lazy gsonProvider = LazyKt.lazy(SensorEventGsonProvider.instance);
    /**
     * The TypeToken captures float[] so that Gson encodes and decodes a primitive float array.
     */
    private final static Type floatArrayType = new TypeToken<float[]>() {}.getType();

}
