/*
 * Converts IpProviderInfo to and from JSON with three keys: ssidInfoEnabled,
 * remoteDatabaseTimestamp in milliseconds, and ipProviderList as a string array. Deserializing
 * wraps the JSON object in a view whose fields are read only on first access. A missing timestamp
 * or flag falls back to the IpProviderInfo.Default instance.
 */
package com.zalrobex.weplansdk

import com.zalrobex.utils.date.WeplanDate
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class IpProviderInfoSerializer: JsonSerializerDeserializer<IpProviderInfo> {

    companion object {
        /**
         * A plain Gson shared by both directions, paired with listType so the URL list is handled
         * as List<String>.
         */
        private val gsonLazy = lazy { GsonBuilder().create() }

        private val listType: Type = object : TypeToken<List<String>>() {}.type
    }

    /**
     * A null src gives null; type and context are not used.
     */
    override fun serialize(src: IpProviderInfo?, type: Type?, context: JsonSerializationContext?): JsonElement? {
        return src?.let {
            val json = JsonObject()
            json.addProperty("ssidInfoEnabled", src.isSsidInfoEnabled)
            json.addProperty("remoteDatabaseTimestamp", src.remoteDatabaseDate.millis)
            json.add("ipProviderList", gsonLazy.value.toJsonTree(src.ipProviderUrlList, listType))

            return json
        }
    }

    override fun deserialize(
        json: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): IpProviderInfo? {
        return json?.let {
            // A JSON element that is not an object fails this cast at deserialize time rather than
            // on a later field read.
            JsonIpProviderInfo(it as JsonObject)
        }
    }

    private class JsonIpProviderInfo(json: JsonObject): IpProviderInfo {
        /**
         * For example, {"remoteDatabaseTimestamp": 1000} gives WeplanDate(1000); without the key
         * the Default date is used.
         */
        private val remoteDatabaseDateValue: WeplanDate by lazy {
            json["remoteDatabaseTimestamp"]?.let {
                WeplanDate(it.asLong)
            } ?: IpProviderInfo.Default.INSTANCE.remoteDatabaseDate
        }

        private val isSsidInfoEnabledValue: Boolean by lazy {
            json["ssidInfoEnabled"]?.asBoolean ?: IpProviderInfo.Default.INSTANCE.isSsidInfoEnabled
        }
        /**
         * Parsed from the ipProviderList array with the shared Gson the first time the list is
         * read.
         */
        private val ipProviderUrlListValue : List<String> by lazy {
            gsonLazy.value.fromJson(json.getAsJsonArray("ipProviderList"), listType)
        }

        override fun getRemoteDatabaseDate(): WeplanDate = remoteDatabaseDateValue

        override fun isSsidInfoEnabled(): Boolean = isSsidInfoEnabledValue

        override fun getIpProviderUrlList(): List<String> = ipProviderUrlListValue
    }
}
