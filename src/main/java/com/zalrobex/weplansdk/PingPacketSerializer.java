/*
 * Gson adapter that turns a PingTest.PingPacket into a flat JSON object with six fields and back
 * again. serialize reads each value through the interface getters. deserialize wraps the parsed
 * object in PingPacketJson, which reads all six values once in its constructor and then serves
 * them as immutable fields. The key names written by serialize match the ones the constructor
 * reads, so a written packet reads back with the same values.
 */
package com.zalrobex.weplansdk;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;

public final class PingPacketSerializer implements JsonSerializerDeserializer<PingTest.PingPacket> {

    /**
     * Immutable packet built from JSON; it is the concrete type that deserialize returns.
     */
    private static final class PingPacketJson implements PingTest.PingPacket {
        private final double time;
        private final int packetSize;
        private final String ip;
        private final int icmpSeq;
        private final String url;
        private final int ttl;

        /**
         * All six keys are required: JsonObject.get returns null for a missing key, so the
         * following getAs call throws NullPointerException and no packet is built.
         */
        public PingPacketJson(JsonObject json) {
            JsonElement packetSizeElement = json.get("packetSize");
            this.packetSize = packetSizeElement.getAsInt();

            JsonElement urlElement = json.get("url");
            String urlValue = urlElement.getAsString();
            this.url = urlValue;

            JsonElement ipElement = json.get("ip");
            String ipValue = ipElement.getAsString();
            this.ip = ipValue;

            JsonElement icmpSeqElement = json.get("icmpSeq");
            this.icmpSeq = icmpSeqElement.getAsInt();

            JsonElement ttlElement = json.get("ttl");
            this.ttl = ttlElement.getAsInt();

            JsonElement timeElement = json.get("time");
            this.time = timeElement.getAsDouble();
        }

        @Override
        public int getPacketSize() {
            return this.packetSize;
        }

        @Override
        public String getUrl() {
            return this.url;
        }

        @Override
        public String getIp() {
            return this.ip;
        }

        @Override
        public int getIcmpSeq() {
            return this.icmpSeq;
        }

        @Override
        public int getTtl() {
            return this.ttl;
        }

        @Override
        public double getTime() {
            return this.time;
        }
    }

    @Override
    public JsonElement serialize(PingTest.PingPacket pingPacket, Type type, JsonSerializationContext context) {
        JsonObject jsonObject = new JsonObject();
        // The values are boxed because addProperty takes a Number.
        jsonObject.addProperty("packetSize", Integer.valueOf(pingPacket.getPacketSize()));
        jsonObject.addProperty("url", pingPacket.getUrl());
        jsonObject.addProperty("ip", pingPacket.getIp());
        jsonObject.addProperty("icmpSeq", Integer.valueOf(pingPacket.getIcmpSeq()));
        jsonObject.addProperty("ttl", Integer.valueOf(pingPacket.getTtl()));
        jsonObject.addProperty("time", Double.valueOf(pingPacket.getTime()));
        return jsonObject;
    }

    @Override
    public PingTest.PingPacket deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        // The element must be a JSON object; any other element makes this cast throw
        // ClassCastException.
        return new PingPacketJson((JsonObject) json);
    }
}
