/*
 * Converts CDMA cell identities to and from Gson JSON objects under fixed keys. Serializing writes
 * all five values only when the base station id is below Int.MAX_VALUE, and otherwise writes an
 * empty object. Deserializing wraps the object in a private read-only implementation in which any
 * absent key reads as Int.MAX_VALUE, so an identity with no base station id comes back from a
 * round trip with every value at Int.MAX_VALUE.
 */
package com.zalrobex.sdk.stats.domain.cell.identity.serializer

import com.zalrobex.sdk.stats.domain.cell.identity.CellCdmaIdentityStat
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class CellCdmaIdentityStatSerializer : JsonSerializer<CellCdmaIdentityStat>, JsonDeserializer<CellCdmaIdentityStat> {
    private object Field {
        const val BASESTATION_ID = "basestationId"
        const val SYSTEM_ID = "systemId"
        const val NETWORK_ID = "networkId"
        const val LATITUDE = "latitude"
        const val LONGITUDE = "longitude"
    }

    /**
     * Each value is read once, when the object is built. A missing key becomes Int.MAX_VALUE, the
     * same value that serialize treats as absent.
     */
    private class DeserializedCdmaCellIdentity(jsonObject: JsonObject) : CellCdmaIdentityStat {
        override val basestationId: Int = if (jsonObject.has(Field.BASESTATION_ID)) jsonObject.get(Field.BASESTATION_ID).asInt else Int.MAX_VALUE
        override val systemId: Int = if (jsonObject.has(Field.SYSTEM_ID)) jsonObject.get(Field.SYSTEM_ID).asInt else Int.MAX_VALUE
        override val networkId: Int = if (jsonObject.has(Field.NETWORK_ID)) jsonObject.get(Field.NETWORK_ID).asInt else Int.MAX_VALUE
        override val latitude: Int = if (jsonObject.has(Field.LATITUDE)) jsonObject.get(Field.LATITUDE).asInt else Int.MAX_VALUE
        override val longitude: Int = if (jsonObject.has(Field.LONGITUDE)) jsonObject.get(Field.LONGITUDE).asInt else Int.MAX_VALUE

        /**
         * The generic cell id is the base station id widened to Long, so a missing id yields
         * 2147483647.
         */
        override val cellId: Long
            get() = basestationId.toLong()
    }

    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): CellCdmaIdentityStat? {
        // Null input gives null, and an element that is not a JSON object fails the cast with
        // ClassCastException.
        return json?.let { DeserializedCdmaCellIdentity(it as JsonObject) }
    }

    override fun serialize(stat: CellCdmaIdentityStat?, type: Type?, context: JsonSerializationContext?): JsonElement? {
        return stat?.let {
            val identity = JsonObject()
            // For example, basestationId 12 writes all five keys, even when latitude or longitude
            // hold Int.MAX_VALUE, while a basestationId of Int.MAX_VALUE writes {}.
            if (stat.basestationId < Int.MAX_VALUE) {
                identity.addProperty(Field.BASESTATION_ID, stat.basestationId)
                identity.addProperty(Field.LATITUDE, stat.latitude)
                identity.addProperty(Field.LONGITUDE, stat.longitude)
                identity.addProperty(Field.NETWORK_ID, stat.networkId)
                identity.addProperty(Field.SYSTEM_ID, stat.systemId)
            }
            identity
        }
    }
}
