/*
 * Turns a scan sample into a flat JSON object of ids, timestamps, duration, location, counters,
 * Wi-Fi scan results and a mobility label. Nested location and Wi-Fi values go through a lazily
 * built Gson that writes nulls and has dedicated adapters for Wi-Fi data, scan results and
 * location.
 */
package com.zalrobex.weplansdk

import com.zalrobex.utils.date.WeplanDate
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

internal class ScanSampleSerializer: JsonSerializer<CellTimeInfo> {

    companion object {
        private val gson: Gson by lazy {
            val builder = GsonBuilder()
            builder.serializeNulls()

            builder.registerTypeAdapter(WifiData::class.java, WifiDataSerializer())
            builder.registerTypeAdapter(WifiScanResult::class.java, WifiScanAdapter())

            builder.registerTypeAdapter(LocationInfo::class.java, LocationSerializer())
            builder.create()
        }
    }

    override fun serialize(src: CellTimeInfo?, type: Type?, context: JsonSerializationContext?): JsonElement {
        val json = JsonObject()

        // A null sample gives an empty object, never null.
        src?.let {
            json.addProperty("idRelationLinePlan", it.idRelationLinePlan)
            json.addProperty("timestampStart", it.startDate.millis)
            // The sample timestamp and the timezone both come from firstDate converted to a local
            // date.
            val sampleDate: WeplanDate = it.firstDate.toLocalDate()
            json.addProperty("timestampSample", sampleDate.millis)
            json.addProperty("timezone", sampleDate.timezone)
            json.addProperty("timestampEnd", it.endDate.millis)
            json.addProperty("duration", it.durationMillis)
            // Declaring LocationInfo as the type makes Gson apply LocationSerializer to the
            // network value.
            json.add("location", gson.toJsonTree(it.network, LocationInfo::class.java))
            json.addProperty("count", it.sessionId)
            json.addProperty("limit", it.sampleCount)
            // The array type token sends each reading through WifiScanAdapter.
            json.add(
                "wifiScanList", gson.toJsonTree(
                    it.readings.toTypedArray(),
                    object : TypeToken<Array<WifiScanResult>>() {}.type
                )
            )
            json.addProperty("mobility", it.location.label)
        }

        return json
    }
}
