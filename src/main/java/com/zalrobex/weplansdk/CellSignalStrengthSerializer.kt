/*
 * Converts NR signal readings (RSRP, RSRQ, SINR) to and from Gson JSON, with Int.MAX_VALUE marking
 * a reading that is not available. Serialization leaves such readings out, and deserialization
 * maps a missing key back to Int.MAX_VALUE, so a round trip keeps them unavailable.
 */
package com.zalrobex.weplansdk

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class CellSignalStrengthSerializer: JsonSerializerDeserializer<NrSignalInfo> {

    /**
     * Skipping the sentinel keeps the JSON limited to real measurements.
     */
    private fun JsonObject.putIfValid(name: String, value: Int) {
        if (value == Int.MAX_VALUE) {
            return
        }

        this.addProperty(name, value)
    }

    override fun serialize(
        src: NrSignalInfo?,
        type: Type?,
        context: JsonSerializationContext?
    ): JsonElement? = src?.let { s ->
        JsonObject().apply {
            putIfValid("ssRsrp", s.rsrp)
            putIfValid("ssRsrq", s.rsrq)
            putIfValid("ssSinr", s.sinr)
        }
    }

    /**
     * A null element gives null; a non-object element fails the cast.
     */
    override fun deserialize(
        element: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): NrSignalInfo? = element?.let { json ->
        CellSignalStrength2(json as JsonObject)
    }

    private class CellSignalStrength2(
        json: JsonObject
    ) : NrSignalInfo {

        /**
         * Parsing is lazy, so the JsonObject is kept and each value is read on its first getter
         * call.
         */
        private val rsrpValue: Int by lazy {
            json["ssRsrp"]?.asInt ?: Int.MAX_VALUE
        }

        private val rsrqValue: Int by lazy {
            json["ssRsrq"]?.asInt ?: Int.MAX_VALUE
        }

        private val sinrValue: Int by lazy {
            json["ssSinr"]?.asInt ?: Int.MAX_VALUE
        }

        override fun getRsrp(): Int = rsrpValue

        override fun getRsrq(): Int = rsrqValue

        override fun getSinr(): Int = sinrValue

    }
}
