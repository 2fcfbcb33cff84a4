/*
 * Converts neighbour cell identities to and from JSON objects. serialize always writes nci, mcc
 * and mnc, writes the radio fields only for a real nci, and puts the two optional strings under
 * operator name keys. deserialize wraps the object in a view whose numeric getters parse on demand
 * and fall back to MAX_VALUE when a key is absent. Each value is written and read back under the
 * same key.
 */
package com.zalrobex.weplansdk

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class NeighborCellSerializer: JsonSerializerDeserializer<CellIdentityExtended> {
    override fun serialize(
        neighborCell: CellIdentityExtended?,
        type: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        return neighborCell?.let { cell ->
            JsonObject().apply {
                addProperty("nci", cell.nci)
                addProperty("mcc", cell.mcc)
                addProperty("mnc", cell.mnc)
                // Long.MAX_VALUE marks a missing nci, as it does on read. Example: a cell with nci
                // Long.MAX_VALUE gets no nrArfcn, pci or tac, and reading it back gives
                // Int.MAX_VALUE for all three.
                if (cell.nci < Long.MAX_VALUE) {
                    addProperty("nrArfcn", cell.frequencyChannel)
                    addProperty("pci", cell.pci)
                    addProperty("tac", cell.tac)
                }
                // The encrypted cell id goes under "operatorNameShort" and the plmn under
                // "operatorNameLong", and NeighborCellImpl reads them back from those same keys.
                cell.encryptedCellId?.let {
                    addProperty("operatorNameShort", it)
                }
                cell.plmn?.let {
                    addProperty("operatorNameLong", it)
                }
            }
        }
    }

    override fun deserialize(
        json: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): CellIdentityExtended? {
        // A null element gives null, and a non-object element throws on the cast.
        return json?.let { NeighborCellImpl(json as JsonObject) }
    }

    private class NeighborCellImpl(json: JsonObject): CellIdentityExtended {
        /**
         * Each number is parsed on first access and then cached, so a key with a non-numeric value
         * throws at that point, not at construction.
         */
        private val mccLazy = lazy {
            json.get("mcc")?.asInt ?: Int.MAX_VALUE
        }
        private val mccValue: Int get() = mccLazy.value
        private val mncLazy = lazy {
            json.get("mnc")?.asInt ?: Int.MAX_VALUE
        }
        private val mncValue: Int get() = mncLazy.value
        private val nciLazy = lazy {
            json.get("nci")?.asLong ?: Long.MAX_VALUE
        }
        private val nciValue: Long get() = nciLazy.value

        private val nrArfcnLazy = lazy {
            json.get("nrArfcn")?.asInt ?: Int.MAX_VALUE
        }
        private val frequencyChannelValue: Int get() = nrArfcnLazy.value
        private val pciLazy = lazy {
            json.get("pci")?.asInt ?: Int.MAX_VALUE
        }
        private val pciValue: Int get() = pciLazy.value
        private val tacLazy = lazy {
            json.get("tac")?.asInt ?: Int.MAX_VALUE
        }
        private val tacValue: Int get() = tacLazy.value
        /**
         * Unlike the numbers, both strings are read when the object is built.
         */
        private val operatorNameShort: String? =  json.get("operatorNameShort")?.asString
        private val operatorNameLong: String? =  json.get("operatorNameLong")?.asString
        private val encryptedCellIdValue: String? get() = operatorNameShort
        private val plmnValue: String? get() = operatorNameLong

        override fun getMcc(): Int = mccValue

        override fun getMnc(): Int = mncValue

        override fun getNci(): Long = nciValue

        override fun getFrequencyChannel(): Int = frequencyChannelValue

        override fun getPci(): Int = pciValue

        override fun getTac(): Int = tacValue

        override fun getEncryptedCellId(): String? = encryptedCellIdValue

        override fun getPlmn(): String? = plmnValue
    }
}
