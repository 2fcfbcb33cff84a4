/*
 * Converts ActivityConfig to and from JSON with Gson. serialize writes the five settings under
 * fixed keys, with sensor types stored as their sensorName strings. deserialize wraps the
 * JsonObject in JsonSensorConfig. That class parses each field lazily the first time it is read,
 * and falls back to DefaultActivityConfig when a numeric key is missing. Both directions share one
 * lazily built Gson and one List<String> type token held in the companion object.
 */
package com.zalrobex.weplansdk

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class SensorConfigAdapter: JsonSerializerDeserializer<ActivityConfig> {

    /**
     * A null source yields null instead of an empty object.
     */
    override fun serialize(src: ActivityConfig?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        return src?.let {
            JsonObject().apply {
                addProperty("windowDuration", it.windowDurationInSeconds)
                addProperty("sensorDelay", it.sensorDelayInMicroSeconds)
                add("sensorTypeList", getGsonInstance().toJsonTree(it.sensorTypeList.map {
                    it.sensorName
                }, sensorListType))
                addProperty("percentileStill", it.stillPercentile)
                addProperty("percentileWalking", it.walkingPercentile)
            }
        }
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ActivityConfig? {
        // JSON that is not an object throws ClassCastException here. Bad field values only surface
        // later, when their getter is first called.
        return json?.let { JsonSensorConfig(it as JsonObject) }
    }

    private class JsonSensorConfig(
        private val json: JsonObject
    ): ActivityConfig {
        /**
         * A key that is present but holds something other than a number throws on first access
         * rather than using the default.
         */
        private val windowDurationInSecondsValue: Int by lazy {
            json["windowDuration"]?.asInt ?: ActivityConfig.DefaultActivityConfig.INSTANCE.windowDurationInSeconds
        }
        private val sensorDelayInMicroSecondsValue: Int by lazy {
            json["sensorDelay"]?.asInt ?: ActivityConfig.DefaultActivityConfig.INSTANCE.sensorDelayInMicroSeconds
        }
        /**
         * Any name that matches no sensorName becomes UNKNOWN. For example, ["foo"] with no
         * matching type yields [UNKNOWN], so the list keeps its original length.
         */
        private val sensorTypeListValue: List<SensorType> by lazy {
            getGsonInstance().fromJson<List<String>>(json.getAsJsonArray("sensorTypeList"), sensorListType).map { name ->
                SensorType.values().firstOrNull { it.sensorName == name } ?: SensorType.UNKNOWN
            }
        }
        private val stillPercentileValue: Double by lazy {
            json["percentileStill"]?.asDouble ?: ActivityConfig.DefaultActivityConfig.INSTANCE.stillPercentile
        }
        private val walkingPercentileValue: Double by lazy {
            json["percentileWalking"]?.asDouble ?: ActivityConfig.DefaultActivityConfig.INSTANCE.walkingPercentile
        }

        override fun getWindowDurationInSeconds(): Int = windowDurationInSecondsValue

        override fun getSensorDelayInMicroSeconds(): Int = sensorDelayInMicroSecondsValue

        override fun getSensorTypeList(): List<SensorType> = sensorTypeListValue

        override fun getStillPercentile(): Double = stillPercentileValue

        override fun getWalkingPercentile(): Double = walkingPercentileValue
    }

    companion object {
        private val gsonLazy = lazy { GsonBuilder().create() }

        private fun getGsonInstance(): Gson = gsonLazy.value
        /**
         * The TypeToken keeps the generic List<String> type, which Gson needs to read and write
         * the array of sensor names.
         */
        private val sensorListType = object : TypeToken<List<String>>() {}.type
    }
}
