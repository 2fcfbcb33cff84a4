/*
 * Writes NR signal values to JSON and reads them back as a lazily parsed view. serialize starts
 * from the common dBm, ASU and level fields written by DbmAsuSerializer and adds six NR measures,
 * leaving out any that equal Int.MAX_VALUE. deserialize wraps the object so that each getter maps
 * a missing key back to Int.MAX_VALUE. A value of Int.MAX_VALUE is therefore omitted on write and
 * restored on read.
 */
package com.zalrobex.weplansdk

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class SignalStrengthSerializer4: JsonSerializerDeserializer<NrSignal> {

    override fun serialize(
        src: NrSignal?,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement? {
        val json = src?.let {
            (DbmAsuSerializer().serialize(src, typeOfSrc, context) as JsonObject).apply {
                with(it) {
                    putIfPresent("csiRsrp", getCsiRsrp())
                    putIfPresent("csiRsrq", getCsiRsrq())
                    putIfPresent("csiSinr", getCsiSinr())
                    putIfPresent("ssRsrp", getSsRsrp())
                    putIfPresent("ssRsrq", getSsRsrq())
                    putIfPresent("ssSinr", getSsSinr())
                }
            }
        }

        return json
    }

    override fun deserialize(
        json: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): NrSignal? {

        return json?.let {
            // No field is read here; a non-numeric value fails only when its getter is first
            // called.
            JsonSignalStrength(it as JsonObject)
        }
    }

    /**
     * Int.MAX_VALUE counts as no value here, so, for example, csiSinr = Int.MAX_VALUE leaves the
     * key out entirely.
     */
    private fun JsonObject.putIfPresent(key: String, value: Int) {
        if (value != Int.MAX_VALUE) {
            addProperty(key, value)
        }
    }

    private class JsonSignalStrength(json: JsonObject): NrSignal {

        private val csiRsrpValue by lazy { json.get("csiRsrp")?.asInt ?: Int.MAX_VALUE }

        private val csiRsrqValue by lazy { json.get("csiRsrq")?.asInt ?: Int.MAX_VALUE }

        private val csiSinrValue by lazy { json.get("csiSinr")?.asInt ?: Int.MAX_VALUE }

        private val ssRsrpValue by lazy { json.get("ssRsrp")?.asInt ?: Int.MAX_VALUE }

        private val ssRsrqValue by lazy { json.get("ssRsrq")?.asInt ?: Int.MAX_VALUE }

        private val ssSinrValue by lazy { json.get("ssSinr")?.asInt ?: Int.MAX_VALUE }

        override fun getCsiRsrp(): Int = csiRsrpValue
        override fun getCsiRsrq(): Int = csiRsrqValue
        override fun getCsiSinr(): Int = csiSinrValue
        override fun getSsRsrp(): Int = ssRsrpValue
        override fun getSsRsrq(): Int = ssRsrqValue
        override fun getSsSinr(): Int = ssSinrValue

        /**
         * Missing common fields default to 99 for ASU, 0 for level and Int.MAX_VALUE for dBm.
         */
        private val asuLevelValue by lazy { json.get(DbmAsuSerializer.SignalKeys.INSTANCE.asuLevelKey)?.asInt ?: 99 }
        private val levelValue by lazy { json.get(DbmAsuSerializer.SignalKeys.INSTANCE.levelKey)?.asInt ?: 0 }

        override fun getAsuLevel(): Int = asuLevelValue
        override fun getLevel(): Int = levelValue
        override fun getDbm(): Int = dbmValue
        private val dbmValue by lazy { json.get(DbmAsuSerializer.SignalKeys.INSTANCE.dbmKey)?.asInt ?: Int.MAX_VALUE }

    }
}
