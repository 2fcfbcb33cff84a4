/*
 * Converts Availability to and from a flat Gson JSON object of three booleans. serialize writes
 * the cell, SIM and Wi-Fi answers under nrAvailable, enDcAvailable and dcNrRestricted. deserialize
 * wraps the object in a reader that hands each key back through the same method.
 */
package com.zalrobex.weplansdk

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class CellularAvailabilitySerializer : JsonSerializerDeserializer<Availability> {

    companion object {
        private const val NR_AVAILABLE_KEY = "nrAvailable"
        private const val EN_DC_AVAILABLE_KEY = "enDcAvailable"
        private const val DC_NR_RESTRICTED_KEY = "dcNrRestricted"
    }

    /**
     * A null source gives null rather than an empty object.
     */
    override fun serialize(src: Availability?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? = src?.let {
        JsonObject().also {
            it.addProperty(NR_AVAILABLE_KEY, src.isCellAllowed())
            it.addProperty(EN_DC_AVAILABLE_KEY, src.isSimAllowed())
            it.addProperty(DC_NR_RESTRICTED_KEY, src.isWifiAllowed())

        }
    }

    /**
     * Null in gives null out; an array or primitive element fails this cast with
     * ClassCastException.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Availability? = json?.run {
        CellularAvailabilityJson(this as JsonObject)
    }

    private class CellularAvailabilityJson(json: JsonObject) : Availability {
        /**
         * Each flag is read once, at construction. An absent key takes the matching answer of
         * DefaultAvailability, while a key holding JSON null makes asBoolean throw.
         */
        private val nrAvailable: Boolean = json[NR_AVAILABLE_KEY]?.asBoolean
                ?: Availability.DefaultAvailability.INSTANCE.isCellAllowed()
        private val enDcAvailable: Boolean = json[EN_DC_AVAILABLE_KEY]?.asBoolean
                ?: Availability.DefaultAvailability.INSTANCE.isSimAllowed()
        private val dcNrRestricted: Boolean = json[DC_NR_RESTRICTED_KEY]?.asBoolean
                ?: Availability.DefaultAvailability.INSTANCE.isWifiAllowed()

        /**
         * These pairings mirror serialize, so a round trip returns each answer through the method
         * it came from.
         */
        override fun isCellAllowed(): Boolean {
            return nrAvailable
        }

        override fun isWifiAllowed(): Boolean {
            return dcNrRestricted
        }

        override fun isSimAllowed(): Boolean {
            return enDcAvailable
        }
    }
}
