package com.zalrobex.utils.location.serialization

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.location.domain.model.WeplanLocation
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Writes a location as a JSON object; each optional value is written only when the location has it.
 */
class WeplanLocationSerializer : JsonSerializer<WeplanLocation>, JsonDeserializer<WeplanLocation> {

    override fun serialize(src: WeplanLocation?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return JsonObject().apply {
            if (src != null) {
                addProperty(LATITUDE, src.latitude)
                addProperty(LONGITUDE, src.longitude)
                addProperty(TIMESTAMP, src.date.millis)
                addProperty(TIMEZONE, src.date.timezone)
                addProperty(PROVIDER, src.provider)
                if (src.hasAltitude()) addProperty(ALTITUDE, src.altitude)
                if (src.hasAccuracy()) addProperty(ACCURACY, src.accuracy)
                if (src.hasBearing()) addProperty(BEARING, src.bearing)
                if (src.hasBearingAccuracy()) addProperty(BEARING_ACCURACY, src.bearingAccuracyDegrees)
                if (src.hasSpeed()) addProperty(SPEED, src.speedInMetersPerSecond)
                if (src.hasVerticalAccuracy()) addProperty(VERTICAL_ACCURACY, src.verticalAccuracy)
            }
        }
    }

    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): WeplanLocation {
        val jsonObject = json.asJsonObject
        return WeplanLocation(
            latitude = jsonObject.get(LATITUDE).asDouble,
            longitude = jsonObject.get(LONGITUDE).asDouble,
            date = WeplanDate(jsonObject.get(TIMESTAMP).asLong, jsonObject.get(TIMEZONE)?.asString),
            provider = jsonObject.get(PROVIDER)?.asString ?: "",
            altitudeValue = jsonObject.get(ALTITUDE)?.asDouble,
            accuracyValue = jsonObject.get(ACCURACY)?.asFloat,
            bearingValue = jsonObject.get(BEARING)?.asFloat,
            bearingAccuracyValue = jsonObject.get(BEARING_ACCURACY)?.asFloat,
            speedValue = jsonObject.get(SPEED)?.asFloat,
            verticalAccuracyValue = jsonObject.get(VERTICAL_ACCURACY)?.asFloat
        )
    }

    private companion object {
        const val LATITUDE = "latitude"
        const val LONGITUDE = "longitude"
        const val TIMESTAMP = "timestamp"
        const val TIMEZONE = "timezone"
        const val PROVIDER = "provider"
        const val ALTITUDE = "altitude"
        const val ACCURACY = "accuracy"
        const val BEARING = "bearing"
        const val BEARING_ACCURACY = "bearingAccuracy"
        const val SPEED = "speed"
        const val VERTICAL_ACCURACY = "verticalAccuracy"
    }
}
