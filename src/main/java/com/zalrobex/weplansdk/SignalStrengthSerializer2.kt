/*
 * Converts LteSignalStrength2 to and from a Gson JsonObject holding the integers rssi, rsrp and
 * rsrq. Serializing writes the three values at once. Deserializing wraps the object in a view that
 * parses each field only on first access.
 */
package com.zalrobex.weplansdk

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class SignalStrengthSerializer2 : JsonSerializerDeserializer<LteSignalStrength2> {

    /**
     * A null source yields a null element.
     */
    override fun serialize(src: LteSignalStrength2?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement? {

        return src?.let { source ->
            JsonObject().apply {
                addProperty("rssi", source.rssi)
                addProperty("rsrp", source.rsrp)
                addProperty("rsrq", source.rsrq)
            }
        }
    }

    /**
     * Any non-null element must be a JsonObject; other JSON types fail the cast.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): LteSignalStrength2? {
        return json?.let { element ->
            JsonSignalStrength(element as JsonObject)
        }
    }

    private class JsonSignalStrength(json: JsonObject) : LteSignalStrength2 {
        /**
         * A missing key reads as Int.MAX_VALUE.
         */
        private val rssiValue: Int by lazy { json["rssi"]?.asInt ?: Int.MAX_VALUE }
        private val rsrpValue: Int by lazy { json["rsrp"]?.asInt ?: Int.MAX_VALUE }
        private val rsrqValue: Int by lazy { json["rsrq"]?.asInt ?: Int.MAX_VALUE }

        override fun getRssi(): Int = rssiValue

        override fun getRsrp(): Int = rsrpValue

        override fun getRsrq(): Int = rsrqValue
    }
}
