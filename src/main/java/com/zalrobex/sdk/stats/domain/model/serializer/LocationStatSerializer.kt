/*
 * Converts a LocationStat to and from a Gson JSON object. Latitude, longitude and elapsed time are
 * always written. Accuracy is written only when hasAccuracy is true, and provider and speed only
 * when they are non-null. On reading, a missing coordinate or time becomes zero, a missing
 * provider or speed stays null, and hasAccuracy reports whether the accuracy key was present.
 */
package com.zalrobex.sdk.stats.domain.model.serializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zalrobex.sdk.stats.domain.model.LocationStat
import java.lang.reflect.Type

class LocationStatSerializer : JsonSerializer<LocationStat>, JsonDeserializer<LocationStat> {
    /**
     * A null element gives null. An element that is not a JSON object fails the cast with a
     * ClassCastException.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext): LocationStat? {
        return json?.let { DeserializedLocationStat(it as JsonObject) }
    }

    override fun serialize(src: LocationStat?, typeOfSrc: Type?, context: JsonSerializationContext): JsonElement? {
        return src?.let {
            JsonObject().apply {
                addProperty(Field.LATITUDE, it.latitude)
                addProperty(Field.LONGITUDE, it.longitude)
                addProperty(Field.ELAPSED_TIME, it.elapsedTimeInMillis)
                if (it.hasAccuracy())
                    addProperty(Field.ACCURACY, it.accuracy)
                it.provider?.let { provider -> addProperty(Field.PROVIDER, provider) }
                it.speedInMetersPerSecond?.let { speed -> addProperty(Field.SPEED, speed) }
            }
        }
    }

    private class DeserializedLocationStat(json: JsonObject) : LocationStat {
        override val latitude = json.get(Field.LATITUDE)?.asDouble ?: 0.0
        override val longitude = json.get(Field.LONGITUDE)?.asDouble ?: 0.0
        /**
         * Availability depends only on whether the key is present, which mirrors the hasAccuracy
         * check in serialize. It keeps a stored accuracy of 0 apart from an accuracy that was
         * never written.
         */
        private val accuracyAvailable = json.has(Field.ACCURACY)
        private val rawAccuracy = json.get(Field.ACCURACY)?.asFloat ?: 0f
        override val accuracy: Float
            get() = if (accuracyAvailable) rawAccuracy else 0f
        override fun hasAccuracy(): Boolean {
            return accuracyAvailable
        }
        /**
         * The JSON key is "elapsedTime", while the property is elapsedTimeInMillis.
         */
        override val elapsedTimeInMillis = json.get(Field.ELAPSED_TIME)?.asLong ?: 0L

        override val provider: String? = json.get(Field.PROVIDER)?.asString

        /**
         * Stays null when the key is absent, matching serialize, which leaves out a null speed.
         */
        override val speedInMetersPerSecond: Float? = json.get(Field.SPEED)?.asFloat

    }

    private object Field {
        const val LATITUDE: String = "latitude"
        const val LONGITUDE: String = "longitude"
        const val ACCURACY: String = "accuracy"
        const val ELAPSED_TIME: String = "elapsedTime"
        const val PROVIDER: String = "provider"
        const val SPEED: String = "speed"
    }
}
