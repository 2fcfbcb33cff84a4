/*
 * Converts a WCDMA cell signal stat to and from a Gson JSON object, with Int.MAX_VALUE as the
 * marker for a missing value in both directions. Serializing drops any field that holds the
 * marker, and deserializing puts the marker back for any key that is absent, so a stat keeps its
 * missing values through a round trip. Both directions share the key names in the private Field
 * object.
 */
package com.zalrobex.sdk.stats.domain.cell.signal.serializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zalrobex.sdk.stats.domain.cell.signal.CellWcdmaSignalStat
import java.lang.reflect.Type

class CellWcdmaSignalStatSerializer : JsonSerializer<CellWcdmaSignalStat>, JsonDeserializer<CellWcdmaSignalStat> {

    /**
     * A null element gives null. An element that is not a JSON object fails the cast with a
     * ClassCastException.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext): CellWcdmaSignalStat? {
        return json?.let { DeserializedWcdmaCellSignalStrength(it as JsonObject) }
    }

    // Int.MAX_VALUE marks a value that is not available and is left out of the JSON
    override fun serialize(src: CellWcdmaSignalStat?, typeOfSrc: Type?, context: JsonSerializationContext): JsonElement? {
        // A null source gives null, not an empty object. For example, dbm = -95 with every other
        // value at Int.MAX_VALUE produces {"dbm":-95}.
        return src?.run {
            JsonObject().apply {
                if (dbm != Int.MAX_VALUE) addProperty(Field.DBM, dbm)
                if (asuLevel != Int.MAX_VALUE) addProperty(Field.ASU_LEVEL, asuLevel)
                if (level != Int.MAX_VALUE) addProperty(Field.LEVEL, level)
                if (bitErrorRate != Int.MAX_VALUE) addProperty(Field.BIT_ERROR_RATE, bitErrorRate)
                if (rssi != Int.MAX_VALUE) addProperty(Field.RSSI, rssi)
                if (rscp != Int.MAX_VALUE) addProperty(Field.RSCP, rscp)
                if (ecNo != Int.MAX_VALUE) addProperty(Field.ECNO, ecNo)
            }
        }
    }

    /**
     * Every property is read once, when the object is built. A key that is present but does not
     * hold a number makes asInt throw at that point, not later on access.
     */
    private class DeserializedWcdmaCellSignalStrength(jsonObject: JsonObject) : CellWcdmaSignalStat {
        override val dbm: Int = if(jsonObject.has(Field.DBM)) jsonObject.get(Field.DBM).asInt else Int.MAX_VALUE
        override val asuLevel: Int = if(jsonObject.has(Field.ASU_LEVEL)) jsonObject.get(Field.ASU_LEVEL).asInt else Int.MAX_VALUE
        override val level: Int = if(jsonObject.has(Field.LEVEL)) jsonObject.get(Field.LEVEL).asInt else Int.MAX_VALUE
        override val bitErrorRate: Int = if(jsonObject.has(Field.BIT_ERROR_RATE)) jsonObject.get(Field.BIT_ERROR_RATE).asInt else Int.MAX_VALUE
        override val rssi: Int = if(jsonObject.has(Field.RSSI)) jsonObject.get(Field.RSSI).asInt else Int.MAX_VALUE
        override val rscp: Int = if(jsonObject.has(Field.RSCP)) jsonObject.get(Field.RSCP).asInt else Int.MAX_VALUE
        override val ecNo: Int = if(jsonObject.has(Field.ECNO)) jsonObject.get(Field.ECNO).asInt else Int.MAX_VALUE
    }


    /**
     * Serialize and deserialize both use these keys, so renaming one breaks reading JSON that was
     * stored earlier.
     */
    private object Field {
        const val DBM:String = "dbm"
        const val ASU_LEVEL:String = "asuLevel"
        const val LEVEL:String = "level"
        const val BIT_ERROR_RATE:String = "bitErrorRate"
        const val RSSI:String = "rssi"
        const val RSCP:String = "rscp"
        /**
         * The key is all lowercase even though the property is named ecNo.
         */
        const val ECNO:String = "ecno"
    }

}
