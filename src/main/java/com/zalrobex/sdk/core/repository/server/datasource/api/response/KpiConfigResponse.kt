package com.zalrobex.sdk.core.repository.server.datasource.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zalrobex.weplansdk.CellScanSettings
import com.zalrobex.weplansdk.CellSettingsSerializer
import com.zalrobex.weplansdk.DataRetentionPolicy
import com.zalrobex.weplansdk.KpiSettingJsonAdapter
import com.zalrobex.weplansdk.KpiSettingsRegistry
import com.zalrobex.weplansdk.NetworkRequestConfig
import com.zalrobex.weplansdk.PolicyProvider
import com.zalrobex.weplansdk.ProfileProvider
import com.zalrobex.weplansdk.WifiScanSettings
import com.zalrobex.weplansdk.SensorSettingsHolder
import com.zalrobex.weplansdk.SettingsKpiProvider
import com.zalrobex.weplansdk.ThrottleConfigSerializer
import com.zalrobex.weplansdk.WebProbeConfig
import com.zalrobex.weplansdk.WifiGroupingConfig

/**
 * The "kpiConfig" section: the generation and sync policy of each KPI, under the keys the stored
 * KPI settings use, and the KPI-specific settings. A KPI the response leaves out stays null, so
 * what is stored for it is kept.
 */
class KpiConfigResponse : KpiSettingsRegistry, SettingsKpiProvider {
    @Expose @JsonAdapter(KpiSettingJsonAdapter::class) @SerializedName("appCellTraffic") private val appCellTraffic: PolicyProvider? = null
    @Expose @JsonAdapter(KpiSettingJsonAdapter::class) @SerializedName("appStats") private val appStats: PolicyProvider? = null
    @Expose @JsonAdapter(KpiSettingJsonAdapter::class) @SerializedName("appThroughput") private val appThroughput: PolicyProvider? = null
    @Expose @JsonAdapter(KpiSettingJsonAdapter::class) @SerializedName("appUsage") private val appUsage: PolicyProvider? = null
    @Expose @JsonAdapter(KpiSettingJsonAdapter::class) @SerializedName("battery") private val battery: PolicyProvider? = null
    @Expose @JsonAdapter(KpiSettingJsonAdapter::class) @SerializedName("cellData") private val cellData: PolicyProvider? = null
    @Expose @JsonAdapter(KpiSettingJsonAdapter::class) @SerializedName("globalThroughput") private val globalThroughput: PolicyProvider? = null
    @Expose @JsonAdapter(KpiSettingJsonAdapter::class) @SerializedName("indoor") private val indoor: PolicyProvider? = null
    @Expose @JsonAdapter(KpiSettingJsonAdapter::class) @SerializedName("locationGroup") private val locationGroup: PolicyProvider? = null
    @Expose @JsonAdapter(KpiSettingJsonAdapter::class) @SerializedName("locationCell") private val locationCell: PolicyProvider? = null
    @Expose @JsonAdapter(KpiSettingJsonAdapter::class) @SerializedName("mobility") private val mobility: PolicyProvider? = null
    @Expose @JsonAdapter(KpiSettingJsonAdapter::class) @SerializedName("networkDevices") private val networkDevices: PolicyProvider? = null
    @Expose @JsonAdapter(KpiSettingJsonAdapter::class) @SerializedName("phoneCall") private val phoneCall: PolicyProvider? = null
    @Expose @JsonAdapter(KpiSettingJsonAdapter::class) @SerializedName("ping") private val ping: PolicyProvider? = null
    @Expose @JsonAdapter(KpiSettingJsonAdapter::class) @SerializedName("scanWifi") private val scanWifi: PolicyProvider? = null
    @Expose @JsonAdapter(KpiSettingJsonAdapter::class) @SerializedName("screen") private val screen: PolicyProvider? = null
    @Expose @JsonAdapter(KpiSettingJsonAdapter::class) @SerializedName("marketShare") private val marketShare: PolicyProvider? = null

    @Expose @SerializedName("pingSettings") private val pingSettings: WebProbeConfig? = null
    @Expose @SerializedName("locationGroupSettings") private val locationGroupSettings: WifiGroupingConfig? = null
    @Expose @JsonAdapter(CellSettingsSerializer::class) @SerializedName("locationCellSettings") private val locationCellSettings: CellScanSettings? = null
    @Expose @SerializedName("throughputSettings") private val throughputSettings: ProfileProvider? = null
    @Expose @SerializedName("indoorSettings") private val indoorSettings: SensorSettingsHolder? = null
    @Expose @SerializedName("appStatsSettings") private val appStatsSettings: DataRetentionPolicy? = null
    @Expose @SerializedName("scanWifiSettings") private val scanWifiSettings: WifiScanSettings? = null
    @Expose @JsonAdapter(ThrottleConfigSerializer::class) @SerializedName("networkDevicesSettings") private val networkDevicesSettings: NetworkRequestConfig? = null

    override fun getAppCellTrafficKpiSetting(): PolicyProvider? = appCellTraffic
    override fun getAppStatsKpiSetting(): PolicyProvider? = appStats
    override fun getAppThroughputKpiSetting(): PolicyProvider? = appThroughput
    override fun getAppUsageKpiSetting(): PolicyProvider? = appUsage
    override fun getBatteryKpiSetting(): PolicyProvider? = battery
    override fun getCellDataKpiSetting(): PolicyProvider? = cellData
    override fun getGlobalThrouhputKpiSetting(): PolicyProvider? = globalThroughput
    override fun getIndoorKpiSetting(): PolicyProvider? = indoor
    override fun getLocationGroupKpiSetting(): PolicyProvider? = locationGroup
    override fun getLocationCellKpiSetting(): PolicyProvider? = locationCell
    override fun getMobilityKpiSetting(): PolicyProvider? = mobility
    override fun getNetworkDevicesKpiSetting(): PolicyProvider? = networkDevices
    override fun getPhoneCallKpiSetting(): PolicyProvider? = phoneCall
    override fun getPingKpiSetting(): PolicyProvider? = ping
    override fun getScanWifiKpiSetting(): PolicyProvider? = scanWifi
    override fun getScreenKpiSetting(): PolicyProvider? = screen
    override fun getMarketShareKpiSettings(): PolicyProvider? = marketShare

    override fun getPingKpiSettings(): WebProbeConfig? = pingSettings
    override fun getLocationGroupKpiSettings(): WifiGroupingConfig? = locationGroupSettings
    override fun getLocationCellKpiSettings(): CellScanSettings? = locationCellSettings
    override fun getProfileThroughputSettings(): ProfileProvider? = throughputSettings
    override fun getIndoorKpiSettings(): SensorSettingsHolder? = indoorSettings
    override fun getAppStatsKpiSettings(): DataRetentionPolicy? = appStatsSettings
    override fun getScanWifiKpiSettings(): WifiScanSettings? = scanWifiSettings
    override fun getNetworkDevicesKpiSettings(): NetworkRequestConfig? = networkDevicesSettings
}
