/*
 * Converts cell scan settings to and from a JSON object with Gson. serialize writes four setting
 * values under fixed keys, and deserialize wraps the object in CellSettingsData, which reads those
 * same keys back. A round trip therefore keeps every value, and absent keys fall back to the
 * matching value of CellScanSettings.DefaultSettings.INSTANCE.
 */
package com.zalrobex.weplansdk

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

internal class CellSettingsSerializer: JsonSerializerDeserializer<CellScanSettings> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): CellScanSettings? {
        // A null element gives null; any element that is not a JSON object fails the cast with
        // ClassCastException.
        return when (json) {
            null -> null
            else -> CellSettingsData(json as JsonObject)
        }
    }

    override fun serialize(src: CellScanSettings?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        return when (src) {
            null -> null
            else -> JsonObject().apply {
                this.addProperty("locationMinAccuracy", src.locationMinAccuracy)
                // The key name differs from the property name; deserialize reads this same key
                // back into locationMaxTimeElapsedMillis.
                this.addProperty("locationMaxElapsedTime", src.locationMaxTimeElapsedMillis)
                this.addProperty("geohashLevel", src.locationGeohashLevel)
                this.addProperty("cellBanTime", src.cellBanTime)
            }
        }
    }

    private class CellSettingsData(json: JsonObject) : CellScanSettings {

        /**
         * Each value is parsed once, on first access. For example, {"geohashLevel": 7} yields a
         * geohash level of 7 and default values for the other three settings. A value that cannot
         * be read as a number fails at that first access, not at construction.
         */
        private val minAccuracy: Int by lazy {
            json["locationMinAccuracy"]?.asInt ?: CellScanSettings.DefaultSettings.INSTANCE.locationMinAccuracy
        }

        private val maxElapsedTime: Int by lazy {
            json["locationMaxElapsedTime"]?.asInt ?: CellScanSettings.DefaultSettings.INSTANCE.locationMaxTimeElapsedMillis
        }

        private val geohashLevel: Int by lazy {
            json["geohashLevel"]?.asInt ?: CellScanSettings.DefaultSettings.INSTANCE.locationGeohashLevel
        }

        private val cellBanTimeValue: Long by lazy {
            json["cellBanTime"]?.asLong ?: CellScanSettings.DefaultSettings.INSTANCE.cellBanTime
        }

        /**
         * These getters route through the read functions but return the same cached lazy values.
         */
        private val locationMinAccuracyValue: Int
            get() = readMinAccuracy()

        private val locationMaxTimeElapsedMillisValue: Int
            get() = readMaxElapsedTime()

        private val locationGeohashLevelValue: Int
            get() = readGeohashLevel()

        private fun readMinAccuracy(): Int {
            return minAccuracy
        }

        private fun readMaxElapsedTime(): Int {
            return maxElapsedTime
        }

        private fun readGeohashLevel(): Int {
            return geohashLevel
        }

        /**
         * Serialization goes through the shared settings helper rather than through the serializer
         * above.
         */
        override fun toJsonString(): String {
            return CellScanSettings.SettingsJsonHelper.toJson(this)
        }

        override fun getCellBanTime(): Long = cellBanTimeValue

        override fun getLocationMinAccuracy(): Int = locationMinAccuracyValue

        override fun getLocationMaxTimeElapsedMillis(): Int = locationMaxTimeElapsedMillisValue

        override fun getLocationGeohashLevel(): Int = locationGeohashLevelValue

    }
}
