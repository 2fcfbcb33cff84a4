/*
 * Converts a CellSummary to and from JSON with Gson. Serialization writes the count, then the
 * entry list through a shared Gson built by GsonProvider. It then writes two averages rounded to
 * two decimals, plus the max and min values when they are present. Deserialization reads back only
 * the list and the count, into a CpuInfoData.
 */
package com.zalrobex.weplansdk

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.Locale

internal class CpuInfoSerializer : JsonSerializerDeserializer<CellSummary> {

    companion object {
        /**
         * The TypeToken keeps the List's element type, so Gson writes and reads the entries as
         * CellSignal3.
         */
        private val coreInfoListType: Type = object : TypeToken<List<CellSignal3>>() {}.type

        private val gson: Gson by lazy {
            GsonProvider.INSTANCE.createGson(
                listOf(CellSignal3::class.java)
            )
        }

    }

    /**
     * Formatted with Locale.US, so the digits and the decimal point parse back on any device.
     * For example, 12.345 gives "12.35", then 12.35.
     */
    private fun Double.roundTwoDecimals() = String.format(Locale.US, "%.2f", this).toDouble()

    override fun serialize(src: CellSummary?, type: Type?, cxt: JsonSerializationContext?): JsonElement? {
        // A null summary yields null rather than an empty object.
        return src?.let {
            JsonObject().apply {
                addProperty("coreCount", it.count)
                val jsonArray = gson.toJsonTree(it.cells, coreInfoListType)
                add("coreList", jsonArray)
                addProperty("overallCpuUsage", it.meanValue.roundTwoDecimals())
                // meanOfCells is divided by 1000 before rounding; for example, 45230.0 becomes
                // 45.23.
                val overallTemp = it.meanOfCells / 1000
                addProperty("overallCpuTemp", overallTemp.roundTwoDecimals())
                // When absent, these keys are left out entirely rather than written as null.
                it.maxValue?.let { max -> addProperty("coreFreqMax", max) }
                it.minValue?.let { min -> addProperty("coreFreqMin", min) }
            }
        }
    }

    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): CellSummary? {
        // The element must be a JSON object, or the cast fails.
        return json?.let { CpuInfoData(it as JsonObject) }
    }

    private class CpuInfoData(json: JsonObject): CellSummary {

        private val coreInfoList: List<CellSignal3>
        private val coreInfoListCount: Int


        init {
            val coreInfoList = gson.fromJson<List<CellSignal3>>(
                json.getAsJsonArray("coreList"), coreInfoListType
            )
            this.coreInfoList = coreInfoList

            // A missing coreCount falls back to the list's size; for example, three entries and no
            // count give 3.
            this.coreInfoListCount = json.get("coreCount")?.asInt ?: coreInfoList.size
        }

        private val countValue: Int
            get() = coreInfoListCount

        private val cellsValue: List<CellSignal3>
            get() = coreInfoList

        override fun getCount(): Int = countValue

        override fun getCells(): List<CellSignal3> = cellsValue

    }

}
