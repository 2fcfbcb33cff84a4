/*
 * Converts GSM cell identities to and from Gson JSON objects. Serializing always writes mcc and
 * mnc. It adds cid and lac only when cid is below Int.MAX_VALUE, and adds arfcn and bsic only on
 * Android N (API 24) or later. Deserializing builds a private read-only implementation in which
 * any absent key reads as Int.MAX_VALUE.
 */
package com.zalrobex.sdk.stats.domain.cell.identity.serializer

import android.os.Build
import com.zalrobex.sdk.stats.domain.cell.identity.CellGsmIdentityStat
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class CellGsmIdentityStatSerializer : JsonSerializer<CellGsmIdentityStat>, JsonDeserializer<CellGsmIdentityStat> {
    private object Field {
        const val CID = "cid"
        const val LAC = "lac"
        const val MCC = "mcc"
        const val MNC = "mnc"
        const val ARFCN = "arfcn"
        const val BSIC = "bsic"
    }

    /**
     * Values are copied from the object when it is built. The Int.MAX_VALUE fallback matches the
     * value that serialize checks, so fields it left out come back as that value.
     */
    private class DeserializedGsmCellIdentity(jsonObject: JsonObject) : CellGsmIdentityStat {
        override val cid: Int = if (jsonObject.has(Field.CID)) jsonObject.get(Field.CID).asInt else Int.MAX_VALUE
        override val lac: Int = if (jsonObject.has(Field.LAC)) jsonObject.get(Field.LAC).asInt else Int.MAX_VALUE
        override val mcc: Int = if (jsonObject.has(Field.MCC)) jsonObject.get(Field.MCC).asInt else Int.MAX_VALUE
        override val mnc: Int = if (jsonObject.has(Field.MNC)) jsonObject.get(Field.MNC).asInt else Int.MAX_VALUE
        override val arfcn: Int = if (jsonObject.has(Field.ARFCN)) jsonObject.get(Field.ARFCN).asInt else Int.MAX_VALUE
        override val bsic: Int = if (jsonObject.has(Field.BSIC)) jsonObject.get(Field.BSIC).asInt else Int.MAX_VALUE

        /**
         * The generic cell id is cid widened to Long.
         */
        override val cellId: Long
            get() = cid.toLong()
    }

    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): CellGsmIdentityStat? {
        // Null input gives null, and an element that is not a JSON object throws
        // ClassCastException on the cast.
        return json?.let { DeserializedGsmCellIdentity(it as JsonObject) }
    }

    override fun serialize(stat: CellGsmIdentityStat?, type: Type?, context: JsonSerializationContext?): JsonElement? {
        return stat?.let {
            val identity = JsonObject()
            identity.addProperty(Field.MCC, stat.mcc)
            identity.addProperty(Field.MNC, stat.mnc)
            // For example, a cid of Int.MAX_VALUE writes only mcc and mnc, even when lac is known.
            if (stat.cid < Int.MAX_VALUE) {
                identity.addProperty(Field.CID, stat.cid)
                identity.addProperty(Field.LAC, stat.lac)
                // This check tests the device running serialize, not where the stat came from. On
                // older devices arfcn and bsic are dropped, and they deserialize later as
                // Int.MAX_VALUE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    identity.addProperty(Field.ARFCN, stat.arfcn)
                    identity.addProperty(Field.BSIC, stat.bsic)
                }
            }
            identity
        }
    }
}
