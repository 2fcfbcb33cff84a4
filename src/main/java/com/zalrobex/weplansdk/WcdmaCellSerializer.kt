package com.zalrobex.weplansdk

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class WcdmaCellSerializer: JsonSerializerDeserializer<WcdmaCell> {
    override fun serialize(src: WcdmaCell?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        return src?.run {
            JsonObject().apply {
                addProperty("psc", getPsc())
                addProperty("uarfcn", getUarfcn())
            }
        }
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): WcdmaCell? {
        return json?.run { WcdmaCellData(this as JsonObject) }
    }

    private class WcdmaCellData(json: JsonObject) : WcdmaCell {
        // A missing psc or uarfcn reads as Int.MAX_VALUE, as in GsmCellSerializer.
        private val psc: Int = json.get("psc")?.asInt ?: Int.MAX_VALUE
        private val uarfcn: Int = json.get("uarfcn")?.asInt ?: Int.MAX_VALUE

        override fun getPsc(): Int = psc
        override fun getUarfcn(): Int = uarfcn
    }
}
