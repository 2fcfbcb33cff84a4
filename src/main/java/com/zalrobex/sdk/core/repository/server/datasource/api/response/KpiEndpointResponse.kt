package com.zalrobex.sdk.core.repository.server.datasource.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The "kpiEndpoint" section: the stream name each KPI is uploaded to, keyed by the KPI's sync
 * name. A KPI the response leaves out has an empty stream name.
 */
class KpiEndpointResponse {
    @Expose @SerializedName("app_cell_traffic") val appCellTraffic: String = ""
    @Expose @SerializedName("app_throughput") val appThroughput: String = ""
    @Expose @SerializedName("global_throughput") val globalThroughput: String = ""
    @Expose @SerializedName("app_usage") val appUsage: String = ""
    @Expose @SerializedName("battery_usage") val batteryUsage: String = ""
    @Expose @SerializedName("latency") val ping: String = ""
    @Expose @SerializedName("cell_data") val cellData: String = ""
    @Expose @SerializedName("phone_call") val phoneCall: String = ""
    @Expose @SerializedName("wifi_scan") val scanWifi: String = ""
    @Expose @SerializedName("location") val locationGroup: String = ""
    @Expose @SerializedName("mobility") val mobility: String = ""
    @Expose @SerializedName("screen_usage") val screenUsage: String = ""
    @Expose @SerializedName("indoor_outdoor") val indoor: String = ""
    @Expose @SerializedName("active_snapshot") val activeSnapshot: String = ""
    @Expose @SerializedName("network_devices") val networkDevices: String = ""
    @Expose @SerializedName("app_stats") val appStats: String = ""
    @Expose @SerializedName("location_cell") val locationCell: String = ""
    @Expose @SerializedName("sensor_list_window") val sensorListWindow: String = ""
    @Expose @SerializedName("mobility_interval") val mobilityInterval: String = ""
}
