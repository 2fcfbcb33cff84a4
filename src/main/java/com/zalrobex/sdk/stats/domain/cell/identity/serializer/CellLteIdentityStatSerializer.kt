/*
 * Converts LTE cell identities to and from Gson JSON objects. Serializing always writes mcc and
 * mnc. It adds ci, pci and tac only when ci is below Int.MAX_VALUE, and adds earfcn only on
 * Android N (API 24) or later. Deserializing builds a private read-only implementation in which
 * any absent key reads as Int.MAX_VALUE, which also feeds the inherited id string.
 */
package com.zalrobex.sdk.stats.domain.cell.identity.serializer

import android.os.Build
import com.zalrobex.sdk.stats.domain.cell.identity.CellLteIdentityStat
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class CellLteIdentityStatSerializer : JsonSerializer<CellLteIdentityStat>, JsonDeserializer<CellLteIdentityStat> {
    private object Field {
        const val MCC = "mcc"
        const val MNC = "mnc"
        const val CI = "ci"
        const val PCI = "pci"
        const val TAC = "tac"
        const val EARFCN = "earfcn"
    }

    /**
     * Values are copied from the object when it is built. A missing key becomes Int.MAX_VALUE, the
     * value that serialize treats as absent.
     */
    private class DeserializedLteIdentity(jsonObject: JsonObject) : CellLteIdentityStat {
        override val mcc: Int = if (jsonObject.has(Field.MCC)) jsonObject.get(Field.MCC).asInt else Int.MAX_VALUE
        override val mnc: Int = if (jsonObject.has(Field.MNC)) jsonObject.get(Field.MNC).asInt else Int.MAX_VALUE
        override val ci: Int = if (jsonObject.has(Field.CI)) jsonObject.get(Field.CI).asInt else Int.MAX_VALUE
        override val pci: Int = if (jsonObject.has(Field.PCI)) jsonObject.get(Field.PCI).asInt else Int.MAX_VALUE
        override val tac: Int = if (jsonObject.has(Field.TAC)) jsonObject.get(Field.TAC).asInt else Int.MAX_VALUE
        override val earfcn: Int = if (jsonObject.has(Field.EARFCN)) jsonObject.get(Field.EARFCN).asInt else Int.MAX_VALUE

        /**
         * The generic cell id is ci widened to Long, so a missing ci yields 2147483647.
         */
        override val cellId: Long
            get() = ci.toLong()
    }

    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): CellLteIdentityStat? {
        // Null input gives null, and an element that is not a JSON object throws
        // ClassCastException on the cast.
        return json?.let { DeserializedLteIdentity(it as JsonObject) }
    }

    override fun serialize(stat: CellLteIdentityStat?, type: Type?, context: JsonSerializationContext?): JsonElement? {
        return stat?.let {
            val identity = JsonObject()
            identity.addProperty(Field.MCC, stat.mcc)
            identity.addProperty(Field.MNC, stat.mnc)
            // For example, ci 1000 writes mcc, mnc, ci, pci and tac, plus earfcn from API 24. A ci
            // of Int.MAX_VALUE writes only mcc and mnc.
            if (stat.ci < Int.MAX_VALUE) {
                identity.addProperty(Field.CI, stat.ci)
                identity.addProperty(Field.PCI, stat.pci)
                identity.addProperty(Field.TAC, stat.tac)
                // This tests the device running serialize. On older devices earfcn is omitted and
                // deserializes as Int.MAX_VALUE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    identity.addProperty(Field.EARFCN, stat.earfcn)
                }
            }
            identity
        }
    }
}
