/*
 * Converts CDMA signal statistics to and from Gson JSON objects for CellCdmaSignalStat. serialize
 * writes only the fields that are not Int.MAX_VALUE, so an unavailable reading leaves its key out.
 * deserialize wraps the object in DeserializedCdmaSignalStrength, which reads each key once and
 * fills in a default for any absent key. Both directions use the key names in Field.
 */
package com.zalrobex.sdk.stats.domain.cell.signal.serializer

import com.zalrobex.sdk.stats.domain.cell.signal.CellCdmaSignalStat
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class CellCdmaSignalStatSerializer: JsonSerializer<CellCdmaSignalStat>,
    JsonDeserializer<CellCdmaSignalStat> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): CellCdmaSignalStat? {
        // A null element gives null. Any element that is not a JsonObject, such as an array or a
        // primitive, makes the cast throw ClassCastException.
        return json?.run {
            DeserializedCdmaSignalStrength(this as JsonObject)
        }
    }

    override fun serialize(
        src: CellCdmaSignalStat?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {

        // Int.MAX_VALUE marks a value that is not available
        return src?.run {
            // with returns the filled object itself, so a stat whose fields are all Int.MAX_VALUE
            // serializes to an empty object rather than null.
            with(JsonObject()) {
                if (dbm != Int.MAX_VALUE) addProperty(Field.DBM, dbm)
                if (asuLevel != Int.MAX_VALUE) addProperty(Field.ASU_LEVEL, asuLevel)
                if (level != Int.MAX_VALUE) addProperty(Field.LEVEL, level)

                if (cdmaDbm != Int.MAX_VALUE) addProperty(Field.CDMA_DBM, cdmaDbm)
                if (cdmaEcio != Int.MAX_VALUE) addProperty(Field.CDMA_ECIO, cdmaEcio)
                if (cdmaLevel != Int.MAX_VALUE) addProperty(Field.CDMA_LEVEL, cdmaLevel)

                if (evdoDbm != Int.MAX_VALUE) addProperty(Field.EVDO_DBM, evdoDbm)
                if (evdoEcio != Int.MAX_VALUE) addProperty(Field.EVDO_ECIO, evdoEcio)
                if (evdoLevel != Int.MAX_VALUE) addProperty(Field.EVDO_LEVEL, evdoLevel)
                if (evdoSnr != Int.MAX_VALUE) addProperty(Field.EVDO_SNR, evdoSnr)

                this
            }
        }
    }

    /**
     * Every property is read eagerly in the constructor. A present key whose value Gson's asInt
     * cannot read as an int therefore fails inside deserialize, not on later access.
     */
    private class DeserializedCdmaSignalStrength(jsonObject: JsonObject) : CellCdmaSignalStat {
        override val cdmaDbm: Int = if (jsonObject.has(Field.CDMA_DBM)) {
            jsonObject[Field.CDMA_DBM].asInt
        } else {
            Int.MAX_VALUE
        }
        override val cdmaEcio: Int = if (jsonObject.has(Field.CDMA_ECIO)) {
            jsonObject[Field.CDMA_ECIO].asInt
        } else {
            Int.MAX_VALUE
        }
        override val cdmaLevel: Int = if (jsonObject.has(Field.CDMA_LEVEL)) {
            jsonObject[Field.CDMA_LEVEL].asInt
        } else {
            Int.MAX_VALUE
        }

        override val evdoDbm: Int = if (jsonObject.has(Field.EVDO_DBM)) {
            jsonObject[Field.EVDO_DBM].asInt
        } else {
            Int.MAX_VALUE
        }
        override val evdoEcio: Int = if (jsonObject.has(Field.EVDO_ECIO)) {
            jsonObject[Field.EVDO_ECIO].asInt
        } else {
            Int.MAX_VALUE
        }
        /**
         * Unlike the other CDMA and EVDO fields, a missing evdoLevel becomes 0, not Int.MAX_VALUE.
         * Because serialize only drops Int.MAX_VALUE, that 0 is written back as evdoLevel 0 on the
         * next serialization.
         */
        override val evdoLevel: Int = if (jsonObject.has(Field.EVDO_LEVEL)) {
            jsonObject[Field.EVDO_LEVEL].asInt
        } else {
            0
        }
        override val evdoSnr: Int = if (jsonObject.has(Field.EVDO_SNR)) {
            jsonObject[Field.EVDO_SNR].asInt
        } else {
            Int.MAX_VALUE
        }

        override val dbm: Int = if (jsonObject.has(Field.DBM)) {
            jsonObject[Field.DBM].asInt
        } else {
            Int.MAX_VALUE
        }
        /**
         * A missing asuLevel becomes 99 and a missing level becomes 0. Both pass the Int.MAX_VALUE
         * check in serialize, so an empty object reserializes with asuLevel 99, level 0 and
         * evdoLevel 0.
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
     * These are the JSON keys that both directions read and write. Changing one changes the stored
     * format, and data written under the old name then reads as the default.
     */
    private object Field {
        const val CDMA_DBM = "cdmadbm"
        const val CDMA_ECIO = "cdmaEcio"
        const val CDMA_LEVEL = "cdmaLevel"
        const val EVDO_DBM = "evdoDbm"
        const val EVDO_ECIO = "evdoEcio"
        const val EVDO_LEVEL = "evdoLevel"
        const val EVDO_SNR = "evdoSnr"
        const val DBM = "dbm"
        const val ASU_LEVEL = "asuLevel"
        const val LEVEL = "level"
    }
}
