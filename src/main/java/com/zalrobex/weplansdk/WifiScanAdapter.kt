package com.zalrobex.weplansdk

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

/**
 * Writes one Wi-Fi scan result as a flat JSON object; the channel width is stored as its code.
 * The keys written here must match the ones WifiScanResultJson reads back.
 */
class WifiScanAdapter : JsonSerializerDeserializer<WifiScanResult> {

    private class WifiScanResultJson(json: JsonObject) : WifiScanResult {
        private val bssid: String = json.get("bssid")?.asString ?: ""
        private val ssid: String = json.get("ssid")?.asString ?: ""
        private val elapsedTime: Long = json.get("elapsedTime")?.asLong ?: 0L
        private val capabilities: String = json.get("capabilities")?.asString ?: ""
        private val frequency: Int = json.get("frequency")?.asInt ?: 0
        private val rssi: Int = json.get("rssi")?.asInt ?: 0
        private val networkId: Int? = json.get("networkId")?.asInt
        private val channelWidth: ChannelWidth = json.get("channelWidth")?.let { ChannelWidth.Companion.fromCode(it.asInt) }
            ?: ChannelWidth.ChannelWidthUnknown

        override fun getBssid(): String = bssid
        override fun getElapsedTimeInMillis(): Long = elapsedTime
        override fun getCapabilities(): String = capabilities
        override fun getFrequency(): Int = frequency
        override fun getRssi(): Int = rssi
        override fun getSsid(): String = ssid
        override fun getNetworkId(): Int? = networkId
        override fun getSecurity(): ChannelWidth = channelWidth
        override fun frequencyToChannel(freq: Int): Int = WifiScanResult.WifiScanResultHelper.frequencyToChannel(this, freq)
    }

    override fun serialize(src: WifiScanResult?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        return src?.run {
            JsonObject().apply {
                addProperty("bssid", bssid)
                addProperty("ssid", ssid)
                addProperty("elapsedTime", elapsedTimeInMillis)
                addProperty("capabilities", capabilities)
                addProperty("frequency", frequency)
                addProperty("rssi", rssi)
                networkId?.let { addProperty("networkId", it) }
                addProperty("channelWidth", security.code)
            }
        }
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): WifiScanResult? {
        return json?.run { WifiScanResultJson(this as JsonObject) }
    }
}
