/*
 * Converts a SimConnectionStat with four operator strings to and from a Gson JSON object, using
 * the key names in the companion object. Serializing always writes all four properties. The
 * deserialized object keeps the JsonObject and reads each key only on first access. It caches that
 * value and returns an empty string for a missing key.
 */
package com.zalrobex.sdk.stats.domain.model.serializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zalrobex.sdk.stats.domain.model.SimConnectionStat
import java.lang.reflect.Type

class SimConnectionStatSerializer : JsonSerializer<SimConnectionStat>, JsonDeserializer<SimConnectionStat>{
    /**
     * A null element gives null. An element that is not a JSON object fails the cast with a
     * ClassCastException.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): SimConnectionStat? {
        return json?.let { DeserializedSimConnectionStat(it as JsonObject) }
    }

    override fun serialize(src: SimConnectionStat?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        return src?.let {
            JsonObject().apply {
                addProperty(SIM_OPERATOR, it.simOperator)
                addProperty(SIM_OPERATOR_NAME, it.simOperatorName)
                addProperty(NETWORK_OPERATOR, it.networkOperator)
                addProperty(NETWORK_OPERATOR_NAME, it.networkOperatorName)
            }
        }
    }

    /**
     * Each lazy block captures the JsonObject, so any change made to that object before a property
     * is first read shows up in the value returned.
     */
    internal class DeserializedSimConnectionStat(json: JsonObject) : SimConnectionStat {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first reads compute the value only
         * once.
         */
        private val lazySimOperator by lazy { json.get(SIM_OPERATOR)?.asString ?: "" }
        override val simOperator: String get() = lazySimOperator

        private val lazySimOperatorName by lazy { json.get(SIM_OPERATOR_NAME)?.asString ?: "" }
        override val simOperatorName: String get() = lazySimOperatorName

        private val lazyNetworkOperator by lazy { json.get(NETWORK_OPERATOR)?.asString ?: "" }
        override val networkOperator: String get() = lazyNetworkOperator

        private val lazyNetworkOperatorName by lazy { json.get(NETWORK_OPERATOR_NAME)?.asString ?: "" }
        override val networkOperatorName: String get() = lazyNetworkOperatorName

    }

    companion object {
        private const val SIM_OPERATOR = "simOperator"
        private const val SIM_OPERATOR_NAME = "simOperatorName"
        private const val NETWORK_OPERATOR = "networkOperator"
        private const val NETWORK_OPERATOR_NAME = "networkOperatorName"
    }
}
