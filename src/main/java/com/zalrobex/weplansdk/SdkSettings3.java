/*
 * Exposes the SDK's settings sources, stores, collector engine and policy, one accessor per
 * component.
 */
package com.zalrobex.weplansdk;

public interface SdkSettings3 {
    SettingsSource getCellStats();
    CellSampleHolder getPhoneStats();
    CollectorEngine getCellEvents();
    ScanRepository getFrameStats();
    AppStatsKpiRepository getAppStatsKpiSettings();
    ConfigStore getSpeedStats();
    AcStore getNetworkStats();
    ConfigurableSettings getPolicy();
}
