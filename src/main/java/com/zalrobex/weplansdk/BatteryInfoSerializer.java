/*
 * Converts battery counters to and from a flat JSON object with Gson. serialize copies each getter
 * of the source into a property. deserialize wraps the object in JsonBatteryInfo, which reads the
 * same keys once in its constructor and then serves them from final fields. The two classes share
 * no state.
 */
package com.zalrobex.weplansdk;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;

/**
 * Gson adapter that writes the battery counters (CellSignalInfo2) as a flat JSON object, with the battery status stored as
 * its numeric id. The key names here must match the ones read in JsonBatteryInfo.
 */
public final class BatteryInfoSerializer implements JsonSerializerDeserializer<CellSignalInfo2> {

    /**
     * Immutable snapshot built from one JSON object; later changes to that object do not affect
     * it.
     */
    private static final class JsonBatteryInfo implements CellSignalInfo2 {

        private final BatteryStatus batteryStatus;
        private final int currentAverage;
        private final int capacity;
        private final long energyCounter;
        private final int chargeCounter;
        private final int currentNow;

        /**
         * A missing key becomes 0, or 0L for energyCounter, so an object written with fewer fields
         * still loads. A key that is present with a value that is not a number is not caught here.
         */
        public JsonBatteryInfo(JsonObject json) {
            final int EMPTY_INT = 0;
            final long EMPTY_LONG = 0L;
            JsonElement chargeCounterElement = json.get("chargeCounter");
            chargeCounter = chargeCounterElement != null ? chargeCounterElement.getAsInt() : EMPTY_INT;
            JsonElement currentNowElement = json.get("currentNow");
            currentNow = currentNowElement != null ? currentNowElement.getAsInt() : EMPTY_INT;
            JsonElement currentAverageElement = json.get("currentAverage");
            currentAverage = currentAverageElement != null ? currentAverageElement.getAsInt() : EMPTY_INT;
            JsonElement capacityElement = json.get("capacity");
            capacity = capacityElement != null ? capacityElement.getAsInt() : EMPTY_INT;
            JsonElement energyCounterElement = json.get("energyCounter");
            energyCounter = energyCounterElement != null ? energyCounterElement.getAsLong() : EMPTY_LONG;

            // If the key is absent or fromId yields null, the status becomes UNKNOWN, so
            // getBatteryStatus never returns null from this class.
            JsonElement statusElement = json.get("batteryStatus");
            BatteryStatus status = statusElement != null ? BatteryStatus.Companion.fromId(statusElement.getAsInt()) : null;
            batteryStatus = ((status == null) ? BatteryStatus.UNKNOWN : status);
        }

        @Override
        public int getChargeCounter() {
            return chargeCounter;
        }

        @Override
        public int getCurrentNow() {
            return currentNow;
        }

        @Override
        public int getCurrentAverage() {
            return currentAverage;
        }

        @Override
        public int getCapacity() {
            return capacity;
        }

        @Override
        public BatteryStatus getBatteryStatus() {
            return batteryStatus;
        }

        @Override
        public long getEnergyCounter() {
            return energyCounter;
        }

    }

    /**
     * A null source gives a null element. Otherwise all six properties are written, and the status
     * is stored through getId so that fromId can map it back on read.
     */
    @Override
    public JsonElement serialize(CellSignalInfo2 src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonObject = src != null ? new JsonObject() : null;
        if (jsonObject != null) {
            jsonObject.addProperty("chargeCounter", src.getChargeCounter());
            jsonObject.addProperty("currentNow", src.getCurrentNow());
            jsonObject.addProperty("currentAverage", src.getCurrentAverage());
            jsonObject.addProperty("capacity", src.getCapacity());
            jsonObject.addProperty("energyCounter", src.getEnergyCounter());
            jsonObject.addProperty("batteryStatus", src.getBatteryStatus().getId());
        }
        return jsonObject;
    }

    /**
     * A null element gives null. Any element that is not a JsonObject makes the cast throw
     * ClassCastException.
     */
    @Override
    public CellSignalInfo2 deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return json != null ? new JsonBatteryInfo((JsonObject) json) : null;
    }

}
