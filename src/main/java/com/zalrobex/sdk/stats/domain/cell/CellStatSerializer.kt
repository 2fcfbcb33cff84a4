/*
 * Converts cell stats to and from a JSON object that holds a type name, an identity and a signal.
 * The type selects the concrete identity and signal classes, and a private, lazily built Gson with
 * one adapter per concrete class turns those parts into trees and back. Reading ends by passing
 * the parts to CellStat.get, so that method, not this one, checks the technology and handles the
 * no-signal case. UNKNOWN maps to null in both directions, so an UnknownCellStat is lost on a
 * round trip, while a NoSignalCellStat is written with a null signal and rebuilt from it.
 */
package com.zalrobex.sdk.stats.domain.cell

import com.zalrobex.sdk.stats.domain.cell.identity.CellCdmaIdentityStat
import com.zalrobex.sdk.stats.domain.cell.identity.CellGsmIdentityStat
import com.zalrobex.sdk.stats.domain.cell.identity.CellIdentityStat
import com.zalrobex.sdk.stats.domain.cell.identity.CellLteIdentityStat
import com.zalrobex.sdk.stats.domain.cell.identity.CellWcdmaIdentityStat
import com.zalrobex.sdk.stats.domain.cell.identity.serializer.CellCdmaIdentityStatSerializer
import com.zalrobex.sdk.stats.domain.cell.identity.serializer.CellGsmIdentityStatSerializer
import com.zalrobex.sdk.stats.domain.cell.identity.serializer.CellLteIdentityStatSerializer
import com.zalrobex.sdk.stats.domain.cell.identity.serializer.CellWcdmaIdentityStatSerializer
import com.zalrobex.sdk.stats.domain.cell.signal.CellCdmaSignalStat
import com.zalrobex.sdk.stats.domain.cell.signal.CellGsmSignalStat
import com.zalrobex.sdk.stats.domain.cell.signal.CellLteSignalStat
import com.zalrobex.sdk.stats.domain.cell.signal.CellSignalStat
import com.zalrobex.sdk.stats.domain.cell.signal.CellWcdmaSignalStat
import com.zalrobex.sdk.stats.domain.cell.signal.serializer.CellCdmaSignalStatSerializer
import com.zalrobex.sdk.stats.domain.cell.signal.serializer.CellGsmSignalStatSerializer
import com.zalrobex.sdk.stats.domain.cell.signal.serializer.CellLteSignalStatSerializer
import com.zalrobex.sdk.stats.domain.cell.signal.serializer.CellWcdmaSignalStatSerializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class CellStatSerializer : JsonSerializer<CellStat<CellIdentityStat, CellSignalStat>>,
    JsonDeserializer<CellStat<CellIdentityStat, CellSignalStat>> {

    companion object {
        /**
         * Gson is built on first use and shared by all serializer instances. The adapters are
         * registered for concrete classes, so each lookup must name those classes and not the
         * identity or signal interfaces.
         */
        private val gson: Gson by lazy {
            GsonBuilder()
                .serializeNulls()
                .registerTypeAdapter(
                    CellLteIdentityStat::class.java,
                    CellLteIdentityStatSerializer()
                )
                .registerTypeAdapter(
                    CellWcdmaIdentityStat::class.java,
                    CellWcdmaIdentityStatSerializer()
                )
                .registerTypeAdapter(
                    CellGsmIdentityStat::class.java,
                    CellGsmIdentityStatSerializer()
                )
                .registerTypeAdapter(
                    CellCdmaIdentityStat::class.java,
                    CellCdmaIdentityStatSerializer()
                )
                .registerTypeAdapter(
                    CellLteSignalStat::class.java,
                    CellLteSignalStatSerializer()
                )
                .registerTypeAdapter(
                    CellWcdmaSignalStat::class.java,
                    CellWcdmaSignalStatSerializer()
                )
                .registerTypeAdapter(
                    CellGsmSignalStat::class.java,
                    CellGsmSignalStatSerializer()
                )
                .registerTypeAdapter(
                    CellCdmaSignalStat::class.java,
                    CellCdmaSignalStatSerializer()
                )
                .create()
        }
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): CellStat<CellIdentityStat, CellSignalStat>? {
        if (json == null) {
            return null
        }

        // Any element other than a JSON object makes this cast throw a ClassCastException.
        json as JsonObject

        // A missing type field makes get return null and asString then throws, before any part is
        // read.
        val cellType = CellTypeStat.get(json.get(Field.TYPE).asString)

        return when (cellType) {

            CellTypeStat.CDMA,
            CellTypeStat.GSM,
            CellTypeStat.WCDMA,
            CellTypeStat.LTE,
            CellTypeStat.NR -> {
                val identity = cellType.identityClazz
                    .let {
                        // The non-null cast throws when the identity field is missing or null, so
                        // every stored stat needs an identity.
                        gson.fromJson(json.get(Field.IDENTITY), it) as CellIdentityStat
                    }

                val signal = cellType.signalClazz
                    .let {
                        // A missing or null signal field comes back as null, which CellStat.get
                        // turns into a NoSignalCellStat.
                        gson.fromJson(json.get(Field.SIGNAL), it) as CellSignalStat?
                    }

                // Example: a record typed LTE with an LTE identity and a null signal becomes
                // NoSignalCellStat, and with an LTE signal it becomes LteCellStat.
                CellStat.get(identity, signal)
            }

            CellTypeStat.UNKNOWN -> null
        }
    }

    override fun serialize(
        stat: CellStat<CellIdentityStat, CellSignalStat>?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        if (stat == null) {
            return null
        }

        // For NoSignalCellStat this type comes from the identity, and its Int.MAX_VALUE placeholder
        // signal is written as null.
        val cellType = stat.type

        val jsonObj = when (cellType) {

            CellTypeStat.CDMA,
            CellTypeStat.GSM,
            CellTypeStat.WCDMA,
            CellTypeStat.LTE,
            CellTypeStat.NR -> {
                JsonObject().also {
                    // Reading passes this name to CellTypeStat.get, so the two must map to each
                    // other.
                    it.addProperty(Field.TYPE, cellType.readableName)
                    // Passing identityClazz instead of the declared interface makes Gson use the
                    // adapter registered for the concrete class.
                    it.add(
                        Field.IDENTITY,
                        gson.toJsonTree(
                            stat.identity,
                            cellType.identityClazz
                        )
                    )
                    // JsonObject.add stores a null value as JSON null, so a stat with no signal
                    // still has the signal key, and reading it back gives a null signal.
                    it.add(
                        Field.SIGNAL,
                        if (stat is CellStat.NoSignalCellStat) null else gson.toJsonTree(
                            stat.signal,
                            cellType.signalClazz
                        )
                    )
                }
            }

            // UnknownCellStat ends up here, so a pair whose technologies disagree is written as
            // null and not as an object.
            CellTypeStat.UNKNOWN -> null
        }
        return jsonObj
    }

    private object Field {
        const val TYPE = "type"
        const val SIGNAL = "signal"
        const val IDENTITY = "identity"
    }
}
