/*
 * Converts an AggregationPolicy to and from a JSON object holding an enabled flag and a
 * granularity in minutes. Writing reads both values from the policy at once. Reading wraps the
 * JSON object and parses each key only when its getter is first called.
 */
package com.zalrobex.weplansdk

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class AggregationPolicySerializer : JsonSerializer<AggregationPolicy>, JsonDeserializer<AggregationPolicy> {

    override fun serialize(src: AggregationPolicy?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        return src?.run {

            JsonObject().apply {
                addProperty("enabled", this@run.isEnabled())
                addProperty("granularity", this@run.getGranularityInMinutes())
            }

        }
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): AggregationPolicy? {
        return json?.run {
            // A null element yields a null policy, and an element that is not a JSON object throws
            // ClassCastException here.
            AggregationPolicyData(this as JsonObject)
        }
    }

    private class AggregationPolicyData(json: JsonObject): AggregationPolicy {

        /**
         * Each key is parsed on first access and then cached. A missing key makes that getter
         * throw instead of returning a default.
         */
        private val enabledLazy = lazy { json.get("enabled").asBoolean }
        private val granularityLazy = lazy { json.get("granularity").asInt }
        
        private val enabled: Boolean get() = enabledLazy.value
        private val granularity: Int get() = granularityLazy.value
        
        override fun isEnabled(): Boolean = enabled
        override fun getGranularityInMinutes(): Int = granularity
    }
}
