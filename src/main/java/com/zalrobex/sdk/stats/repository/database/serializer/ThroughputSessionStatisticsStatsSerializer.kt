/*
 * Converts a throughput statistics object to and from a flat Gson JSON object. serialize reads
 * each byte getter's raw count and stores it under a short key, along with the snapshot count.
 * deserialize wraps the JSON object in a private implementation that reads all seven values once,
 * then rebuilds DataConsumption values from them on each getter call. Both directions share the
 * key constants, so the two always agree on the field names.
 */
package com.zalrobex.sdk.stats.repository.database.serializer

import com.zalrobex.sdk.stats.domain.model.DataConsumption
import com.zalrobex.sdk.stats.domain.throughput.ThroughputSessionStatisticsStat
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class ThroughputSessionStatisticsStatsSerializer : JsonSerializer<ThroughputSessionStatisticsStat>, JsonDeserializer<ThroughputSessionStatisticsStat> {

    /**
     * Keys shared by both directions; renaming one means JSON written earlier no longer has that
     * key, so reading it fails.
     */
    companion object {
        private const val SUM = "sum"
        private const val AVERAGE = "avg"
        private const val MIN = "min"
        private const val MAX = "max"
        private const val SDEV = "sdev"
        private const val MEDIAN = "median"
        private const val COUNT = "count"
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ThroughputSessionStatisticsStat? {
        // Null input gives null; any element that is not a JSON object fails the cast with a
        // ClassCastException.
        return if (json != null) DeserializeThroughputStatsSession(json as JsonObject) else null
    }

    override fun serialize(stat: ThroughputSessionStatisticsStat?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        return if (stat != null) {
            JsonObject().apply {
                this.addProperty(SUM, stat.getSumBytes().getBytes())
                this.addProperty(AVERAGE, stat.getAverageBytes().getBytes())
                this.addProperty(MIN, stat.getMinBytes().getBytes())
                this.addProperty(MAX, stat.getMaxBytes().getBytes())
                this.addProperty(SDEV, stat.getStandardDeviationBytes().getBytes())
                this.addProperty(MEDIAN, stat.getMedianBytes().getBytes())
                this.addProperty(COUNT, stat.getSnapshotCount())
            }
        } else null
    }

    /**
     * All fields are read in the constructor, so a missing key fails at construction (get returns
     * null and asLong then throws), never later in a getter.
     */
    private class DeserializeThroughputStatsSession(json: JsonObject): ThroughputSessionStatisticsStat {
        private val sum: Long = json.get(SUM).asLong
        private val average: Long = json.get(AVERAGE).asLong
        private val min: Long = json.get(MIN).asLong
        private val max: Long = json.get(MAX).asLong
        private val sdev: Long = json.get(SDEV).asLong
        private val median: Long = json.get(MEDIAN).asLong
        /**
         * Read as Int to match serialize, which writes getSnapshotCount as its own number rather
         * than a byte value.
         */
        private val count: Int = json.get(COUNT).asInt

        override fun getSumBytes(): DataConsumption = DataConsumption.get(sum)

        override fun getAverageBytes(): DataConsumption = DataConsumption.get(average)

        override fun getMinBytes(): DataConsumption = DataConsumption.get(min)

        override fun getMaxBytes(): DataConsumption = DataConsumption.get(max)

        override fun getStandardDeviationBytes(): DataConsumption = DataConsumption.get(sdev)

        override fun getMedianBytes(): DataConsumption = DataConsumption.get(median)

        override fun getSnapshotCount(): Int = count

    }
}
