/*
 * Converts a GSM cell to and from a JSON object holding its bsic and arfcn. Reading wraps the
 * object and parses each key lazily on first access.
 */
package com.zalrobex.weplansdk

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class GsmCellSerializer: JsonSerializerDeserializer<GsmCell> {
    override fun serialize(src: GsmCell?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        return src?.run {

            JsonObject().apply {
                addProperty("bsic", getBsic())
                addProperty("arfcn", getArfcn())
            }
        }

    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): GsmCell? {
        return json?.run {
            // A null element gives null, and an element that is not a JSON object throws
            // ClassCastException.
            GsmCellData(this as JsonObject)
        }
    }

    private class GsmCellData(json: JsonObject) : GsmCell {

        /**
         * A missing key yields Int.MAX_VALUE rather than failing.
         */
        private val bsicLazy = lazy { json.get("bsic")?.asInt ?: Int.MAX_VALUE }
        private val arfcnLazy = lazy { json.get("arfcn")?.asInt ?: Int.MAX_VALUE }

        override fun getBsic(): Int = bsicLazy.value
        override fun getArfcn(): Int = arfcnLazy.value
    }
}
