/*
 * Converts WCDMA signal readings to and from Gson JSON objects. Serialization starts from the
 * object DbmAsuSerializer builds for the shared dbm, asu and level fields, then appends the four
 * WCDMA-specific fields, skipping any that hold the unavailable marker. Deserialization wraps the
 * JSON object in a reader whose getters parse their keys lazily and turn an absent key back into
 * Int.MAX_VALUE. An omitted field therefore round-trips to the same marker.
 */
package com.zalrobex.weplansdk

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class CellSignalJsonAdapter
    : JsonSerializerDeserializer<WcdmaSignalStrength> {

    // Int.MAX_VALUE marks a value that is not available
    private fun JsonObject.addIfPresent(key: String, value: Int) {
        if (value != Int.MAX_VALUE) {
            this.addProperty(key, value)
        }
    }

    override fun serialize(
        src: WcdmaSignalStrength, typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // The cast assumes DbmAsuSerializer returns a JsonObject. apply adds the extra keys to
        // that same object and returns it.
        return (DbmAsuSerializer().serialize(src, typeOfSrc, context) as JsonObject).apply {
            addIfPresent("bitErrorRate", src.bitErrorRate)
            addIfPresent("rssi", src.rssi)
            addIfPresent("rscp", src.rscp)
            addIfPresent("ecno", src.ecNo)
        }
    }

    override fun deserialize(
        json: JsonElement, typeOfT: Type,
        context: JsonDeserializationContext
    ): WcdmaSignalStrength {

        // A non-object element fails here with ClassCastException. Nothing is parsed yet, so a
        // malformed value only fails when its getter is first called.
        return WcdmaSignal(json = json as JsonObject)
    }

    private class WcdmaSignal(json: JsonObject): WcdmaSignalStrength {

        /**
         * Each value is read on first access and then kept. The keys match those written in
         * serialize; for example, ecNo is stored and read under "ecno".
         */
        private val dbmValue: Int by lazy { json.get(DbmAsuSerializer.SignalKeys.INSTANCE.dbmKey)?.asInt ?: Int.MAX_VALUE }
        private val asuLevelValue: Int by lazy { json.get(DbmAsuSerializer.SignalKeys.INSTANCE.asuLevelKey)?.asInt ?: Int.MAX_VALUE }
        private val levelValue: Int by lazy { json.get(DbmAsuSerializer.SignalKeys.INSTANCE.levelKey)?.asInt ?: Int.MAX_VALUE}
        private val bitErrorRateValue: Int by lazy { json.get("bitErrorRate")?.asInt ?: Int.MAX_VALUE }
        private val rssiValue: Int by lazy { json.get("rssi")?.asInt ?: Int.MAX_VALUE }
        private val rscpValue: Int by lazy { json.get("rscp")?.asInt ?: Int.MAX_VALUE }
        private val ecNoValue: Int by lazy { json.get("ecno")?.asInt ?: Int.MAX_VALUE }

        override fun getDbm(): Int = dbmValue

        override fun getAsuLevel(): Int = asuLevelValue

        override fun getLevel(): Int = levelValue

        override fun getBitErrorRate(): Int = bitErrorRateValue

        override fun getRssi(): Int = rssiValue

        override fun getRscp(): Int = rscpValue

        override fun getEcNo(): Int = ecNoValue

    }
}
