/*
 * Maps DeviceIdentity to a two-key JSON object and back. The device id is written and read under
 * the "mac" key, and ip is stored under "ip". A null input gives null in both directions.
 */
package com.zalrobex.weplansdk

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class NetworkAddressJsonAdapter : JsonSerializerDeserializer<DeviceIdentity> {

    override fun serialize(src: DeviceIdentity?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        return src?.let { address ->
            JsonObject().apply {
                addProperty("ip", address.ip)
                addProperty("mac", address.deviceId)
            }
        }
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): DeviceIdentity? {
        // A non-object element fails the cast and throws instead of returning null.
        return json?.let { NetworkAddressFromJson(json as JsonObject) }
    }

    class NetworkAddressFromJson(json: JsonObject): DeviceIdentity {
        /**
         * Both values are read only on the first getter call, so a missing or non-string key fails
         * at that point, not when deserializing.
         */
        private val ipValue: String by lazy { json["ip"].asString }
        private val deviceIdValue: String by lazy { json["mac"].asString }

        override fun getIp(): String = ipValue

        override fun getDeviceId(): String = deviceIdValue
    }
}
