/*
 * Converts a secondary cell to JSON and back by storing its network type code next to its identity
 * and optional signal strength. Only NR, LTE, WCDMA and GSM cells carry identity and signal. Other
 * types keep just the type code when written and come back as null when read. Both directions use
 * one Gson, built on first use from the identity and signal classes of those four types. The type
 * code picks the concrete classes to parse into.
 */
package com.zalrobex.weplansdk

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class CellSerializer: JsonSerializerDeserializer<SecondaryCell<CellInfo3, CellSignal2?>> {

    companion object {

        private val supportedTypes = listOf(NetworkType.NR.type.identityClass, NetworkType.NR.type.signalClass,
                                            NetworkType.LTE.type.identityClass, NetworkType.LTE.type.signalClass,
                                            NetworkType.WCDMA.type.identityClass, NetworkType.WCDMA.type.signalClass,
                                            NetworkType.GSM.type.identityClass, NetworkType.GSM.type.signalClass)

        /**
         * Built lazily, so the provider is asked for it only when a cell is first converted.
         */
        private val gsonLazy = lazy {
            GsonProvider.instance.createGson(supportedTypes)
        }

        private val gson: Gson
            get() = gsonLazy.value
    }

    override fun serialize(src: SecondaryCell<CellInfo3, CellSignal2?>?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {

        return src?.run {

            JsonObject().apply {

                addProperty("type", this@run.networkType.code)

                if (isSupportedNetwork(networkType)) {
                    // The type taken from the object itself is passed, so Gson writes the concrete
                    // identity fields rather than those of the declared type.
                    add("identity", gson.toJsonTree(cellIdentity, cellIdentity.getCellIdentity2()))

                    cellSignal?.let { signal ->
                        add("signalStrength", gson.toJsonTree(signal, signal.getClassType()))
                    }
                }

            }
        }

    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): SecondaryCell<CellInfo3, CellSignal2?>? {

        return json?.run {
            this as JsonObject
        }?.let {
            // The code read here picks the identity and signal classes used below, so a cell is
            // parsed with the same classes that wrote it.
            val cellType = NetworkType.fromCode(it.get("type").asInt)

            if (isSupportedNetwork(cellType)) {
                // A missing identity returns null. A missing signalStrength still yields a cell,
                // with a null signal.
                return it.get("identity")?.asJsonObject
                    ?.let { cellIdentityObj ->
                        val cellIdentity: CellInfo3? = gson.fromJson<CellInfo3>(cellIdentityObj, cellType.type.identityClass)

                        val cellSignal = it.get("signalStrength")?.asJsonObject
                            ?.let { signalObj ->
                                gson.fromJson<CellSignal2>(signalObj, cellType.type.signalClass)
                            }

                        SecondaryCell.create(cellIdentity as CellInfo3, cellSignal as CellSignal2?)
                    }
            }

            return null

        } ?: return null
    }

    // Only cell types whose identity class is registered are written and read in full
    private fun isSupportedNetwork(type: NetworkType): Boolean {
        return (type.type.identityClass as Class<*>) in supportedTypes
    }

}
