/*
 * Writes a CellSignal as an object holding only its rssi, and reads such an object back into a
 * wrapper that reads the rssi member on the first call to getRssi.
 */
package com.zalrobex.weplansdk

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class RssiJsonAdapter: JsonSerializerDeserializer<CellSignal> {

    override fun serialize(src: CellSignal?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        return src?.let {
            val json = JsonObject()
            json.addProperty("rssi", src.rssi)

            json
        }
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): CellSignal? {
        return json?.run {
            RssiSignalData(this as JsonObject)
        }
    }

    private class RssiSignalData(json: JsonObject): CellSignal {

        /**
         * Computed on first access. A missing rssi member yields Int.MAX_VALUE, so {} reads back
         * as 2147483647.
         */
        private val rssiValue: Int by lazy {
            json.get("rssi")?.asInt ?: Int.MAX_VALUE
        }

        override fun getRssi(): Int = rssiValue

    }
}
