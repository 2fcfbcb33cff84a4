package com.zalrobex.weplansdk

import com.zalrobex.weplansdk.SyncAlarmConfig.DefaultSyncAlarmConfig
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class SyncConfigSerializer : JsonSerializerDeserializer<SyncAlarmConfig> {

    /**
     * Keys drop the "Millis" suffix of the properties. deserialize reads the same names, so both
     * must change together. A null src gives null.
     */
    override fun serialize(
        src: SyncAlarmConfig?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ) = src?.let {
        JsonObject().apply {
            addProperty("intervalAlarmMinutes", src.intervalAlarmMinutes)
            addProperty("syncAlarmFirstDelay", src.syncAlarmFirstDelayMillis)
            addProperty("syncAlarmDefaultDelay", src.syncAlarmDefaultDelayMillis)
            addProperty("syncAlarmDeadline", src.syncAlarmDeadlineMillis)
        }
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): SyncAlarmConfig? {
        // A non-object element fails the cast with ClassCastException.
        return json?.let { SyncConfigJson(it as JsonObject) }
    }

    /**
     * Each missing key falls back to DefaultSyncAlarmConfig, so partial JSON still yields a
     * complete config.
     */
    private class SyncConfigJson(json: JsonObject) : SyncAlarmConfig {

        private val intervalAlarmMinutesValue: Int =
            json["intervalAlarmMinutes"]?.asInt ?: SyncAlarmConfig.DefaultSyncAlarmConfig.INSTANCE.intervalAlarmMinutes

        private val syncAlarmFirstDelayMillisValue: Long =
            json["syncAlarmFirstDelay"]?.asLong ?: SyncAlarmConfig.DefaultSyncAlarmConfig.INSTANCE.syncAlarmFirstDelayMillis

        private val syncAlarmDefaultDelayMillisValue: Long =
            json["syncAlarmDefaultDelay"]?.asLong ?: SyncAlarmConfig.DefaultSyncAlarmConfig.INSTANCE.syncAlarmDefaultDelayMillis

        private val syncAlarmDeadlineMillisValue: Long =
            json["syncAlarmDeadline"]?.asLong ?: SyncAlarmConfig.DefaultSyncAlarmConfig.INSTANCE.syncAlarmDeadlineMillis

        override fun getIntervalAlarmMinutes(): Int = intervalAlarmMinutesValue

        override fun getSyncAlarmFirstDelayMillis(): Long = syncAlarmFirstDelayMillisValue

        override fun getSyncAlarmDefaultDelayMillis(): Long = syncAlarmDefaultDelayMillisValue

        override fun getSyncAlarmDeadlineMillis(): Long = syncAlarmDeadlineMillisValue

    }
}
