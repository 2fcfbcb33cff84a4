/*
 * Converts screen usage records to and from Gson JSON objects with the keys screenState,
 * screenOnElapsedTime and screenOffElapsedTime. Serializing writes the state's integer value and
 * both times. Deserializing wraps the object in a read-only view whose fields are parsed once, at
 * construction. Null input gives null in both directions.
 */
package com.zalrobex.weplansdk

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class ScreenStateSerializer
    : JsonSerializerDeserializer<ScreenUsageInfo> {

    private class ScreenStateData(jsonObject: JsonObject): ScreenUsageInfo {
        /**
         * screenState is required and its integer goes through ScreenState.fromValue.
         */
        private val screenState: ScreenState = ScreenState
            .fromValue(jsonObject["screenState"].asInt)

        /**
         * An absent key gives a null time.
         */
        private val screenOnElapsedTime: Long? =
            if (jsonObject.has("screenOnElapsedTime")) {
                jsonObject["screenOnElapsedTime"].asLong
            } else null

        private val screenOffElapsedTime: Long? =
            if (jsonObject.has("screenOffElapsedTime")) {
                jsonObject["screenOffElapsedTime"].asLong
            } else null

        override fun getState() = screenState

        override fun getStartTime(): Long? = screenOnElapsedTime

        override fun getEndTime(): Long? = screenOffElapsedTime

        override fun toJsonString(): String = ScreenUsageInfo.ScreenUsageInfoHelper.toJson(this)
    }

    override fun serialize(src: ScreenUsageInfo?, type: Type, context: JsonSerializationContext): JsonElement? {
        return src?.run {
            JsonObject().apply {
                addProperty("screenState", getState().value)
                addProperty("screenOnElapsedTime", getStartTime())
                addProperty("screenOffElapsedTime", getEndTime())
            }
        }
    }

    override fun deserialize(json: JsonElement?, type: Type, context: JsonDeserializationContext): ScreenUsageInfo? {
        return json?.run {
            // The cast throws ClassCastException for arrays or primitives.
            ScreenStateData(this as JsonObject)
        }
    }
}
