/*
 * Converts an EvdoCdmaSignal to and from a Gson JsonObject. Serialization starts from the object
 * DbmAsuSerializer builds for the shared dBm/ASU/level fields, then adds each CDMA and EVDO field
 * unless it holds Int.MAX_VALUE, which marks it as absent. Deserialization wraps the JsonObject in
 * a private read-only EvdoCdmaSignal that reads every key once when it is built and fills in
 * defaults for missing keys. The key strings written here and read in CellSignalData have to match
 * exactly.
 */
package com.zalrobex.weplansdk

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class CellSignalSerializer : JsonSerializerDeserializer<EvdoCdmaSignal> {

    override fun serialize(src: EvdoCdmaSignal, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {

        // The cast requires DbmAsuSerializer to return a JsonObject. apply adds the extra
        // properties to that same object and returns it.
        return (DbmAsuSerializer().serialize(src, typeOfSrc, context) as JsonObject)
                .apply {
                    // Absent fields are left out of the JSON entirely rather than written as null.
                    // For example, cdmaDbm -85 becomes "cdmadbm": -85, while Int.MAX_VALUE adds
                    // nothing.
                    if (src.cdmaDbm != Int.MAX_VALUE) {
                        addProperty("cdmadbm", src.cdmaDbm)
                    }
                    if (src.cdmaEcio != Int.MAX_VALUE) {
                        addProperty("cdmaEcio", src.cdmaEcio)
                    }
                    if (src.cdmaLevel != Int.MAX_VALUE) {
                        addProperty("cdmaLevel", src.cdmaLevel)
                    }
                    if (src.evdoDbm != Int.MAX_VALUE) {
                        addProperty("evdoDbm", src.evdoDbm)
                    }
                    if (src.evdoEcio != Int.MAX_VALUE) {
                        addProperty("evdoEcio", src.evdoEcio)
                    }
                    if (src.evdoLevel != Int.MAX_VALUE) {
                        addProperty("evdoLevel", src.evdoLevel)
                    }
                    if (src.evdoSnr != Int.MAX_VALUE) {
                        addProperty("evdoSnr", src.evdoSnr)
                    }
                }
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): EvdoCdmaSignal {
        // json must be a JsonObject or the cast throws. typeOfT and context are not used.
        return CellSignalData(json as JsonObject)
    }

    /**
     * All values are read eagerly in the field initializers. A present key whose value asInt
     * cannot convert makes construction throw, and later edits to jsonObject are not seen.
     */
    private class CellSignalData(jsonObject: JsonObject) : EvdoCdmaSignal {
        private val cdmaDbmValue: Int = if (jsonObject.has("cdmadbm")) jsonObject["cdmadbm"].asInt else Int.MAX_VALUE
        private val cdmaEcioValue: Int = if (jsonObject.has("cdmaEcio")) jsonObject["cdmaEcio"].asInt else Int.MAX_VALUE
        private val cdmaLevelValue: Int = if (jsonObject.has("cdmaLevel")) jsonObject["cdmaLevel"].asInt else Int.MAX_VALUE
        private val evdoDbmValue: Int = if (jsonObject.has("evdoDbm")) jsonObject["evdoDbm"].asInt else Int.MAX_VALUE
        private val evdoEcioValue: Int = if (jsonObject.has("evdoEcio")) jsonObject["evdoEcio"].asInt else Int.MAX_VALUE
        /**
         * A missing evdoLevel reads back as 0, not Int.MAX_VALUE. So a signal whose evdoLevel was
         * Int.MAX_VALUE, and was therefore omitted, deserializes with evdoLevel 0.
         */
        private val evdoLevelValue: Int = if (jsonObject.has("evdoLevel")) jsonObject["evdoLevel"].asInt else 0
        private val evdoSnrValue: Int = if (jsonObject.has("evdoSnr")) jsonObject["evdoSnr"].asInt else Int.MAX_VALUE
        /**
         * The dBm, ASU and level keys come from DbmAsuSerializer.SignalKeys rather than literals.
         */
        private val dbmValue: Int = if (jsonObject.has(DbmAsuSerializer.SignalKeys.INSTANCE.dbmKey)) jsonObject[DbmAsuSerializer.SignalKeys.INSTANCE.dbmKey].asInt else Int.MAX_VALUE
        /**
         * The defaults when missing are 99 for the ASU level and 0 for the level, not
         * Int.MAX_VALUE.
         */
        private val asuLevelValue: Int = if (jsonObject.has(DbmAsuSerializer.SignalKeys.INSTANCE.asuLevelKey)) jsonObject[DbmAsuSerializer.SignalKeys.INSTANCE.asuLevelKey].asInt else 99
        private val levelValue: Int = if (jsonObject.has(DbmAsuSerializer.SignalKeys.INSTANCE.levelKey)) jsonObject[DbmAsuSerializer.SignalKeys.INSTANCE.levelKey].asInt else 0

        override fun getCdmaDbm(): Int = cdmaDbmValue

        override fun getCdmaEcio(): Int = cdmaEcioValue

        override fun getCdmaLevel(): Int = cdmaLevelValue

        override fun getEvdoDbm(): Int = evdoDbmValue

        override fun getEvdoEcio(): Int = evdoEcioValue

        override fun getEvdoLevel(): Int = evdoLevelValue

        override fun getEvdoSnr(): Int = evdoSnrValue

        override fun getDbm(): Int = dbmValue

        override fun getAsuLevel(): Int = asuLevelValue

        override fun getLevel(): Int = levelValue
    }
}
