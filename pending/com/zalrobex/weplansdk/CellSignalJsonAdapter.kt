package com.zalrobex.weplansdk

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class CellSignalJsonAdapter
    : JsonSerializerDeserializer<WcdmaSignalStrength> {

    // Int.MAX_VALUE marks a value that is not available
    private fun JsonObject.addIfPresent(key: String, value: Int) {
        if (value != Int.MAX_VALUE) {
            this.addProperty(key, value)
        }
    }

    override fun serialize(
        src: WcdmaSignalStrength, typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // Starts from the dbm, asu and level object built by DbmAsuSerializer and adds the
        // WCDMA-only fields to it. The cast assumes that serializer returns a JsonObject.
        return (DbmAsuSerializer().serialize(src, typeOfSrc, context) as JsonObject).apply {
            addIfPresent("bitErrorRate", src.bitErrorRate)
            addIfPresent("rssi", src.rssi)
            addIfPresent("rscp", src.rscp)
            addIfPresent("ecno", src.ecNo)
        }
    }

    override fun deserialize(
        json: JsonElement, typeOfT: Type,
        context: JsonDeserializationContext
    ): WcdmaSignalStrength {

        return WcdmaSignal(json = json as JsonObject)
    }

    // A missing key reads back as Int.MAX_VALUE, the same marker addIfPresent leaves out, so an
    // unavailable value survives a round trip. Each field is parsed on first access.
    private class WcdmaSignal(json: JsonObject): WcdmaSignalStrength {

        override val dbm: Int by lazy { json.get(DbmAsuSerializer.SignalKeys.dbmKey)?.asInt ?: Int.MAX_VALUE }
        override val asuLevel: Int by lazy { json.get(DbmAsuSerializer.SignalKeys.asuLevelKey)?.asInt ?: Int.MAX_VALUE }
        override val level: Int by lazy { json.get(DbmAsuSerializer.SignalKeys.levelKey)?.asInt ?: Int.MAX_VALUE}
        override val bitErrorRate: Int by lazy { json.get("bitErrorRate")?.asInt ?: Int.MAX_VALUE }
        override val rssi: Int by lazy { json.get("rssi")?.asInt ?: Int.MAX_VALUE }
        override val rscp: Int by lazy { json.get("rscp")?.asInt ?: Int.MAX_VALUE }
        override val ecNo: Int by lazy { json.get("ecno")?.asInt ?: Int.MAX_VALUE }
    }
}
