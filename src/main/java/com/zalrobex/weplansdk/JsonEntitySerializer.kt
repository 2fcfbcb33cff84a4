package com.zalrobex.weplansdk

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

/**
 * Writes a cell with its location. As in CellConnectionSerializer, identity and signals are
 * written against their runtime class, and the "type" code picks that class back on reading.
 */
class JsonEntitySerializer : JsonSerializerDeserializer<JsonEntity> {

    companion object {
        private val gson: Gson by lazy {
            GsonProvider.INSTANCE.createGson(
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
                    NetworkType.CDMA.classes.signalClass,
                    LocationInfo::class.java
                )
            )
        }
    }

    private class JsonEntityData(
        private val type: NetworkType,
        private val identity: CellIdentityWrapper,
        private val signalStrength: SignalInfo?,
        private val primarySignal: SignalInfo?,
        private val metadata: LocationInfo?
    ) : JsonEntity {
        override fun getCellId(): Long = identity.cellId
        override fun getPrimarySignal(): SignalInfo? = primarySignal
        override fun getSignalStrength(): SignalInfo? = signalStrength
        override fun getCellIdentity2(): CellIdentityWrapper = identity
        override fun getType(): NetworkType = type
        override fun getMetadata(): LocationInfo? = metadata
        override fun toJsonString(): String = JsonEntity.JsonEntityWriter.toJson(this)
    }

    override fun serialize(src: JsonEntity?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        return src?.let {
            JsonObject().apply {
                addProperty("type", it.type.code)
                add("identity", gson.toJsonTree(it.cellIdentity2, it.cellIdentity2.cellClass))
                it.signalStrength?.let { signal -> add("signalStrength", gson.toJsonTree(signal, signal.rawType)) }
                it.primarySignal?.let { signal ->
                    addProperty("secondaryType", signal.type.code)
                    add("secondarySignalStrength", gson.toJsonTree(signal, signal.rawType))
                }
                it.metadata?.let { location -> add("location", gson.toJsonTree(location, LocationInfo::class.java)) }
            }
        }
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): JsonEntity? {
        return (json as JsonObject?)?.let { root ->
            // A missing "type" or "identity" key throws here rather than returning null.
            val cellType = NetworkType.fromCode(root["type"].asInt)
            // An unknown cell has no identity or signal class to build: it reads back as the unknown
            // identity, without signal.
            val identity = if (cellType == NetworkType.UNKNOWN) CellIdentityWrapper.UnknownCellIdentity.UNKNOWN
                else gson.fromJson(root["identity"].asJsonObject, cellType.classes.identityClass) as CellIdentityWrapper
            val signal = root["signalStrength"]?.asJsonObject?.takeIf { cellType != NetworkType.UNKNOWN }?.let {
                gson.fromJson(it, cellType.classes.signalClass) as SignalInfo
            }
            val secondary = root["secondaryType"]?.asInt?.let { NetworkType.fromCode(it) }?.let { secondaryType ->
                root["secondarySignalStrength"]?.asJsonObject?.let {
                    gson.fromJson(it, secondaryType.classes.signalClass) as SignalInfo
                }
            }
            val location = root["location"]?.let { gson.fromJson(it, LocationInfo::class.java) }
            JsonEntityData(cellType, identity, signal, secondary, location)
        }
    }
}
