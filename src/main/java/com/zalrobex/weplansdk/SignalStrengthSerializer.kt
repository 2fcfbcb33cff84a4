/*
 * Converts GsmSignalData to and from JSON with Gson. Serializing extends the JsonObject from
 * DbmAsuSerializer with signal strength, bit error rate and timing advance, leaving out each one
 * that equals Int.MAX_VALUE. Deserializing wraps the JsonObject in a view that reads each field
 * lazily and substitutes a default when the key is missing.
 */
package com.zalrobex.weplansdk

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class SignalStrengthSerializer: JsonSerializerDeserializer<GsmSignalData> {

    /**
     * Int.MAX_VALUE marks a reading with no value, so such fields are omitted rather than written.
     */
    private fun JsonObject.addIfValid(name: String, value: Int) {
        if (value != Int.MAX_VALUE) {
            addProperty(name, value)
        }
    }

    override fun serialize(src: GsmSignalData, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val jsonObject = DbmAsuSerializer().serialize(src, typeOfSrc, context) as JsonObject
        jsonObject.addIfValid("signalStrength", src.signalStrength)
        jsonObject.addIfValid("bitErrorRate", src.bitErrorRate)
        jsonObject.addIfValid("timingAdvance", src.timingAdvance)

        return jsonObject
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): GsmSignalData {
        // A non-object element fails this cast with ClassCastException. No field is parsed until
        // its getter is first called.
        return SignalStrengthData(json as JsonObject)
    }

    private class SignalStrengthData(json: JsonObject): GsmSignalData {

        /**
         * Missing keys fall back per field: 99 for bit error rate, signal strength and ASU level,
         * Int.MAX_VALUE for timing advance and dbm, and 0 for level. A bitErrorRate of
         * Int.MAX_VALUE is omitted on serialize and therefore reads back as 99.
         */
        private val bitErrorRateValue: Int by lazy {
            json["bitErrorRate"]?.asInt ?: 99
        }

        private val timingAdvanceValue: Int by lazy {
            json["timingAdvance"]?.asInt ?: Int.MAX_VALUE
        }

        private val signalStrengthValue: Int by lazy {
            json["signalStrength"]?.asInt ?: 99
        }

        private val dbmValue: Int by lazy {
            json[DbmAsuSerializer.SignalKeys.INSTANCE.getDbmKey()]?.asInt ?: Int.MAX_VALUE
        }

        private val asuLevelValue: Int by lazy {
            json[DbmAsuSerializer.SignalKeys.INSTANCE.getAsuLevelKey()]?.asInt ?: 99
        }

        private val levelValue: Int by lazy {
            json[DbmAsuSerializer.SignalKeys.INSTANCE.getLevelKey()]?.asInt ?: 0
        }

        private fun readAsuLevel(): Int = asuLevelValue

        private fun readBitErrorRate(): Int = bitErrorRateValue

        private fun readDbm(): Int = dbmValue

        private fun readLevel(): Int = levelValue

        private fun readSignalStrength(): Int = signalStrengthValue

        private fun readTimingAdvance(): Int = timingAdvanceValue

        override fun getAsuLevel(): Int = readAsuLevel()

        override fun getBitErrorRate(): Int = readBitErrorRate()

        override fun getDbm(): Int = readDbm()

        override fun getLevel(): Int = readLevel()

        /**
         * RSSI is not stored in the JSON; it is taken from the GsmSignalDefaults.getDbm helper
         * applied to this object.
         */
        override fun getRssi(): Int = GsmSignalData.GsmSignalDefaults.getDbm(this)

        override fun getSignalStrength(): Int = readSignalStrength()

        override fun getTimingAdvance(): Int = readTimingAdvance()

        override fun getType(): NetworkType = super.getType()
    }

}
