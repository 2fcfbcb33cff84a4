/*
 * Converts network capability objects to and from Gson JSON trees. serialize writes the downlink
 * and uplink bandwidths as numbers and the transports as a list of integer codes under
 * capabilityList. deserialize wraps the object in DeserializedCapabilities, which reads the same
 * three keys once at construction and maps each code back through NetworkCapability.fromCode. Both
 * directions share a lazily built Gson and the same List<Int> type token, so the list shape that
 * is written is the shape that is read. A null source or null JSON yields null.
 */
package com.zalrobex.weplansdk

import com.google.gson.Gson
import com.zalrobex.weplansdk.DataConnectivityInfo.NetworkCapabilities2
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class CapabilitySerializer: JsonSerializerDeserializer<NetworkCapabilities2?> {

    override fun serialize(src: NetworkCapabilities2?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement? {
        return src?.let { capabilities ->
            JsonObject().apply {
                this.addProperty("linkDownstreamBandwidth", capabilities.getLinkDownlink())
                this.addProperty("linkUpstreamBandwidth", capabilities.getLinkUplink())
                this.add(
                    "capabilityList",
                    getGson().toJsonTree(capabilities.getTransports().map { it.code }, capabilityListType)
                )
            }
        }
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): NetworkCapabilities2? {
        return json?.let {
            // The cast requires a JSON object; any other element kind throws ClassCastException.
            DeserializedCapabilities(json as JsonObject)
        }
    }

    private class DeserializedCapabilities(json: JsonObject) : NetworkCapabilities2 {

        /**
         * Missing bandwidth keys fall back to the unknown-capabilities defaults. For example, {}
         * gives the same bandwidths as UnknownCapabilities.INSTANCE and an empty transport list.
         */
        private val downstreamBandwidth = json["linkDownstreamBandwidth"]?.asInt ?: NetworkCapabilities2.UnknownCapabilities.INSTANCE.linkDownlink
        private val upstreamBandwidth = json["linkUpstreamBandwidth"]?.asInt ?: NetworkCapabilities2.UnknownCapabilities.INSTANCE.linkUplink
        private val capabilities = if (json.has("capabilityList")) {
            (getGson().fromJson<List<Int>>(json.getAsJsonArray("capabilityList"), capabilityListType)).map { code: Int ->
                NetworkCapability.companion.fromCode(code)
            }
        } else {
            emptyList()
        }

        override fun getTransports(): List<NetworkCapability> = capabilities

        override fun getLinkDownlink(): Int = downstreamBandwidth

        override fun getLinkUplink(): Int = upstreamBandwidth

        override fun isSameAs(networkCapabilities2: NetworkCapabilities2): Boolean =
            NetworkCapabilities2.CapabilitiesComparator.isEqual(this, networkCapabilities2)

    }

    companion object {
        /**
         * The anonymous TypeToken subclass keeps the generic List<Int> type at runtime, which Gson
         * needs to convert the list of codes.
         */
        private val capabilityListType: Type = object : TypeToken<List<Int>>() {}.type

        private val gsonLazy: Lazy<Gson> = lazy {
            GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create()
        }

        private fun getGson(): Gson = gsonLazy.value
    }
}
