/*
 * Converts IdleEvent values to and from Gson JSON objects that hold boolean "light" and "deep"
 * properties.
 */
package com.zalrobex.weplansdk

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class IdleStatusSerializer : JsonSerializerDeserializer<IdleEvent> {
    private class IdleStatusJson(json: JsonObject) : IdleEvent {
        /**
         * A missing key falls back to the matching IdleEvent.Unknown flag, so a partial object
         * such as {"deep":true} still yields a complete event.
         */
        private val light: Boolean = json.get("light")?.asBoolean ?: IdleEvent.Unknown.isLight
        private val deep: Boolean = json.get("deep")?.asBoolean ?: IdleEvent.Unknown.isDeep

        override val isLight: Boolean get() = light
        override val isDeep: Boolean get() = deep
    }

    override fun serialize(src: IdleEvent?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        // A null source yields null instead of a JSON element.
        return src?.run {
            JsonObject().apply {
                addProperty("light", isLight)
                addProperty("deep", isDeep)
            }
        }
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): IdleEvent? {
        return json?.run {
            // Expects a JSON object; a primitive or an array cannot pass this cast.
            IdleStatusJson(this as JsonObject)
        }
    }
}
