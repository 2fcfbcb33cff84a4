/*
 * Converts StorageLimits to and from a JSON object with the keys timeNetwork, timeWifi, itemLimit
 * and collectionLimit. Serializing reads the four getters at once and writes them as properties.
 * Deserializing only wraps the incoming object in CellKpiSettings, which parses each key the first
 * time its getter is called and keeps the parsed value after that.
 */
package com.zalrobex.weplansdk

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class CellKpiSettingsAdapter : JsonSerializer<StorageLimits?>, JsonDeserializer<StorageLimits?> {

    override fun serialize(src: StorageLimits?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        // A null src gives a null result, not a JsonNull element.
        return src?.let {
            val obj = JsonObject()
            obj.addProperty("timeNetwork", it.timeNetwork)
            obj.addProperty("timeWifi", it.timeWifi)
            obj.addProperty("itemLimit", it.itemLimit)
            obj.addProperty("collectionLimit", it.collectionLimit)
            obj
        }
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): StorageLimits? {
        return json?.let {
            // The element must be a JSON object, or the cast throws here. A missing or non-numeric
            // key does not fail at this point; it fails on the first call to the matching getter.
            CellKpiSettings(it as JsonObject)
        }
    }

    class CellKpiSettings(json: JsonObject) : StorageLimits {

        /**
         * Kotlin's default lazy is synchronized, so each key is parsed at most once even with
         * concurrent readers. If the parse throws, nothing is cached and the next access tries the
         * parse again.
         */
        private val timeNetworkLazy = lazy {
            json.get("timeNetwork").asLong
        }

        private val timeNetworkValue: Long
            get() = timeNetworkLazy.value

        private val timeWifiLazy = lazy {
            json.get("timeWifi").asLong
        }
        private val timeWifiValue: Long
            get() = timeWifiLazy.value

        private val itemLimitLazy = lazy {
            json.get("itemLimit").asInt
        }
        private val itemLimitValue: Int
            get() = itemLimitLazy.value

        private val collectionLimitLazy = lazy {
            json.get("collectionLimit").asInt
        }
        private val collectionLimitValue: Int
            get() = collectionLimitLazy.value

        override fun getTimeNetwork(): Long = timeNetworkValue

        override fun getTimeWifi(): Long = timeWifiValue

        override fun getItemLimit(): Int = itemLimitValue

        override fun getCollectionLimit(): Int = collectionLimitValue

    }
}
