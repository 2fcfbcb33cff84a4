/*
 * Converts a cell, made of an identity and optional signal readings, to and from a JSON object
 * keyed by a numeric network type code. serialize writes the type code, the identity and any
 * signals, each using its concrete runtime class. deserialize reads the code back through
 * NetworkType.fromCode to choose the classes to decode into, builds the cell with Cell.create,
 * then attaches any secondary signal. One lazily built Gson, shared by every instance, does the
 * nested conversion.
 */
package com.zalrobex.weplansdk

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class CellConnectionSerializer: JsonSerializerDeserializer<Cell<CellIdentityWrapper, SignalInfo>> {

    companion object {
        /**
         * Built on first use from the identity and signal classes of the NR, LTE, WCDMA, GSM and
         * CDMA types.
         */
        private val gson: Gson by lazy {
            GsonProvider.instance.createGson(
                listOf(
                    NetworkType.NR.classes.identityClass,
                    NetworkType.NR.classes.signalClass,
                    NetworkType.LTE.classes.identityClass,
                    NetworkType.LTE.classes.signalClass,
                    NetworkType.WCDMA.classes.identityClass,
                    NetworkType.WCDMA.classes.signalClass,
                    NetworkType.GSM.classes.identityClass,
                    NetworkType.GSM.classes.signalClass,
                    NetworkType.CDMA.classes.identityClass,
                    NetworkType.CDMA.classes.signalClass
                )
            )
        }
    }

    override fun serialize(
        src: Cell<CellIdentityWrapper, SignalInfo>?,
        type: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        // A null source yields null rather than an empty object.
        val json = src?.let {
            val root = JsonObject()

            root.addProperty("type", it.type.code)
            // Passing the runtime class (cellClass, rawType) makes Gson write the fields of the
            // concrete subclass rather than only those of the declared type.
            root.add("identity", gson.toJsonTree(it.getCellIdentity2(), it.getCellIdentity2().cellClass))
            it.getSignalStrength()?.let {signalStrength ->
                root.add("signalStrength", gson.toJsonTree(signalStrength, signalStrength.rawType))
            }

            // The value from getPrimarySignal is stored under the secondary keys with its own type
            // code, so deserialize can choose its signal class apart from the main type.
            it.getPrimarySignal()?.let { secondaryCell ->
                root.addProperty("secondaryType", secondaryCell.type.code)
                root.add("secondarySignalStrength", gson.toJsonTree(secondaryCell, secondaryCell.rawType))
            }

            root
        }

        return json
    }

    override fun deserialize(
        json: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): Cell<CellIdentityWrapper, SignalInfo>? {

        (json as JsonObject?)?.let { root ->
            val cellType = NetworkType.fromCode(root["type"].asInt)
            val identity = gson.fromJson(root["identity"].asJsonObject, cellType.classes.identityClass) as CellIdentityWrapper

            var signalStrength: SignalInfo? = null
            // A missing signalStrength key leaves null, which is handed to Cell.create as is.
            root["signalStrength"]?.asJsonObject?.let {
                signalStrength = gson.fromJson(it, cellType.classes.signalClass) as SignalInfo
            }
            val cell = Cell.create(identity, signalStrength)

            // The secondary signal is set only when secondaryType maps to a known type and
            // secondarySignalStrength holds an object; otherwise the cell keeps only its main
            // signal.
            root["secondaryType"]?.asInt?.let {
                val secondaryType = NetworkType.fromCode(it)
                secondaryType?.let { networkType ->
                    root["secondarySignalStrength"]?.asJsonObject?.let { secondaryJsonSignal ->
                        val signal = gson.fromJson(secondaryJsonSignal, networkType.classes.signalClass) as SignalInfo
                        cell.setCellSignalStrength(signal)
                    }
                }
            }

            return cell
        }

        return null
    }
}
