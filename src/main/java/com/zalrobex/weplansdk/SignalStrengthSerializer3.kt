package com.zalrobex.weplansdk

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class SignalStrengthSerializer3 : JsonSerializerDeserializer<WcdmaSignal> {

    override fun serialize(
        src: WcdmaSignal?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ) = src?.let {
        JsonObject().apply {
            addProperty("dbm", src.getDbm())
        }
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): WcdmaSignal? {
        return json?.let { SignalStrengthJson(it as JsonObject) }
    }

    internal class SignalStrengthJson(json: JsonObject) : WcdmaSignal {
        /**
         * A missing "dbm" reads as Int.MAX_VALUE. Parsing is lazy, so a malformed value throws on
         * the first getDbm call rather than in deserialize.
         */
        private val dbmValue by lazy { json["dbm"]?.asInt ?: Int.MAX_VALUE }

        override fun getDbm(): Int = dbmValue
    }
}
