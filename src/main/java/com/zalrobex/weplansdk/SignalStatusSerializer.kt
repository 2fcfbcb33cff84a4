/*
 * Converts LteSignal to and from Gson JSON. serialize starts from the object produced by
 * DbmAsuSerializer and adds each LTE field only when it is not Int.MAX_VALUE. deserialize wraps
 * the JsonObject in JsonSignalStatus, which reads fields lazily and maps missing keys back to
 * defaults, so omitted values come back as Int.MAX_VALUE.
 */
package com.zalrobex.weplansdk

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class SignalStatusSerializer: JsonSerializerDeserializer<LteSignal> {

    /**
     * Int.MAX_VALUE marks an unavailable reading; skipping it leaves the key absent, which the
     * reader turns back into Int.MAX_VALUE.
     */
    private fun JsonObject.addIfValid(key: String, value: Int) {
        if (value != Int.MAX_VALUE) addProperty(key, value)
    }

    /**
     * Each field is parsed on first access and then cached; a key that is present with a value
     * asInt cannot read throws at that point, not during deserialize.
     */
    private class JsonSignalStatus(private val json: JsonObject) : LteSignal {

        private val timingAdvanceValue: Int by lazy { json["timingAdvance"]?.asInt ?: Int.MAX_VALUE }
        private val signalStrengthValue: Int by lazy { json["signalStrength"]?.asInt ?: Int.MAX_VALUE }
        private val rsrpValue: Int by lazy { json["rsrp"]?.asInt ?: Int.MAX_VALUE }
        private val rsrqValue: Int by lazy { json["rsrq"]?.asInt ?: Int.MAX_VALUE }
        private val rssnrValue: Int by lazy { json["rssnr"]?.asInt ?: Int.MAX_VALUE }
        private val cqiValue: Int by lazy { json["cqi"]?.asInt ?: Int.MAX_VALUE }
        private val dbmValue: Int by lazy { json[DbmAsuSerializer.SignalKeys.INSTANCE.dbmKey]?.asInt ?: Int.MAX_VALUE }
        /**
         * An absent asu level defaults to 99 and an absent level to 0, not Int.MAX_VALUE; the
         * names of these three keys come from DbmAsuSerializer.SignalKeys.
         */
        private val asuLevelValue: Int by lazy { json[DbmAsuSerializer.SignalKeys.INSTANCE.asuLevelKey]?.asInt ?: 99 }
        private val levelValue: Int by lazy { json[DbmAsuSerializer.SignalKeys.INSTANCE.levelKey]?.asInt ?: 0 }
        private val rssiValue: Int by lazy {  json["rssi"]?.asInt ?: Int.MAX_VALUE }

        override fun getTimingAdvance(): Int = timingAdvanceValue

        override fun getSignalStrength(): Int = signalStrengthValue

        override fun getRsrp(): Int = rsrpValue

        override fun getRsrq(): Int = rsrqValue

        override fun getRssnr(): Int = rssnrValue

        override fun getCqi(): Int = cqiValue

        override fun getDbm(): Int = dbmValue

        override fun getAsuLevel(): Int = asuLevelValue

        override fun getLevel(): Int = levelValue

        override fun getRssi(): Int = rssiValue

    }

    override fun serialize(src: LteSignal, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        // The cast expects DbmAsuSerializer to return a JsonObject; any other element type throws
        // ClassCastException.
        val js = DbmAsuSerializer().serialize(src, typeOfSrc, context) as JsonObject

        js.addIfValid("signalStrength", src.signalStrength)
        js.addIfValid("rsrp", src.rsrp)
        js.addIfValid("rsrq", src.rsrq)
        js.addIfValid("rssnr", src.rssnr)
        js.addIfValid("cqi", src.cqi)
        js.addIfValid("timingAdvance", src.timingAdvance)
        js.addIfValid("rssi", src.rssi)

        return js
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): LteSignal {
        // Throws ClassCastException if the element is not a JsonObject.
        return JsonSignalStatus(json as JsonObject)
    }

}
