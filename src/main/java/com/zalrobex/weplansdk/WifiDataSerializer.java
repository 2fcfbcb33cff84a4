/*
 * Gson adapter between WifiData and JSON. serialize writes ssid and bssid only when they are
 * non-empty and always writes frequency, link speed, rssi, channel and band. It writes ipId,
 * wifiProvider and ipRange only when isValid holds. deserialize builds WifiDataJson, which reads
 * every key once in its constructor and fills any absent optional key with "" or 0. Band, channel,
 * validity and snapshots are derived through WifiDefaults rather than read back.
 */
package com.zalrobex.weplansdk;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;

public final class WifiDataSerializer implements JsonSerializerDeserializer<WifiData> {

    /**
     * The JSON keys map onto differently named getters: ipId feeds getNetworkId, wifiProvider
     * feeds getCapabilities, and the ipRange start and end feed getHostName and getAlias. This
     * matches what serialize writes from those getters.
     */
    private static final class WifiDataJson implements WifiData {
        private final int frequency;
        private final String wifiProvider;
        private final int ipId;
        private final String ssid;
        private final String bssid;
        private final String ipStart;
        private final String ipEnd;
        private final JsonObject ipRangeJson;
        private final int linkSpeed;
        private final int rssi;

        public WifiDataJson(JsonObject json) {
            this.ssid = json.has("ssid") ? json.get("ssid").getAsString() : "";

            this.bssid = json.has("bssid") ? json.get("bssid").getAsString() : "";

            // frequency, linkSpeed and rssi are required: a missing key makes get return null, and
            // the getAs call then throws NullPointerException.
            JsonElement frequencyElement = json.get("frequency");
            this.frequency = frequencyElement.getAsInt();

            JsonElement linkSpeedElement = json.get("linkSpeed");
            this.linkSpeed = linkSpeedElement.getAsInt();

            JsonElement rssiElement = json.get("rssi");
            this.rssi = rssiElement.getAsInt();

            this.ipId = json.has("ipId") ? json.get("ipId").getAsInt() : 0;

            this.wifiProvider = json.has("wifiProvider") ? json.get("wifiProvider").getAsString() : "";

            // When present, ipRange must be an object, since getAsJsonObject throws for other
            // element types; when it is absent, both ends become "".
            JsonObject ipRange = json.has("ipRange") ? json.get("ipRange").getAsJsonObject() : null;
            this.ipRangeJson = ipRange;

            // For example, {"frequency":2412,"linkSpeed":72,"rssi":-50,"ipRange":{"start":"a"}}
            // gives ipStart "a" and ipEnd "", with ssid "", bssid "" and ipId 0.
            JsonElement startElement = ipRange != null ? ipRange.get("start") : null;
            String start = startElement != null ? startElement.getAsString() : null;
            this.ipStart = start != null ? start : "";

            JsonObject range = this.ipRangeJson;
            String end = null;
            if (range != null) {
                JsonElement endElement = range.get("end");
                if (endElement != null) {
                    end = endElement.getAsString();
                }
            }
            this.ipEnd = end != null ? end : "";
        }

        @Override
        public WifiBand getBand() {
            return WifiData.WifiDefaults.getBand(this);
        }

        @Override
        public int getChannel() {
            return WifiData.WifiDefaults.getChannel(this);
        }

        @Override
        public String getSsid() {
            return this.ssid;
        }

        @Override
        public String getBssid() {
            return this.bssid;
        }

        @Override
        public int getFrequency() {
            return this.frequency;
        }

        @Override
        public int getLinkSpeed() {
            return this.linkSpeed;
        }

        @Override
        public int getRssi() {
            return this.rssi;
        }

        @Override
        public int getNetworkId() {
            return this.ipId;
        }

        @Override
        public String getCapabilities() {
            return this.wifiProvider;
        }

        @Override
        public String getHostName() {
            return this.ipStart;
        }

        @Override
        public String getAlias() {
            return this.ipEnd;
        }

        @Override
        public String getIp() {
            // No ip key is read, so this always returns null.
            return null;
        }

        @Override
        public String toJsonString() {
            return WifiData.WifiDefaults.toJsonString(this);
        }

        @Override
        public boolean isValid() {
            return WifiData.WifiDefaults.isValid(this);
        }

        @Override
        public WifiData snapshot() {
            return WifiData.WifiDefaults.snapshot(this);
        }
    }

    @Override
    public JsonElement serialize(WifiData wifiData, Type type, JsonSerializationContext context) {
        JsonObject jsonObject = new JsonObject();
        // An empty SSID or BSSID is left out, and the reader's "" default restores it, so a round
        // trip keeps the value.
        if (wifiData.getSsid().length() > 0) {
            jsonObject.addProperty("ssid", wifiData.getSsid());
        }
        if (wifiData.getBssid().length() > 0) {
            jsonObject.addProperty("bssid", wifiData.getBssid());
        }
        jsonObject.addProperty("frequency", Integer.valueOf(wifiData.getFrequency()));
        jsonObject.addProperty("linkSpeed", Integer.valueOf(wifiData.getLinkSpeed()));
        jsonObject.addProperty("rssi", Integer.valueOf(wifiData.getRssi()));
        // channel and band are written, but WifiDataJson does not read them back; its getters
        // recompute them through WifiDefaults.
        jsonObject.addProperty("channel", Integer.valueOf(wifiData.getChannel()));
        jsonObject.addProperty("band", wifiData.getBand().getLabel());
        // When isValid is false these three keys are omitted, and a reader then gets ipId 0,
        // wifiProvider "" and an empty range.
        if (wifiData.isValid()) {
            jsonObject.addProperty("ipId", Integer.valueOf(wifiData.getNetworkId()));
            jsonObject.addProperty("wifiProvider", wifiData.getCapabilities());
            jsonObject.add("ipRange", WifiRangeInfo.rangeFactory.createRangeJson(wifiData.getHostName(), wifiData.getAlias()));
        }
        return jsonObject;
    }

    @Override
    public WifiData deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        // The element must be a JSON object, or this cast throws ClassCastException.
        return new WifiDataJson((JsonObject) json);
    }
}
