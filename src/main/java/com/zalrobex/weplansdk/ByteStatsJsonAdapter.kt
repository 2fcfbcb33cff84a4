/*
 * Converts SessionStats to and from a flat JSON object with seven keys: sum, avg, min, max, sdev,
 * median and count. serialize copies each getter into its property, and deserialize wraps the
 * object in a private read-only class that copies all seven values when it is constructed. A null
 * input gives null in both directions.
 */
package com.zalrobex.weplansdk

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class ByteStatsJsonAdapter : JsonSerializerDeserializer<SessionStats> {

    override fun serialize(src: SessionStats?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        return src?.let { stats ->
            JsonObject().apply {
                addProperty("sum", stats.sumBytes)
                addProperty("avg", stats.averageBytes)
                addProperty("min", stats.minBytes)
                addProperty("max", stats.maxBytes)
                addProperty("sdev",stats.standardDeviationBytes)
                addProperty("median", stats.medianBytes)
                addProperty("count", stats.snapshotCount)
            }
        }
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): SessionStats? {
        // The element is cast to JsonObject, so a JSON array or primitive fails here with a
        // ClassCastException instead of giving null.
        return json?.let { ByteStatsFromJson(json as JsonObject) }
    }

    /**
     * Only deserialize creates this class, and the values cannot change after construction.
     */
    private class ByteStatsFromJson(json: JsonObject): SessionStats {

        private val sumBytesValue: Long
        private val averageBytesValue: Double
        private val minBytesValue: Long
        private val maxBytesValue: Long
        private val standardDeviationBytesValue: Double
        private val medianBytesValue: Double
        private val snapshotCountValue: Int

        /**
         * All seven keys are read eagerly, so a missing key or a non-numeric value fails while
         * deserializing, not later when a getter is called.
         */
        init {
            sumBytesValue = json["sum"].asLong
            averageBytesValue = json["avg"].asDouble
            minBytesValue = json["min"].asLong
            maxBytesValue = json["max"].asLong
            standardDeviationBytesValue = json["sdev"].asDouble
            medianBytesValue = json["median"].asDouble
            snapshotCountValue = json["count"].asInt
        }

        override fun getSumBytes(): Long = sumBytesValue

        override fun getAverageBytes(): Double = averageBytesValue

        override fun getMinBytes(): Long = minBytesValue

        override fun getMaxBytes(): Long = maxBytesValue

        override fun getStandardDeviationBytes(): Double = standardDeviationBytesValue

        override fun getMedianBytes(): Double = medianBytesValue

        override fun getSnapshotCount(): Int = snapshotCountValue

    }
}
