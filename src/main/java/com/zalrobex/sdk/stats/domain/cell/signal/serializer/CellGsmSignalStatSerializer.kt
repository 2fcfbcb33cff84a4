/*
 * Converts GSM signal statistics to and from Gson JSON objects for CellGsmSignalStat. serialize
 * omits any field equal to Int.MAX_VALUE. deserialize wraps the JsonObject in
 * DeserializedGsmSignalStrength, whose properties are read once at construction and fall back to
 * fixed defaults when a key is absent. Field holds the keys that both directions use.
 */
package com.zalrobex.sdk.stats.domain.cell.signal.serializer

import com.zalrobex.sdk.stats.domain.cell.signal.CellGsmSignalStat
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class CellGsmSignalStatSerializer: JsonSerializer<CellGsmSignalStat>,
    JsonDeserializer<CellGsmSignalStat> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): CellGsmSignalStat? {
        // Null gives null. A non-object element fails the cast with ClassCastException.
        return json?.run {
            DeserializedGsmSignalStrength(this as JsonObject)
        }
    }

    override fun serialize(
        src: CellGsmSignalStat?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {

        // Int.MAX_VALUE marks a value that is not available
        return src?.run {
            // Returns the filled object itself; with every field at Int.MAX_VALUE the result is an
            // empty object.
            with(JsonObject()) {
                if (dbm != Int.MAX_VALUE) addProperty(Field.DBM, dbm)
                if (asuLevel != Int.MAX_VALUE) addProperty(Field.ASU_LEVEL, asuLevel)
                if (level != Int.MAX_VALUE) addProperty(Field.LEVEL, level)
                if (signalStrength != Int.MAX_VALUE) {
                    addProperty(Field.SIGNAL_STRENGTH, signalStrength)
                }
                if (bitErrorRate != Int.MAX_VALUE) {
                    addProperty(Field.BIT_ERROR_RATE, bitErrorRate)
                }
                if (timingAdvance != Int.MAX_VALUE) {
                    addProperty(Field.TIMING_ADVANCE, timingAdvance)
                }

                this
            }
        }
    }

    private class DeserializedGsmSignalStrength(jsonObject: JsonObject) : CellGsmSignalStat {
        /**
         * Absent bitErrorRate and signalStrength default to 99, while timingAdvance and dbm
         * default to Int.MAX_VALUE. Only the Int.MAX_VALUE defaults are dropped again by
         * serialize, so an empty object deserializes and reserializes to one holding bitErrorRate
         * 99, signalStrength 99, asuLevel 99 and level 0.
         */
        override val bitErrorRate: Int = if (jsonObject.has(Field.BIT_ERROR_RATE)) {
            jsonObject[Field.BIT_ERROR_RATE].asInt
        } else {
            99
        }
        override val timingAdvance: Int = if (jsonObject.has(Field.TIMING_ADVANCE)) {
            jsonObject[Field.TIMING_ADVANCE].asInt
        } else {
            Int.MAX_VALUE
        }
        override val signalStrength: Int = if (jsonObject.has(Field.SIGNAL_STRENGTH)) {
            jsonObject[Field.SIGNAL_STRENGTH].asInt
        } else {
            99
        }

        /**
         * Each property is computed once in the constructor. A present key whose value asInt
         * cannot read as an int throws during deserialize.
         */
        override val dbm: Int = if (jsonObject.has(Field.DBM)) {
            jsonObject[Field.DBM].asInt
        } else {
            Int.MAX_VALUE
        }
        override val asuLevel: Int = if (jsonObject.has(Field.ASU_LEVEL)) {
            jsonObject[Field.ASU_LEVEL].asInt
        } else {
            99
        }
        override val level: Int = if (jsonObject.has(Field.LEVEL)) {
            jsonObject[Field.LEVEL].asInt
        } else {
            0
        }
    }

    /**
     * These keys are shared by both directions; renaming one makes JSON written under the old key
     * read as the default.
     */
    private object Field {
        const val BIT_ERROR_RATE = "bitErrorRate"
        const val TIMING_ADVANCE = "timingAdvance"
        const val SIGNAL_STRENGTH = "signalStrength"
        const val DBM = "dbm"
        const val ASU_LEVEL = "asuLevel"
        const val LEVEL = "level"
    }
}
