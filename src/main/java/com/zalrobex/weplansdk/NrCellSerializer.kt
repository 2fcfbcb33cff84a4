/*
 * Converts NR cell identities to and from a JSON object with two integer keys. The primary signal
 * is written under "nrArfcn" and read back from it, so a round trip keeps both values.
 */
package com.zalrobex.weplansdk

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

internal class NrCellSerializer : JsonSerializerDeserializer<NrCellIdentity> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): NrCellIdentity? {
        // A null element gives null; a JSON value that is not an object fails the cast.
        if(json == null) return null
        return NrCellIdentityData(json as JsonObject)
    }

    override fun serialize(src: NrCellIdentity?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        return when (src) {
            null -> null
            else -> JsonObject().apply {
                this.addProperty("nrArfcn", src.primarySignal)
                this.addProperty("pci", src.pci)
            }
        }
    }

    private class NrCellIdentityData(json: JsonObject) : NrCellIdentity {

        private val nrArfcn: Int by lazy {
            // A missing key gives Int.MAX_VALUE instead of throwing; each value is parsed on first
            // access.
            json["nrArfcn"]?.asInt ?: Int.MAX_VALUE
        }

        private val pciValue: Int by lazy {
            json["pci"]?.asInt ?: Int.MAX_VALUE
        }

        private val primarySignalValue: Int
            get() = readNrArfcn()

        private fun readNrArfcn(): Int {
            return nrArfcn
        }

        override fun getPci(): Int = pciValue

        override fun getPrimarySignal(): Int = primarySignalValue
    }
}
