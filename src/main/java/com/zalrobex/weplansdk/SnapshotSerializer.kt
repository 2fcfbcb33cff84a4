/*
 * Converts WifiScan snapshots to and from Gson JSON objects. serialize writes the scan time as
 * timestamp plus timezone, the scan results array, optional connection and location objects, the
 * mobility label and the total count. deserialize reads those same keys back into a read-only
 * WifiScan whose fields are all parsed when it is built. A private Gson with custom adapters for
 * the nested types handles both directions.
 */
package com.zalrobex.weplansdk

import com.zalrobex.utils.date.WeplanDate
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class SnapshotSerializer: JsonSerializerDeserializer<WifiScan> {

    override fun serialize(
        snapshot: WifiScan?,
        typeOf: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        val jsonObject = JsonObject()
        if (snapshot == null) {
            return jsonObject
        }
        snapshot.date.toLocalDate().run {
            jsonObject.addProperty("timestamp", millis)
            jsonObject.addProperty("timezone", timezone)
        }
        jsonObject.add(
            "wifiScanList",
            getGson().toJsonTree(
                snapshot.scanResults.toTypedArray(),
                object : TypeToken<Array<WifiScanResult>>() {}.type
            )
        )
        // The connection and location keys are written only when those values are present;
        // deserialize treats an absent key as null.
        snapshot.wifiConnection?.let {
            jsonObject.add("wifiData", getGson().toJsonTree(it, WifiData::class.java))
        }
        snapshot.location?.let {
            jsonObject.add("location", getGson().toJsonTree(it, LocationInfo::class.java))
        }
        jsonObject.addProperty("mobilityStatus", snapshot.mobilityStatus.label)
        jsonObject.addProperty("totalWifiCount", snapshot.scanCount)

        return jsonObject
    }

    override fun deserialize(
        json: JsonElement?,
        typeOf: Type?,
        context: JsonDeserializationContext?
    ): WifiScan? {
        // Expects a JSON object; any other element, or null, makes the cast throw.
        return DeserializedSnapshot(json as JsonObject, getGson())
    }

    /**
     * Built once per serializer on first use. Only fields marked with Expose are included, and the
     * adapters also apply to subclasses of WifiData, WifiScanResult and LocationInfo.
     */
    private val gsonLazy = lazy {
        GsonBuilder().apply {
            excludeFieldsWithoutExposeAnnotation()
            registerTypeHierarchyAdapter(WifiData::class.java, WifiDataSerializer())
            registerTypeHierarchyAdapter(WifiScanResult::class.java, WifiScanAdapter())
            registerTypeHierarchyAdapter(LocationInfo::class.java, LocationSerializer())
        }.create()
    }
    private fun getGson() = gsonLazy.value

    private class DeserializedSnapshot(json: JsonObject, gson: Gson): WifiScan {
        /**
         * timestamp and timezone have no fallback and must both be present.
         */
        private val dateValue: WeplanDate = json["timestamp"].asLong.let { timestamp ->
            WeplanDate(timestamp, json["timezone"].asString)
        }
        private val wifiDataValue: WifiData? = if (json.has("wifiData")) {
            gson.fromJson(json.getAsJsonObject("wifiData"), WifiData::class.java)
        } else null
        private val locationValue: LocationInfo? = if (json.has("location")) {
            gson.fromJson(json.getAsJsonObject("location"), LocationInfo::class.java)
        } else null
        private val scanResultsValue: List<WifiScanResult> = gson.fromJson(
            json.getAsJsonArray("wifiScanList"),
            object : TypeToken<List<WifiScanResult>>() {}.type
        )
        /**
         * A missing mobilityStatus reads as UNKNOWN.
         */
        private val mobilityStatusValue: ActivityType = if (json.has("mobilityStatus")) {
            ActivityType.fromLabel(json["mobilityStatus"].asString)
        } else ActivityType.UNKNOWN
        /**
         * JSON without totalWifiCount falls back to the number of parsed results, e.g. three
         * entries in wifiScanList give a count of 3.
         */
        private val totalWifiCountValue: Int = if(json.has("totalWifiCount")){
            json["totalWifiCount"].asInt
        }else{
            scanResultsValue.size
        }

        /**
         * Deserialized snapshots always report the Default kind.
         */
        override fun getKind(): SnapshotKind = SnapshotKind.Default

        override fun getDate(): WeplanDate = dateValue

        override fun getWifiConnection(): WifiData? = wifiDataValue

        override fun getLocation(): LocationInfo? = locationValue

        override fun getScanResults(): List<WifiScanResult> = scanResultsValue

        override fun getMobilityStatus(): ActivityType = mobilityStatusValue

        override fun getScanCount(): Int = totalWifiCountValue
    }
}
