/*
 * Converts DataConnectivityInfo to and from JSON as a numeric transport code and a capabilities
 * object. Deserializing computes both fields when the wrapper is built. An unknown or missing
 * transport code maps to ConnectionType3.Unknown. A missing capabilities key maps to
 * UnknownCapabilities.
 */
package com.zalrobex.weplansdk

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class SecondaryCellCapabilitiesSerializer: JsonSerializerDeserializer<DataConnectivityInfo> {

    override fun serialize(src: DataConnectivityInfo?, type: Type?, context: JsonSerializationContext?): JsonElement? {
        return src?.let {
            val json = JsonObject()
            json.addProperty("transport", it.transport.code)
            // Capabilities go through the companion Gson built by GsonProvider for
            // NetworkCapabilities2, and reading back uses the same instance.
            json.add("capabilities", gsonLazy.value.toJsonTree(it.capabilities, DataConnectivityInfo.NetworkCapabilities2::class.java))
            return json
        }
    }

    override fun deserialize(
        json: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): DataConnectivityInfo? {

        return json?.let {
            // A non-object element fails this cast; malformed field values throw here too, since
            // the wrapper parses them on construction.
            JsonTransportCapabilities(it as JsonObject)
        }

    }

    private class JsonTransportCapabilities(json: JsonObject): DataConnectivityInfo {
        /**
         * The transport is found by a scan over ConnectionType3.values(); a code that matches no
         * entry, or an absent key, gives Unknown.
         */
        private val transportValue: ConnectionType3 =  json["transport"]?.let { transport ->
            ConnectionType3.values().firstOrNull { it.code == transport.asInt }
        } ?: ConnectionType3.Unknown

        private val capabilitiesValue: DataConnectivityInfo.NetworkCapabilities2 = if(json.has("capabilities")) {
            gsonLazy.value.fromJson(json["capabilities"], DataConnectivityInfo.NetworkCapabilities2::class.java)
        } else {
            DataConnectivityInfo.NetworkCapabilities2.UnknownCapabilities.INSTANCE
        }

        override fun getTransport(): ConnectionType3 = transportValue

        override fun getCapabilities(): DataConnectivityInfo.NetworkCapabilities2 = capabilitiesValue

        /**
         * Both methods delegate to the ConnectivityJson helpers, passing this wrapper.
         */
        override fun isUnknown(): Boolean = DataConnectivityInfo.ConnectivityJson.isEmpty(this)

        override fun toJsonString(): String = DataConnectivityInfo.ConnectivityJson.toJsonString3(this)
    }

    companion object {
        private val gsonLazy = lazy {
            GsonProvider.INSTANCE.createGson(listOf(DataConnectivityInfo.NetworkCapabilities2::class.java))
        }
    }
}
