package com.zalrobex.utils.location.serialization

import com.zalrobex.utils.location.domain.model.WeplanLocationSettings
import com.zalrobex.utils.location.domain.model.WeplanLocationSettings.LocationPriority
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Writes and reads location settings under fixed keys. A key missing on read takes the value of
 * WeplanLocationSettings.getDefault().
 */
class WeplanLocationSettingsSerializer : JsonSerializer<WeplanLocationSettings>,
                                         JsonDeserializer<WeplanLocationSettings> {

    override fun serialize(src: WeplanLocationSettings?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return JsonObject().apply {
            if (src != null) {
                addProperty(PRIORITY, src.getPriority().value)
                addProperty(MIN_INTERVAL, src.getMinIntervalInMillis())
                addProperty(INTERVAL, src.getIntervalInMillis())
                addProperty(MAX_WAIT, src.getMaxWaitTime())
                addProperty(EXPIRATION_DURATION, src.getExpirationDurationInMillis())
                addProperty(MAX_EVENTS, src.getMaxEvents())
            }
        }
    }

    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): WeplanLocationSettings =
        DeserializedLocationSettings(json.asJsonObject)

    private class DeserializedLocationSettings(json: JsonObject) : WeplanLocationSettings {
        private val default = WeplanLocationSettings.getDefault()

        private val priority = json.get(PRIORITY)?.let { LocationPriority.get(it.asInt) } ?: default.getPriority()
        private val minInterval = json.get(MIN_INTERVAL)?.asLong ?: default.getMinIntervalInMillis()
        private val interval = json.get(INTERVAL)?.asLong ?: default.getIntervalInMillis()
        private val maxWait = json.get(MAX_WAIT)?.asLong ?: default.getMaxWaitTime()
        private val expirationDuration = json.get(EXPIRATION_DURATION)?.asLong ?: default.getExpirationDurationInMillis()
        private val maxEvents = json.get(MAX_EVENTS)?.asInt ?: default.getMaxEvents()

        override fun getPriority(): LocationPriority = priority
        override fun getMinIntervalInMillis(): Long = minInterval
        override fun getIntervalInMillis(): Long = interval
        override fun getMaxWaitTime(): Long = maxWait
        override fun getExpirationDurationInMillis(): Long = expirationDuration
        override fun getMaxEvents(): Int = maxEvents
    }

    private companion object {
        const val PRIORITY = "priority"
        const val MIN_INTERVAL = "minInterval"
        const val INTERVAL = "interval"
        const val MAX_WAIT = "maxWait"
        const val EXPIRATION_DURATION = "expirationDuration"
        const val MAX_EVENTS = "maxEvents"
    }
}
