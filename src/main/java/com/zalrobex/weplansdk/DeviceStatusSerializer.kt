/*
 * Converts SdkStatus values to and from one flat JSON object. Serializing writes the timestamp,
 * the uptime, five nested objects built with a shared Gson, and four scalar fields. Deserializing
 * only wraps the JsonObject in a snapshot. Each snapshot property parses its own key on first
 * access, so a bad field only shows up when that property is read.
 */
package com.zalrobex.weplansdk

import com.zalrobex.utils.date.WeplanDate
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonDeserializationContext
import java.lang.reflect.Type

internal class DeviceStatusSerializer: JsonSerializerDeserializer<SdkStatus> {

    companion object {
        /**
         * Built once, the first time gson is read, with the five nested classes registered. The
         * serializer and every snapshot share it.
         */
        private val gsonLazy: Lazy<Gson> = lazy {
            GsonProvider.INSTANCE.createGson(
                listOf<Class<*>>(
                    CellSummary::class.java,
                    MemoryStatus::class.java,
                    StorageStatus::class.java,
                    BatteryInfo::class.java,
                    IdleEvent::class.java
                )
            )
        }

        private val gson: Gson by gsonLazy
    }

    override fun serialize(
        src: SdkStatus?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        // A null source yields no JSON element at all.
        if (src == null) {
            return null
        }

        return JsonObject().apply {
            // The date is stored as its millis value and read back into a WeplanDate.
            addProperty("timestamp", src.date.millis)
            addProperty("deviceUpMillis", src.elapsedRealtime)
            add("memory", gson.toJsonTree(src.screenState, MemoryStatus::class.java))
            add("storage", gson.toJsonTree(src.batteryState, StorageStatus::class.java))
            add("battery", gson.toJsonTree(src.mode, BatteryInfo::class.java))
            add("cpu", gson.toJsonTree(src.networkState, CellSummary::class.java))
            add("idle", gson.toJsonTree(src.access, IdleEvent::class.java))
            addProperty("powerSaverMode", src.isConnected)
            addProperty("hostAppActive", src.isRoaming)
            addProperty("screenOn", src.isWifiConnected)
            // The enum is stored as its int value and mapped back with ActivationState.fromValue.
            addProperty("dataSaver", src.simState.value)
        }
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): SdkStatus? {
        if (json == null) {
            return null
        }

        // The cast throws if the element is not an object, for example an array or a primitive.
        return DeviceStatusSnapshot(json as JsonObject)
    }

    /**
     * Holds the parsed object. Each lazy property decodes its key at most once, when first read.
     */
    private class DeviceStatusSnapshot(json: JsonObject): SdkStatus {
        override val date: WeplanDate by lazy {
            // A missing timestamp or uptime falls back to 0.
            WeplanDate(json.get("timestamp")?.asLong ?: 0.toLong())
        }

        override val elapsedRealtime: Long by lazy {
            json.get("deviceUpMillis")?.asLong ?: 0
        }

        override val screenState: MemoryStatus by lazy {
            gson.fromJson(json.getAsJsonObject("memory"), MemoryStatus::class.java)
        }

        override val batteryState: StorageStatus by lazy {
            gson.fromJson(json.getAsJsonObject("storage"), StorageStatus::class.java)
        }

        override val networkState: CellSummary by lazy {
            gson.fromJson(json.getAsJsonObject("cpu"), CellSummary::class.java)
        }

        /**
         * These two are private and exposed only through getMode and getAccess.
         */
        private val battery: BatteryInfo by lazy {
            gson.fromJson(json.getAsJsonObject("battery"), BatteryInfo::class.java)
        }

        private val idle: IdleEvent by lazy {
            gson.fromJson(json.getAsJsonObject("idle"), IdleEvent::class.java)
        }

        override val isConnected: Boolean by lazy {
            // A missing key falls back to the Unknown states' answers.
            json.get("powerSaverMode")?.asBoolean ?: ToggleState.Unknown.isEnabled()
        }

        override val isWifiConnected: Boolean by lazy {
            json.get("screenOn")?.asBoolean ?: ScreenState.UNKNOWN.isOn()
        }

        override val isRoaming: Boolean by lazy {
            json.get("hostAppActive")?.asBoolean ?: false
        }

        override val simState: ActivationState by lazy {
            // An absent key, or an explicit JSON null, gives ActivationState.Unknown.
            json.get("dataSaver")
                ?.asInt?.let { ActivationState.fromValue(it) } ?: ActivationState.Unknown
        }

        override fun getMode(): BatteryInfo = battery

        override fun getAccess(): IdleEvent = idle

        /**
         * Both checks are delegated to the shared helper, which receives this snapshot.
         */
        override fun isUnknown(): Boolean = SdkStatus.SdkStatusHelper.isUnknown(this)

        override fun toJsonString(): String = SdkStatus.SdkStatusHelper.toJson(this)

    }

}
