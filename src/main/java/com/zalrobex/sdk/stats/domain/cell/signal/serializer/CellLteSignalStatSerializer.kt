/*
 * Converts LTE signal statistics to and from Gson JSON objects for CellLteSignalStat. serialize
 * writes each of the nine fields only when it differs from Int.MAX_VALUE, so unavailable readings
 * leave no key. deserialize wraps the JsonObject in DeserializedLteSignalStrength, which reads
 * every key once at construction and substitutes a default for any that is missing. Field supplies
 * the key names for both directions, so both must agree on them.
 */
package com.zalrobex.sdk.stats.domain.cell.signal.serializer

import com.zalrobex.sdk.stats.domain.cell.signal.CellLteSignalStat
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class CellLteSignalStatSerializer: JsonSerializer<CellLteSignalStat>,
    JsonDeserializer<CellLteSignalStat> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): CellLteSignalStat? {
        // A null element gives null. An element that is not a JsonObject makes the cast throw
        // ClassCastException.
        return json?.run {
            DeserializedLteSignalStrength(this as JsonObject)
        }
    }

    override fun serialize(
        src: CellLteSignalStat?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {

        // Int.MAX_VALUE marks a value that is not available
        return src?.run {
            // with returns the object itself, so a stat with every field at Int.MAX_VALUE
            // serializes to an empty object, not null.
            with(JsonObject()) {
                if (dbm != Int.MAX_VALUE) addProperty(Field.DBM, dbm)
                if (asuLevel != Int.MAX_VALUE) addProperty(Field.ASU_LEVEL, asuLevel)
                if (level != Int.MAX_VALUE) addProperty(Field.LEVEL, level)
                if (signalStrength != Int.MAX_VALUE) {
                    addProperty(Field.SIGNAL_STRENGTH, signalStrength)
                }
                if (rsrp != Int.MAX_VALUE) addProperty(Field.RSRP, rsrp)
                if (rsrq != Int.MAX_VALUE) addProperty(Field.RSRQ, rsrq)
                if (rssnr != Int.MAX_VALUE) addProperty(Field.RSSNR, rssnr)
                if (cqi != Int.MAX_VALUE) addProperty(Field.CQI, cqi)
                if (timingAdvance != Int.MAX_VALUE) {
                    addProperty(Field.TIMING_ADVANCE, timingAdvance)
                }

                this
            }
        }
    }

    /**
     * Properties are computed once in the constructor. A present key whose value Gson cannot read
     * as an int makes asInt throw during deserialize instead of on later access.
     */
    private class DeserializedLteSignalStrength(jsonObject: JsonObject) : CellLteSignalStat {
        override val timingAdvance: Int = if (jsonObject.has(Field.TIMING_ADVANCE)) {
            jsonObject[Field.TIMING_ADVANCE].asInt
        } else {
            Int.MAX_VALUE
        }
        override val signalStrength: Int = if (jsonObject.has(Field.SIGNAL_STRENGTH)) {
            jsonObject[Field.SIGNAL_STRENGTH].asInt
        } else {
            Int.MAX_VALUE
        }
        /**
         * The LTE-specific readings all default to Int.MAX_VALUE when absent, so serialize leaves
         * them out again.
         */
        override val rsrp: Int = if (jsonObject.has(Field.RSRP)) {
            jsonObject[Field.RSRP].asInt
        } else {
            Int.MAX_VALUE
        }
        override val rsrq: Int = if (jsonObject.has(Field.RSRQ)) {
            jsonObject[Field.RSRQ].asInt
        } else {
            Int.MAX_VALUE
        }
        override val rssnr: Int = if (jsonObject.has(Field.RSSNR)) {
            jsonObject[Field.RSSNR].asInt
        } else {
            Int.MAX_VALUE
        }
        override val cqi: Int = if (jsonObject.has(Field.CQI)) {
            jsonObject[Field.CQI].asInt
        } else {
            Int.MAX_VALUE
        }

        override val dbm: Int = if (jsonObject.has(Field.DBM)) {
            jsonObject[Field.DBM].asInt
        } else {
            Int.MAX_VALUE
        }
        /**
         * A missing asuLevel becomes 99 and a missing level becomes 0; these are the only defaults
         * here besides Int.MAX_VALUE. serialize writes both back, so an empty object reserializes
         * to one holding asuLevel 99 and level 0.
         */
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
     * These keys are read and written by both directions; renaming one makes older JSON read as
     * the default.
     */
    private object Field {
        const val TIMING_ADVANCE = "timingAdvance"
        const val SIGNAL_STRENGTH = "signalStrength"
        const val RSRP = "rsrp"
        const val RSRQ = "rsrq"
        const val RSSNR = "rssnr"
        const val CQI = "cqi"
        const val DBM = "dbm"
        const val ASU_LEVEL = "asuLevel"
        const val LEVEL = "level"
    }
}
