/*
 * Converts a CellNetworkInfo into a JSON object for Gson, writing its line plan index, local
 * timestamp and timezone, wifi scan list, optional wifi connection and location, mobility label
 * and scan count; a null input yields an empty object.
 */
package com.zalrobex.weplansdk

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

internal class WeplanDataJsonSerializer: JsonSerializer<CellNetworkInfo> {

    /**
     * Gson instance
     */
    companion object {
        /**
         * Shared by all instances and built on first use; nested wifi and location values are
         * written through the registered adapters, and HTML characters are not escaped.
         */
        private val gson: Lazy<Gson> = lazy {
            GsonBuilder()
                .disableHtmlEscaping()
                .registerTypeAdapter(WifiData::class.java, WifiDataSerializer())
                .registerTypeAdapter(WifiScanResult::class.java, WifiScanAdapter())
                .registerTypeAdapter(LocationInfo::class.java, LocationSerializer())
                .create()
        }
    }

    private val wifiScanTypeList: Type
        get() = object : TypeToken<Array<WifiScanResult>>() {}.type

    override fun serialize(src: CellNetworkInfo?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        val jsonObject = JsonObject()
        src?.let {
            jsonObject.addProperty("idRelationLinePlan", src.index)

            src.date.toLocalDate().apply {
                jsonObject.addProperty("timestamp", millis)
                jsonObject.addProperty("timezone", timezone)
            }

            jsonObject.add("wifiScanList", gson.value.toJsonTree(src.scanResults.toTypedArray(), wifiScanTypeList))
            // wifiData and location are left out entirely when null rather than written as JSON
            // null.
            src.wifiConnection?.let { jsonObject.add("wifiData", gson.value.toJsonTree(it, WifiData::class.java)) }

            src.location?.let { jsonObject.add("location", gson.value.toJsonTree(it, LocationInfo::class.java)) }

            jsonObject.addProperty("mobilityStatus", src.mobilityStatus.label)

            jsonObject.addProperty("totalWifiCount", src.scanCount)
        }
        return jsonObject
    }

}
