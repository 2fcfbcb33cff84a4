/*
 * Converts NeighbourCellData to and from a Gson JsonObject with thirteen properties. serialize
 * writes each getter's value under a fixed key. deserialize wraps the incoming object in
 * JsonSensor, whose getters read the same keys back, so a round trip returns the written values.
 * The key names do not follow the getter names: getPci is stored as fifoMaxEventCount, getRssi as
 * maxDelay, getTac as version, and so on. The key table in serialize and the getters in JsonSensor
 * must always change together.
 */
package com.zalrobex.weplansdk;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import kotlin.jvm.internal.Intrinsics;

public final class SensorJsonAdapter implements JsonSerializerDeserializer<NeighbourCellData> {

    @Override
    public JsonElement serialize(NeighbourCellData src, Type type, JsonSerializationContext context) {
        Intrinsics.checkNotNullParameter(src, "src");
        JsonObject json = new JsonObject();
        // The JSON keys here are the only link to JsonSensor. Renaming a key on one side alone
        // makes the matching getter fail on its null check.
        json.addProperty("fifoMaxEventCount", src.getPci());
        json.addProperty("fifoReservedEventCount", src.getBandwidth());
        json.addProperty("maxDelay", src.getRssi());
        json.addProperty("maximumRange", src.getQuality());
        json.addProperty("minDelay", src.getArfcn());
        json.addProperty("name", src.getName());
        json.addProperty("power", src.getRsrp());
        // Both enums are written as numbers: the reporting mode value here, and the sensor type
        // code under the type key. JsonSensor maps them back with
        // ReportingMode.Companion.fromValue and SensorType.Companion.fromSensorType.
        json.addProperty("reportingMode", src.getRadioType().getValue());
        json.addProperty("resolution", src.getFrequency());
        json.addProperty("type", src.getType().getSensorType());
        json.addProperty("typeName", src.getDescription());
        json.addProperty("vendor", src.getBand());
        json.addProperty("version", src.getTac());
        return json;
    }

    @Override
    public NeighbourCellData deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        // Null input yields null. Any non-null element is cast to JsonObject, so a JSON array or
        // primitive throws ClassCastException here; no field is checked at this point.
        return (json != null) ? new JsonSensor((JsonObject) json) : null;
    }

    /**
     * Reads each field when its getter is called, not up front. A missing key returns null from
     * JsonObject.get and fails only when that particular getter runs, inside
     * checkNotNullExpressionValue.
     */
    private static final class JsonSensor implements NeighbourCellData {

        /**
         * Holds the object it was given, so later edits to that JsonObject show up in the getter
         * results.
         */
        private final JsonObject json;

        public JsonSensor(JsonObject json) {
            Intrinsics.checkNotNullParameter(json, "json");
            this.json = json;
        }

        @Override
        public ReportingMode getRadioType() {
            ReportingMode.Companion companion = ReportingMode.Companion;
            JsonElement element = json.get("reportingMode");
            Intrinsics.checkNotNullExpressionValue(element, "json.get(REPORTING_MODE)");
            // getAsInt throws when the stored value is not numeric; a valid int is then mapped
            // back to the enum value.
            return companion.fromValue(element.getAsInt());
        }

        @Override
        public String getBand() {
            JsonElement element = json.get("vendor");
            Intrinsics.checkNotNullExpressionValue(element, "json.get(VENDOR)");
            String value = element.getAsString();
            // getAsString throws on a JsonNull or a nested object, so a name written as null
            // cannot be read back through this getter.
            Intrinsics.checkNotNullExpressionValue(value, "json.get(VENDOR).asString");
            return value;
        }

        @Override
        public float getFrequency() {
            JsonElement element = json.get("resolution");
            Intrinsics.checkNotNullExpressionValue(element, "json.get(RESOLUTION)");
            // Reads the float written from getFrequency; the key is shared with no other getter.
            return element.getAsFloat();
        }

        @Override
        public int getPci() {
            JsonElement element = json.get("fifoMaxEventCount");
            Intrinsics.checkNotNullExpressionValue(element, "json.get(FIFO_MAX_EVENT_COUNT)");
            // Reads the int written from getPci under the same key, so a value of 42 written by
            // serialize returns 42 here.
            return element.getAsInt();
        }

        @Override
        public float getRsrp() {
            JsonElement element = json.get("power");
            Intrinsics.checkNotNullExpressionValue(element, "json.get(POWER)");
            // getAsFloat throws when the value under this key is not a number or a numeric string.
            return element.getAsFloat();
        }

        @Override
        public int getRssi() {
            JsonElement element = json.get("maxDelay");
            Intrinsics.checkNotNullExpressionValue(element, "json.get(MAX_DELAY)");
            return element.getAsInt();
        }

        @Override
        public int getTac() {
            JsonElement element = json.get("version");
            Intrinsics.checkNotNullExpressionValue(element, "json.get(VERSION)");
            return element.getAsInt();
        }

        @Override
        public String getName() {
            JsonElement element = json.get("name");
            Intrinsics.checkNotNullExpressionValue(element, "json.get(NAME)");
            String value = element.getAsString();
            Intrinsics.checkNotNullExpressionValue(value, "json.get(NAME).asString");
            return value;
        }

        @Override
        public SensorType getType() {
            SensorType.Companion companion = SensorType.Companion;
            JsonElement element = json.get("type");
            Intrinsics.checkNotNullExpressionValue(element, "json.get(TYPE)");
            // Turns the stored code back into the SensorType that serialize wrote through
            // getType().getSensorType().
            return companion.fromSensorType(element.getAsInt());
        }

        @Override
        public int getArfcn() {
            JsonElement element = json.get("minDelay");
            Intrinsics.checkNotNullExpressionValue(element, "json.get(MIN_DELAY)");
            return element.getAsInt();
        }

        @Override
        public int getBandwidth() {
            JsonElement element = json.get("fifoReservedEventCount");
            Intrinsics.checkNotNullExpressionValue(element, "json.get(FIFO_RESERVED_EVENT_COUNT)");
            // Reads back the int that serialize wrote from getBandwidth.
            return element.getAsInt();
        }

        @Override
        public float getQuality() {
            JsonElement element = json.get("maximumRange");
            Intrinsics.checkNotNullExpressionValue(element, "json.get(MAXIMUM_RANGE)");
            return element.getAsFloat();
        }

        @Override
        public String getDescription() {
            JsonElement element = json.get("typeName");
            Intrinsics.checkNotNullExpressionValue(element, "json.get(TYPE_NAME)");
            String value = element.getAsString();
            Intrinsics.checkNotNullExpressionValue(value, "json.get(TYPE_NAME).asString");
            // Reads back the string that serialize wrote from getDescription; a missing key fails
            // on the first null check.
            return value;
        }
    }
}
