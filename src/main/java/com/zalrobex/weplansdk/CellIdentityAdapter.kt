/*
 * Converts LteCellIdentity values to and from JSON objects holding integer "pci" and "earfcn"
 * properties. A null source serializes to null. Deserializing wraps the object and reads each
 * field lazily.
 */
package com.zalrobex.weplansdk

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class CellIdentityAdapter : JsonSerializerDeserializer<LteCellIdentity?> {

    override fun serialize(src: LteCellIdentity?, type: Type?, context: JsonSerializationContext?): JsonElement? {
        return src?.let {
            JsonObject().apply {
                addProperty("pci", src.pci)
                addProperty("earfcn", src.earfcn)
            }
        }
    }

    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): LteCellIdentity? {
        // Any element that is not a JsonObject fails this cast with ClassCastException.
        return json?.let { jsonElement -> JsonCellIdentity(jsonElement as JsonObject) }
    }

    private class JsonCellIdentity(json: JsonObject) : LteCellIdentity {
        /**
         * An absent key yields Int.MAX_VALUE; a value that cannot be read as an int throws on
         * first read, not inside deserialize.
         */
        private val pciValue by lazy { json["pci"]?.asInt ?: Int.MAX_VALUE }
        private val earfcnValue by lazy { json["earfcn"]?.asInt ?: Int.MAX_VALUE }

        private val pciParsed: Int get() = pciValue
        private val earfcnParsed: Int get() = earfcnValue

        override fun getPci(): Int = pciParsed
        override fun getEarfcn(): Int = earfcnParsed
    }
}
