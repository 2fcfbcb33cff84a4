/*
 * Converts a KpiSettingsRegistry to and from one JSON object that holds each KPI setting under a
 * fixed key. serialize goes through the registry's getters and writes each non-null setting with a
 * shared Gson. That Gson keeps only @Expose fields and sends PolicyProvider and its subtypes to
 * KpiSettingJsonAdapter. deserialize does no parsing itself: it wraps the object in
 * KpiSettingsData, whose getters parse their own member through the same Gson on first call. The
 * key names written by serialize and read by KpiSettingsData must stay identical, or that setting
 * comes back as null.
 */
package com.zalrobex.weplansdk

import com.zalrobex.utils.date.WeplanDate
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class KpiSettingsAdapter: JsonSerializerDeserializer<KpiSettingsRegistry> {

    /**
     * A null registry returns null. Otherwise the result holds only the settings that are present,
     * so a registry whose getters all return null yields {}. Each setting is written with
     * PolicyProvider as the declared type, which makes Gson use the hierarchy adapter instead of
     * reflecting over the runtime class.
     */
    override fun serialize(src: KpiSettingsRegistry?,
                           typeOfSrc: Type?,
                           context: JsonSerializationContext?): JsonElement? {
        return src?.let {
            val json = JsonObject()

            it.getAppCellTrafficKpiSetting()?.run {
                json.add("appCellTraffic", getGson().toJsonTree(this, PolicyProvider::class.java))
            }
            it.getAppStatsKpiSetting()?.run {
                json.add("appStats", getGson().toJsonTree(this, PolicyProvider::class.java))
            }
            it.getAppThroughputKpiSetting()?.run {
                json.add("appThroughput", getGson().toJsonTree(this, PolicyProvider::class.java))
            }
            it.getAppUsageKpiSetting()?.run {
                json.add("appUsage", getGson().toJsonTree(this, PolicyProvider::class.java))
            }
            it.getBatteryKpiSetting()?.run {
                json.add("battery", getGson().toJsonTree(this, PolicyProvider::class.java))
            }
            it.getCellDataKpiSetting()?.run {
                json.add("cellData", getGson().toJsonTree(this, PolicyProvider::class.java))
            }
            it.getGlobalThrouhputKpiSetting()?.run {
                json.add("globalThroughput", getGson().toJsonTree(this, PolicyProvider::class.java))
            }
            it.getIndoorKpiSetting()?.run {
                json.add("indoor", getGson().toJsonTree(this, PolicyProvider::class.java))
            }
            it.getLocationGroupKpiSetting()?.run {
                json.add("locationGroup", getGson().toJsonTree(this, PolicyProvider::class.java))
            }
            it.getLocationCellKpiSetting()?.run {
                json.add("locationCell", getGson().toJsonTree(this, PolicyProvider::class.java))
            }
            it.getMobilityKpiSetting()?.run {
                json.add("mobility", getGson().toJsonTree(this, PolicyProvider::class.java))
            }
            it.getNetworkDevicesKpiSetting()?.run {
                json.add("networkDevices", getGson().toJsonTree(this, PolicyProvider::class.java))
            }
            it.getPhoneCallKpiSetting()?.run {
                json.add("phoneCall", getGson().toJsonTree(this, PolicyProvider::class.java))
            }
            it.getPingKpiSetting()?.run {
                json.add("ping", getGson().toJsonTree(this, PolicyProvider::class.java))
            }
            it.getScanWifiKpiSetting()?.run {
                json.add("scanWifi", getGson().toJsonTree(this, PolicyProvider::class.java))
            }
            it.getScreenKpiSetting()?.run {
                json.add("screen", getGson().toJsonTree(this, PolicyProvider::class.java))
            }
            it.getMarketShareKpiSettings()?.run {
                json.add("marketShare", getGson().toJsonTree(this, PolicyProvider::class.java))
            }

            json
        }
    }

    /**
     * A null element gives null. Any other element is cast to JsonObject, so a JSON array or
     * primitive throws ClassCastException here. The explicit return inside run exits deserialize
     * directly with the wrapper.
     */
    override fun deserialize(json: JsonElement?,
                             typeOfT: Type?,
                             context: JsonDeserializationContext?): KpiSettingsRegistry?  {
        return json?.run {
            return KpiSettingsData(this as JsonObject)
        }
    }

    companion object GsonProvider {
        private val gsonProvider = lazy {
            GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .registerTypeHierarchyAdapter(PolicyProvider::class.java, KpiSettingJsonAdapter())
                .create()
        }

        private fun getGson() = gsonProvider.value
    }

    /**
     * Read-only registry backed by the received JsonObject. Nothing is parsed until a getter is
     * called, so a malformed setting shows up as a Gson exception from that getter, not from
     * deserialize.
     */
    private class KpiSettingsData(json: JsonObject): KpiSettingsRegistry {

        /**
         * Each setting is parsed on its first successful access and then cached, and its key must
         * match the one in serialize. Example: an object holding only "ping" returns a
         * PolicyProvider from getPingKpiSetting and null from every other getter.
         */
        private val appCellTrafficSetting: PolicyProvider? by lazy { parseSettingFrom(json, "appCellTraffic") }
        private val appStatsSetting: PolicyProvider? by  lazy { parseSettingFrom(json, "appStats") }
        private val appThroughputSetting: PolicyProvider? by  lazy { parseSettingFrom(json, "appThroughput") }
        private val appUsageSetting: PolicyProvider? by  lazy { parseSettingFrom(json, "appUsage") }
        private val batterySetting: PolicyProvider? by  lazy { parseSettingFrom(json, "battery") }
        private val cellDataSetting: PolicyProvider? by  lazy { parseSettingFrom(json, "cellData") }
        private val globalThroughputSetting: PolicyProvider? by  lazy { parseSettingFrom(json, "globalThroughput") }
        private val indoorSetting: PolicyProvider? by  lazy { parseSettingFrom(json, "indoor") }
        private val locationGroupSetting: PolicyProvider? by  lazy { parseSettingFrom(json, "locationGroup") }
        private val locationCellSetting: PolicyProvider? by  lazy { parseSettingFrom(json, "locationCell") }
        private val mobilitySetting: PolicyProvider? by  lazy { parseSettingFrom(json, "mobility") }
        private val networkDevicesSetting: PolicyProvider? by  lazy { parseSettingFrom(json, "networkDevices") }
        private val phoneCallSetting: PolicyProvider? by  lazy { parseSettingFrom(json, "phoneCall") }
        private val pingSetting: PolicyProvider? by  lazy { parseSettingFrom(json, "ping") }
        private val scanWifiSetting: PolicyProvider? by  lazy { parseSettingFrom(json, "scanWifi") }
        private val screenSetting: PolicyProvider? by  lazy { parseSettingFrom(json, "screen") }
        private val marketShareSetting: PolicyProvider? by lazy { parseSettingFrom(json, "marketShare") }

        private val expireDate: WeplanDate by lazy {
            val timestamp = json["expireTimestamp"].asLong
            WeplanDate(timestamp).toLocalDate()
        }

        /**
         * Returns null when the member is absent. Otherwise Gson sends the member to
         * KpiSettingJsonAdapter, because PolicyProvider is given as the target type.
         */
        private fun parseSettingFrom(json: JsonObject, memberName: String): PolicyProvider? =
                if (json.has(memberName)) {
                    getGson().fromJson<PolicyProvider>(json[memberName], PolicyProvider::class.java)
                } else null

        /**
         * Each getter triggers only the lazy parse of its own member. Their order differs from
         * serialize's key order, which has no effect because members are matched by name.
         */
        override fun getAppCellTrafficKpiSetting() = appCellTrafficSetting
        override fun getAppStatsKpiSetting() = appStatsSetting
        override fun getAppThroughputKpiSetting() = appThroughputSetting
        override fun getAppUsageKpiSetting() = appUsageSetting
        override fun getBatteryKpiSetting() = batterySetting
        override fun getCellDataKpiSetting() = cellDataSetting
        override fun getGlobalThrouhputKpiSetting() = globalThroughputSetting
        override fun getIndoorKpiSetting() = indoorSetting
        override fun getLocationCellKpiSetting() = locationCellSetting
        override fun getLocationGroupKpiSetting() = locationGroupSetting
        override fun getMarketShareKpiSettings() = marketShareSetting
        override fun getMobilityKpiSetting() = mobilitySetting
        override fun getNetworkDevicesKpiSetting() = networkDevicesSetting
        override fun getPhoneCallKpiSetting() = phoneCallSetting
        override fun getPingKpiSetting() = pingSetting
        override fun getScanWifiKpiSetting() = scanWifiSetting
        override fun getScreenKpiSetting() = screenSetting
    }

}
