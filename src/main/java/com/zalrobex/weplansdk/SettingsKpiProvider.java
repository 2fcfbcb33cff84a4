/*
 * Groups getters for eight KPI settings objects, each with its own type, such as WebProbeConfig
 * for ping.
 */
package com.zalrobex.weplansdk;

public interface SettingsKpiProvider {

    WebProbeConfig getPingKpiSettings();

    WifiGroupingConfig getLocationGroupKpiSettings();

    CellScanSettings getLocationCellKpiSettings();

    ProfileProvider getProfileThroughputSettings();

    SensorSettingsHolder getIndoorKpiSettings();

    DataRetentionPolicy getAppStatsKpiSettings();

    WifiScanSettings getScanWifiKpiSettings();

    NetworkRequestConfig getNetworkDevicesKpiSettings();
}
