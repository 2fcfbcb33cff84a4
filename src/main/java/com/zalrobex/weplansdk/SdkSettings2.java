/*
 * Groups the SDK's settings sources in one place: sync alarm, trigger, Wi-Fi provider, location
 * profiles, sampling, sensor window, mobility intervals and firehose data.
 */
package com.zalrobex.weplansdk;

public interface SdkSettings2 {
    
    SyncAlarmConfig getAlarmSettings();

    TriggerAvailability getTrigger();

    IpProviderInfo getWifiProviderSettings();

    LocationSettingsProvider getProfileCoverageLocation();

    LocationSettingsRepository.ProfileProvider getProfileMobilityLocationSettings();

    SampleTimeSettings getRemoteSettings();

    ActivityConfig getSensorListWindowSettings();

    CellHintsConfig getMobilityIntervalSettings();

    CanSyncMobileData getFirehoseSettings();

}
