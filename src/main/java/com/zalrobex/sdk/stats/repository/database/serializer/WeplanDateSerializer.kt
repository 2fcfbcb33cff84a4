/*
 * Writes a WeplanDate as a JSON object holding its epoch millis plus a formatted local date-time,
 * and reads it back from the millis alone.
 */
package com.zalrobex.sdk.stats.repository.database.serializer

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class WeplanDateSerializer : JsonSerializer<WeplanDate>, JsonDeserializer<WeplanDate> {

    private companion object {
        const val MILLIS = "millis"
        const val DATE = "date"
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): WeplanDate? {
        return if (json != null) {
            // Only "millis" rebuilds the date, so the formatted "date" entry has no effect when
            // reading.
            val millis = (json as JsonObject).get(MILLIS).asLong
            WeplanDate(millis)
        } else null
    }

    override fun serialize(date: WeplanDate?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        return if (date != null) {
            JsonObject().apply {
                this.addProperty(MILLIS, date.millis)
                // Derived from the local date for readability only; deserialize ignores it.
                this.addProperty(DATE, WeplanDateUtils.formatDateTime(date.toLocalDate()))
            }
        } else null
    }

}
