package com.zalrobex.weplansdk

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * Writes one ping run as a JSON object. Packets and the stats parts go through the adapters
 * RepositoryRegistry holds for them; the keys written here must match the ones PingTestJson reads.
 */
class AppInfoSerializer : JsonSerializerDeserializer<PingTest> {

    companion object {
        private val gson: Gson by lazy {
            GsonProvider.INSTANCE.createGson(
                listOf(
                    PingTest.PingPacket::class.java,
                    PingTest.PingStats.PingPacketInfo::class.java,
                    PingTest.PingStats.PingLatencyInfo::class.java,
                    PingTest.PingStats.PingJitter::class.java
                )
            )
        }

        private val packetListType: Type = object : TypeToken<List<PingTest.PingPacket>>() {}.type
    }

    private class PingStatsJson(
        private val latencyInfo: PingTest.PingStats.PingLatencyInfo,
        private val jitter: PingTest.PingStats.PingJitter,
        private val packetInfo: PingTest.PingStats.PingPacketInfo
    ) : PingTest.PingStats {
        override fun getLatencyInfo() = latencyInfo
        override fun getJitter() = jitter
        override fun getPacketInfo() = packetInfo
    }

    private class PingTestJson(json: JsonObject) : PingTest {
        private val url: String = json.get("url")?.asString ?: ""
        private val ip: String = json.get("ip")?.asString ?: ""
        private val count: Int = json.get("count")?.asInt ?: 0
        private val interval: Long = json.get("interval")?.asLong ?: 0L
        private val packets: List<PingTest.PingPacket> =
            json.get("packets")?.let { gson.fromJson<List<PingTest.PingPacket>>(it, packetListType) } ?: emptyList()
        // The stats are read only when all three parts are present.
        private val stats: PingTest.PingStats? = run {
            val latency = json.get("latency") ?: return@run null
            val jitter = json.get("jitter") ?: return@run null
            val packetInfo = json.get("packetInfo") ?: return@run null
            PingStatsJson(
                gson.fromJson(latency, PingTest.PingStats.PingLatencyInfo::class.java),
                gson.fromJson(jitter, PingTest.PingStats.PingJitter::class.java),
                gson.fromJson(packetInfo, PingTest.PingStats.PingPacketInfo::class.java)
            )
        }

        override fun getCount(): Int = count
        override fun getFirstPacket(): PingTest.PingPacket? = PingTest.PingTestHelper.getFirstPacket(this)
        override fun getInterval(): Long = interval
        override fun getIp(): String = ip
        override fun getPackets(): List<PingTest.PingPacket> = packets
        override fun getStats(): PingTest.PingStats? = stats
        override fun getUrl(): String = url
        override fun toJsonString(): String = PingTest.PingTestHelper.toJson(this)
        override fun copy(): PingTest = PingTest.PingTestHelper.copyOf(this)
    }

    override fun serialize(src: PingTest?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        return src?.run {
            JsonObject().apply {
                addProperty("url", url)
                addProperty("ip", ip)
                addProperty("count", count)
                addProperty("interval", interval)
                add("packets", gson.toJsonTree(packets, packetListType))
                stats?.let {
                    add("latency", gson.toJsonTree(it.latencyInfo, PingTest.PingStats.PingLatencyInfo::class.java))
                    add("jitter", gson.toJsonTree(it.jitter, PingTest.PingStats.PingJitter::class.java))
                    add("packetInfo", gson.toJsonTree(it.packetInfo, PingTest.PingStats.PingPacketInfo::class.java))
                }
            }
        }
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): PingTest? {
        return json?.run { PingTestJson(this as JsonObject) }
    }
}
