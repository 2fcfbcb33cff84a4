/*
 * Converts a LocationSample to and from a flat JSON object with the keys timestamp, timezone,
 * elapsedTime, accuracy, sensor and values. serialize takes the date fields from the sample's
 * local date and builds the nested sensor and values through one shared Gson instance. That
 * instance only handles @Expose fields and uses SensorJsonAdapter for NeighbourCellData.
 * deserialize wraps the object in DeserializedSensorEvent, which reads the same keys back with the
 * same Gson.
 */
package com.zalrobex.weplansdk

import com.zalrobex.utils.date.WeplanDate
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.ArrayList

class SensorEventAdapter : JsonSerializerDeserializer<LocationSample> {

    companion object {
        /**
         * Built on first use and shared by serialize and DeserializedSensorEvent, so both
         * directions use the same NeighbourCellData mapping.
         */
        private val gson by lazy {
            GsonBuilder().apply {
                excludeFieldsWithoutExposeAnnotation()
                registerTypeHierarchyAdapter(NeighbourCellData::class.java, SensorJsonAdapter())
            }.create()
        }
    }

    override fun serialize(
        src: LocationSample,
        typeOfSrc: Type?,
        context: JsonSerializationContext?): JsonElement {

        return JsonObject().apply {

            src.getDate().toLocalDate().run {
                this@apply.addProperty("timestamp", millis)
                this@apply.addProperty("timezone", timezone)
            }

            this@apply.addProperty("elapsedTime", src.getElapsedTimeInMillis())
            this@apply.addProperty("accuracy", src.getAccuracy())

            this@apply.add("sensor", gson.toJsonTree(src.getSource(), NeighbourCellData::class.java))
            // If reading or converting the samples throws, an empty array is written instead, so
            // the output always has a values key.
            try {
                this@apply.add("values", gson.toJsonTree(src.getSamples(), object : TypeToken<List<Float>>() {}.type))
            } catch (e: Exception) {
                this@apply.add("values", gson.toJsonTree(ArrayList<Float>(), object : TypeToken<List<Float>>() {}.type))
            }

        }
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?): LocationSample? {
        // A null element gives a null sample; an element that is not a JSON object throws
        // ClassCastException at the cast.
        return json?.let {
            DeserializedSensorEvent(it as JsonObject)
        }
    }

    internal class DeserializedSensorEvent(json: JsonObject)
        : LocationSample {

        private val timestamp: Long
        private val timezone: String
        private val accuracy: Int
        private val sensorInfo: NeighbourCellData?
        private val values: List<Float>
        private val elapsedTime: Long

        init {
            // All keys are read at once during construction; a missing timestamp, timezone,
            // accuracy or elapsedTime key makes get return null, and the accessor call then
            // throws.
            timestamp = json.get("timestamp").asLong
            timezone = json.get("timezone").asString
            accuracy = json.get("accuracy").asInt
            // This can be null, for example when the sensor key is absent; getSource then throws
            // on the non-null assertion.
            sensorInfo = gson.fromJson(json.getAsJsonObject("sensor"), NeighbourCellData::class.java)
            values = gson.fromJson(json.getAsJsonArray("values"), object : TypeToken<List<Float>>() {}.type)
            elapsedTime = json.get("elapsedTime").asLong
        }

        override fun getSamples(): List<Float> = values

        override fun getSource(): NeighbourCellData = sensorInfo!!

        override fun getAccuracy(): Int = accuracy

        /**
         * A new WeplanDate is built from the stored millis and timezone on every call.
         */
        override fun getDate(): WeplanDate = WeplanDate(timestamp, timezone)

        override fun getElapsedTimeInMillis(): Long = elapsedTime
    }
}
