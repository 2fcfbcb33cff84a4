/*
 * Converts ping jitter statistics to and from JSON, using -1.0 to mark an unknown value in both
 * directions. Serialization writes min, max and avg rounded to three decimals, or an empty object
 * when any of them is -1.0. When read back, any missing or non-numeric field becomes -1.0.
 */
package com.zalrobex.weplansdk

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

internal class StatsSerializer: JsonSerializerDeserializer<PingTest.PingStats.PingJitter> {

    /**
     * Formatting uses the default locale, so a comma decimal separator is changed to a point
     * before parsing. For example, 1.23456 gives "1,235" or "1.235", then 1.235. Any parse failure
     * gives -1.0.
     */
    private fun Double.round(digits: Int = 3): Double = try {
        String.format("%.${digits}f", this)
            .replace(",", ".")
            .toDouble()
    } catch(e: Exception) {
        -1.0
    }

    private fun hasValidStats(stats: PingTest.PingStats.PingJitter) = stats.min != -1.0
        && stats.max != -1.0
        && stats.avg != -1.0

    override fun serialize(src: PingTest.PingStats.PingJitter, type: Type?, cxt: JsonSerializationContext?): JsonElement {
        return JsonObject().apply {
            // Leaves the object empty, so deserializing it gives -1.0 for all three values.
            if (!hasValidStats(src)) return@apply

            addProperty("min", src.min.round())
            addProperty("max", src.max.round())
            addProperty("avg", src.avg.round())
        }
    }

    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): PingTest.PingStats.PingJitter {
        // The element must be a JSON object, or the cast fails.
        return StatsSnapshot(json as JsonObject)
    }

    private class StatsSnapshot(serialized: JsonObject): PingTest.PingStats.PingJitter {

        private val minValue: Double = serialized.readDouble("min")
        private val maxValue: Double = serialized.readDouble("max")
        private val avgValue: Double = serialized.readDouble("avg")

        private fun JsonObject.readDouble(property: String): Double = try {
            if (has(property)) get(property).asDouble else -1.0
        } catch (e: NumberFormatException) {
            -1.0
        }

        override fun getMin(): Double = minValue

        override fun getMax(): Double = maxValue

        override fun getAvg(): Double = avgValue

    }

}
