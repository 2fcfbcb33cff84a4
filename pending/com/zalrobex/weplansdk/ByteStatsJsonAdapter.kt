package com.zalrobex.weplansdk

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class ByteStatsJsonAdapter : JsonSerializerDeserializer<SessionStats> {

    override fun serialize(src: SessionStats?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        // These keys must match the ones read in ByteStatsFromJson, or serialized stats no longer
        // read back.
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
        // A null element yields null, and a non-object element throws on the cast.
        return json?.let { ByteStatsFromJson(json as JsonObject) }
    }

    private class ByteStatsFromJson(json: JsonObject): SessionStats {

        override val sumBytes: Long
        override val averageBytes: Double
        override val minBytes: Long
        override val maxBytes: Long
        override val standardDeviationBytes: Double
        override val medianBytes: Double
        override val snapshotCount: Int

        /**
         * All fields are read eagerly, so a missing or mistyped key throws during deserialization
         * rather than on later access.
         */
        init {
            sumBytes = json["sum"].asLong
            averageBytes = json["avg"].asDouble
            minBytes = json["min"].asLong
            maxBytes = json["max"].asLong
            standardDeviationBytes = json["sdev"].asDouble
            medianBytes = json["median"].asDouble
            snapshotCount = json["count"].asInt
        }
    }
}
