/*
 * Gson adapter for PingPacketInfo that writes the four fields transmitted, received, loss and time
 * as one JSON object. It reads such an object back into an immutable private implementation. Both
 * directions use the same key names, so a serialized value reads back with the same getter
 * results.
 */
package com.zalrobex.weplansdk;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

public final class TrafficStatsSerializer implements JsonSerializerDeserializer<PingTest.PingStats.PingPacketInfo> {

    @Override
    public JsonElement serialize(PingTest.PingStats.PingPacketInfo src, Type typeOfSrc, JsonSerializationContext context) {
        Intrinsics.checkNotNullParameter(src, "src");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("transmitted", Integer.valueOf(src.getTransmitted()));
        jsonObject.addProperty("received", Integer.valueOf(src.getReceived()));
        // loss is a double and keeps its fraction, for example 12.5; the other three fields are
        // whole numbers.
        jsonObject.addProperty("loss", Double.valueOf(src.getLoss()));
        jsonObject.addProperty("time", Integer.valueOf(src.getTime()));
        return jsonObject;
    }

    @Override
    public PingTest.PingStats.PingPacketInfo deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Intrinsics.checkNotNullParameter(json, "json");
        // The cast requires a JSON object: an array or primitive input throws ClassCastException
        // before any field is read.
        return new TrafficStatsJson((JsonObject) json);
    }

    private static final class TrafficStatsJson implements PingTest.PingStats.PingPacketInfo {
        private final int received;
        private final int time;
        private final int transmitted;
        private final double loss;

        /**
         * Every key must be present, because a missing key makes json.get return null and the
         * not-null check then fails. A present but non-numeric value, such as "time": "abc", makes
         * getAsInt or getAsDouble throw.
         */
        public TrafficStatsJson(JsonObject json) {
            Intrinsics.checkNotNullParameter(json, "json");
            JsonElement jsonElement = json.get("transmitted");
            Intrinsics.checkNotNullExpressionValue(jsonElement, "json.get(TRASMITTED)");
            // A fractional value such as 3.7 yields 3 rather than an error.
            this.transmitted = jsonElement.getAsInt();
            JsonElement jsonElement2 = json.get("received");
            Intrinsics.checkNotNullExpressionValue(jsonElement2, "json.get(RECEIVED)");
            this.received = jsonElement2.getAsInt();
            JsonElement jsonElement3 = json.get("loss");
            Intrinsics.checkNotNullExpressionValue(jsonElement3, "json.get(LOSS)");
            this.loss = jsonElement3.getAsDouble();
            JsonElement jsonElement4 = json.get("time");
            Intrinsics.checkNotNullExpressionValue(jsonElement4, "json.get(TIME)");
            this.time = jsonElement4.getAsInt();
        }

        @Override
        public double getLoss() {
            return this.loss;
        }

        @Override
        public int getReceived() {
            return this.received;
        }

        @Override
        public int getTime() {
            return this.time;
        }

        @Override
        public int getTransmitted() {
            return this.transmitted;
        }
    }
}
