package com.zalrobex.weplansdk

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

/**
 * Writes BatteryInfo as a flat JSON object, with each enum stored as its code. The keys written
 * here must match the ones BatteryInfoJson reads back.
 */
class BatteryInfoAdapter : JsonSerializerDeserializer<BatteryInfo> {

    private class BatteryInfoJson(json: JsonObject) : BatteryInfo {
        // Missing keys take UnknownBatteryInfo's values.
        private val capacity: Float = json.get("capacity")?.asFloat ?: BatteryInfo.UnknownBatteryInfo.INSTANCE.capacity
        private val temperatureTenths: Int = json.get("temperature")?.asInt ?: BatteryInfo.UnknownBatteryInfo.INSTANCE.temperatureTenths
        private val plugType: ChargerType = json.get("plugType")?.let { plug -> ChargerType.values().firstOrNull { it.code == plug.asInt } } ?: ChargerType.UNKNOWN
        private val health: BatteryHealth = json.get("health")?.let { health -> BatteryHealth.values().firstOrNull { it.code == health.asInt } } ?: BatteryHealth.BATTERY_HEALTH_UNKNOWN
        private val status: BatteryStatus = json.get("status")?.let { status -> BatteryStatus.values().firstOrNull { it.id == status.asInt } } ?: BatteryStatus.UNKNOWN

        override fun getTemperatureCelsius(): Double = BatteryInfo.BatteryInfoUtils.getTemperatureCelsius(this)
        override fun getCapacity(): Float = capacity
        override fun isCharging(): Boolean = BatteryInfo.BatteryInfoUtils.isCharging(this)
        override fun getTemperatureTenths(): Int = temperatureTenths
        override fun getPlugType(): ChargerType = plugType
        override fun getHealth(): BatteryHealth = health
        override fun getStatus(): BatteryStatus = status
        override fun isAvailable(): Boolean = BatteryInfo.BatteryInfoUtils.hasStatus(this)
        override fun toJsonString(): String = BatteryInfo.BatteryInfoUtils.toJson(this)
    }

    override fun serialize(src: BatteryInfo?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        return src?.run {
            JsonObject().apply {
                addProperty("capacity", capacity)
                addProperty("temperature", temperatureTenths)
                addProperty("plugType", plugType.code)
                addProperty("health", health.code)
                addProperty("status", status.id)
            }
        }
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): BatteryInfo? {
        return json?.run { BatteryInfoJson(this as JsonObject) }
    }
}
