/*
 * Converts cell records to and from JSON with Gson. serialize flattens a JsonEntity into an object
 * with the keys cellId, type, identity, signalStrength, userLocation and the secondary signal
 * fields. deserialize wraps such an object in a JsonEntity that parses its parts lazily. The
 * network type code picks the identity and signal classes Gson uses, so reading relies on the
 * "type" field written next to the data. One shared Gson instance serves the static helpers,
 * serialize and the parsed entity, and objects without a cellId come back as an empty UNKNOWN
 * entity.
 */
package com.zalrobex.weplansdk

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class CellDataSerializer: JsonSerializerDeserializer<JsonEntity> {
    companion object {
        /**
         * Built once on first use and then shared; the list holds the location class plus the
         * identity and signal classes of the five concrete network types.
         */
        private val gson: Gson by lazy {
            GsonProvider.instance.createGson(
                mutableListOf<Class<*>>().apply {
                    add(LocationInfo::class.java)
                    add(NetworkType.NR.classes.identityClass)
                    add(NetworkType.NR.classes.signalClass)
                    add(NetworkType.LTE.classes.identityClass)
                    add(NetworkType.LTE.classes.signalClass)
                    add(NetworkType.WCDMA.classes.identityClass)
                    add(NetworkType.WCDMA.classes.signalClass)
                    add(NetworkType.GSM.classes.identityClass)
                    add(NetworkType.GSM.classes.signalClass)
                    add(NetworkType.CDMA.classes.identityClass)
                    add(NetworkType.CDMA.classes.signalClass)
                }

            )
        }

        fun deserializeUserLocation(json: String?): LocationInfo? {
            return if (json != null) gson.fromJson(json, LocationInfo::class.java) else null
        }

        fun deserializeIdentity(cellType: NetworkType, json: String?): CellIdentityWrapper? {
            // An unknown cell has no identity class to build, as serialize writes none for it.
            return if (cellType == NetworkType.UNKNOWN) null else gson.fromJson(json, cellType.classes.identityClass)
        }

        /**
         * The network type chooses the class, so deserializeSignalStrength needs the same type to
         * read the string back.
         */
        fun serializeSignalStrength(cellType: NetworkType, signalInfo: SignalInfo?): String {
            return gson.toJson(signalInfo, cellType.classes.signalClass)
        }

        fun serializeIdentity(cellType: NetworkType, identity: CellIdentityWrapper?): String {
            return gson.toJson(identity, cellType.classes.identityClass)
        }

        fun serializeLocation(userLocation: LocationInfo?): String {
            return gson.toJson(userLocation, LocationInfo::class.java)
        }

        fun deserializeSignalStrength(cellType: NetworkType, json: String?): SignalInfo {
            return gson.fromJson(json, cellType.classes.signalClass)
        }
    }

    /**
     * Only the presence of "cellId" decides the result, and a null or non-object element fails the
     * cast and throws. Example: {"type":2} with no cellId yields EmptyCellData whatever its type
     * says.
     */
    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): JsonEntity {
        json as JsonObject
        return if (json.has("cellId")) {
            CellDataFromJson(json)
        } else {
            EmptyCellData()
        }
    }

    override fun serialize(cellData: JsonEntity, type: Type?, context: JsonSerializationContext?): JsonElement {
        val cellType = cellData.type

        val jsonObject = JsonObject()
        jsonObject.addProperty("cellId", cellData.cellId)
        jsonObject.addProperty("type", cellType.code)

        val identity = cellData.cellIdentity2
        // UNKNOWN is skipped here as in deserializeIdentity, so a record of that type never
        // carries identity or signal parts.
        if (identity != null && cellData.type != NetworkType.UNKNOWN) {
            jsonObject.add("identity", gson.toJsonTree(identity, cellType.classes.identityClass))
        }
        val signalStrength = cellData.signalStrength
        if (signalStrength != null && cellData.type != NetworkType.UNKNOWN) {
            jsonObject.add("signalStrength", gson.toJsonTree(signalStrength, cellType.classes.signalClass))
        }
        cellData.metadata?.let {
            jsonObject.add("userLocation", gson.toJsonTree(it, LocationInfo::class.java))
        }

        // The primary signal is stored under the secondary keys, and CellDataFromJson returns it
        // from getPrimarySignal. Its own rawType drives the encoding, not the cell's type, and its
        // type code is saved so the reader can choose the matching class.
        cellData.primarySignal?.also {
            jsonObject.addProperty("secondaryType", it.type.code)
            jsonObject.add("secondarySignalStrength", gson.toJsonTree(it, it.rawType))
        }

        return jsonObject
    }

    /**
     * cellId, type and the secondary signal are read at construction. Identity, signal and
     * location are parsed only on first access, so a malformed nested part fails in its getter
     * rather than in deserialize.
     */
    private class CellDataFromJson(private val jsonObject: JsonObject): JsonEntity {
        private val cellId: Long =
            if (jsonObject.has("cellId")) jsonObject.get("cellId").asLong else Int.MAX_VALUE.toLong()

        /**
         * Needs a "type" field, which serialize always writes; if it is missing, construction
         * throws here.
         */
        private val type: NetworkType = NetworkType.fromCode(jsonObject.get("type").asInt)

        private val identity: CellIdentityWrapper? by lazy {
            gson.fromJson(jsonObject.get("identity"), type.classes.identityClass)
        }

        private val signal: SignalInfo? by lazy {
            gson.fromJson(jsonObject.get("signalStrength"), type.classes.signalClass)
        }

        private val userLocation: LocationInfo? by lazy {
            gson.fromJson(jsonObject.get("userLocation"), LocationInfo::class.java)
        }

        /**
         * Null unless both "secondarySignalStrength" and "secondaryType" are present.
         */
        private val secondarySignalStrength: SignalInfo? =
            jsonObject.get("secondarySignalStrength")?.asJsonObject?.let { secondaryJson ->
                jsonObject.get("secondaryType")?.let {
                    NetworkType.fromCode(it.asInt)
                }?.let { elementType ->
                    gson.fromJson(secondaryJson, elementType.classes.signalClass) as SignalInfo
                }
            }

        override fun getCellId(): Long = cellId
        override fun getType(): NetworkType = type
        override fun getCellIdentity2(): CellIdentityWrapper? = identity
        override fun getSignalStrength(): SignalInfo? = signal
        override fun getMetadata(): LocationInfo? = userLocation
        override fun getPrimarySignal(): SignalInfo? = secondarySignalStrength
        override fun toJsonString(): String = JsonEntity.JsonEntityWriter.toJson(this)

    }

    /**
     * Stands in for an object without a cellId: the id is Int.MAX_VALUE (2147483647) as a Long and
     * the type is UNKNOWN, so writing it again gives only cellId and type.
     */
    class EmptyCellData: JsonEntity {
        override fun getCellId(): Long = Int.MAX_VALUE.toLong()
        override fun getType(): NetworkType = NetworkType.UNKNOWN
        override fun getCellIdentity2(): CellIdentityWrapper? = null
        override fun getSignalStrength(): SignalInfo? = null
        override fun getMetadata(): LocationInfo? = null
        override fun getPrimarySignal(): SignalInfo? = null
        override fun toJsonString(): String = JsonEntity.JsonEntityWriter.toJson(this)
    }

}
