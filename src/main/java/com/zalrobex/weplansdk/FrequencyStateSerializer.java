/*
 * Converts CellSignal3 values to and from Gson JSON objects under the keys index, freqMin,
 * freqMax, freqCurrent and temp. deserialize wraps the object in FrequencyStateJson, which reads
 * each key once in its constructor. Missing keys fall back to the NullCellSignal.unknown values,
 * except temp, which stays null. A null input in either direction gives a null result.
 */
package com.zalrobex.weplansdk;

import java.lang.reflect.Type;

public final class FrequencyStateSerializer implements JsonSerializerDeserializer<CellSignal3> {

    /**
     * Key mapping: getNullValue is "index", getMin is "freqMin", getMax is "freqMax", getLevel is
     * "freqCurrent" and getNullableValue is "temp".
     */
    private static final class FrequencyStateJson implements CellSignal3 {

        private final int index;
        private final int min;
        private final int max;
        private final int current;
        private final Integer temp;

        public FrequencyStateJson(com.google.gson.JsonObject json) {
            com.google.gson.JsonElement indexElement = json.get("index");
            this.index = indexElement != null ? indexElement.getAsInt() : NullCellSignal.unknown.getNullValue();
            com.google.gson.JsonElement minElement = json.get("freqMin");
            this.min = minElement != null ? minElement.getAsInt() : NullCellSignal.unknown.getMin();
            com.google.gson.JsonElement maxElement = json.get("freqMax");
            this.max = maxElement != null ? maxElement.getAsInt() : NullCellSignal.unknown.getMax();
            com.google.gson.JsonElement currentElement = json.get("freqCurrent");
            this.current = currentElement != null ? currentElement.getAsInt() : NullCellSignal.unknown.getLevel();
            com.google.gson.JsonElement tempElement = json.get("temp");
            // temp is the only nullable field. A missing key is kept as null rather than replaced
            // by a default, so serialize omits the key again.
            this.temp = tempElement != null ? Integer.valueOf(tempElement.getAsInt()) : null;
        }

        @Override
        public Integer getNullableValue() {
            return this.temp;
        }

        @Override
        public int getMin() {
            return this.min;
        }

        @Override
        public double getPercentage() {
            // The percentage is not stored but computed from min, max and level by the shared
            // CellSignalUtil.
            return CellSignal3.CellSignalUtil.calculatePercentage(this);
        }

        @Override
        public int getMax() {
            return this.max;
        }

        @Override
        public int getLevel() {
            return this.current;
        }

        @Override
        public int getNullValue() {
            return this.index;
        }
    }

    @Override
    public com.google.gson.JsonElement serialize(CellSignal3 src, Type typeOfSrc, com.google.gson.JsonSerializationContext context) {
        com.google.gson.JsonObject jsonObject;
        if (src != null) {
            jsonObject = new com.google.gson.JsonObject();
            jsonObject.addProperty("index", src.getNullValue());
            jsonObject.addProperty("freqMin", src.getMin());
            jsonObject.addProperty("freqMax", src.getMax());
            jsonObject.addProperty("freqCurrent", src.getLevel());
            // Example: a temp of 41 writes "temp": 41, while a null temp writes no key.
            Number nullableValue = src.getNullableValue();
            if (nullableValue != null) {
                jsonObject.addProperty("temp", nullableValue.intValue());
            }
        } else {
            // A null source gives Java null, not JsonNull.
            jsonObject = null;
        }
        return jsonObject;
    }

    @Override
    public CellSignal3 deserialize(com.google.gson.JsonElement json, Type typeOfT, com.google.gson.JsonDeserializationContext context) {
        if (json != null) {
            // The cast requires a com.google.gson.JsonObject. Any other element type throws ClassCastException.
            return new FrequencyStateJson((com.google.gson.JsonObject) json);
        }
        return null;
    }

}
