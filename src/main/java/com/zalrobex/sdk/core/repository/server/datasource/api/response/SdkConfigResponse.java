/*
 * Models the SDK configuration sent by the server and exposes each section through the
 * SdkSettings2 interface. Each top-level JSON key maps to its own response object, and all eight
 * are constructed eagerly, so a section absent from the payload is still non-null and carries that
 * class's defaults. Most getters return their field directly, typed as the interface the rest of
 * the SDK reads. The mobility interval and sensor window settings both come from the single
 * "mobility" object through MobilityResponse.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.zalrobex.sdk.core.repository.server.datasource.api.response.config.CoverageLocationResponse;
import com.zalrobex.sdk.core.repository.server.datasource.api.response.config.FirehoseResponse;
import com.zalrobex.sdk.core.repository.server.datasource.api.response.config.ProfileLocationResponse;
import com.zalrobex.sdk.core.repository.server.datasource.api.response.config.RemoteSettingsResponse;
import com.zalrobex.sdk.core.repository.server.datasource.api.response.config.TriggerResponse;
import com.zalrobex.weplansdk.ActivityConfig;
import com.zalrobex.weplansdk.CanSyncMobileData;
import com.zalrobex.weplansdk.CellHintsConfig;
import com.zalrobex.weplansdk.IpProviderInfo;
import com.zalrobex.weplansdk.LocationSettingsProvider;
import com.zalrobex.weplansdk.LocationSettingsRepository;
import com.zalrobex.weplansdk.SampleTimeSettings;
import com.zalrobex.weplansdk.SdkSettings2;
import com.zalrobex.weplansdk.SyncAlarmConfig;
import com.zalrobex.weplansdk.TriggerAvailability;

public final class SdkConfigResponse implements SdkSettings2 {

    @SerializedName("firehose")
    @Expose
    private final FirehoseResponse firehose = new FirehoseResponse();

    @SerializedName("profileCoverageLocation")
    @Expose
    private final CoverageLocationResponse profileCoverageLocation = new CoverageLocationResponse();

    /**
     * The key says mobility, but the getter exposes this object as
     * LocationSettingsRepository.ProfileProvider, while profileCoverageLocation is exposed as a
     * LocationSettingsProvider.
     */
    @SerializedName("profileMobilityLocation")
    @Expose
    private final ProfileLocationResponse profileMobilityLocation = new ProfileLocationResponse();

    @SerializedName("trigger")
    @Expose
    private final TriggerResponse trigger = new TriggerResponse();

    /**
     * The "settings" key is exposed as SampleTimeSettings through getRemoteSettings.
     */
    @SerializedName("settings")
    @Expose
    private final RemoteSettingsResponse settings = new RemoteSettingsResponse();

    @SerializedName("wifiProvider")
    @Expose
    private final WifiProviderSettingsResponse wifiProvider = new WifiProviderSettingsResponse();

    @SerializedName("alarm")
    @Expose
    private final AlarmSettingsResponse alarmSettingsResponse = new AlarmSettingsResponse();

    /**
     * This one object backs two interface getters, and neither of them has a top-level field of
     * its own.
     */
    @SerializedName("mobility")
    @Expose
    private final MobilityResponse mobilityResponse = new MobilityResponse();

    @Override
    public SyncAlarmConfig getAlarmSettings() {
        return alarmSettingsResponse;
    }

    @Override
    public CanSyncMobileData getFirehoseSettings() {
        return firehose;
    }

    /**
     * Reaches through mobilityResponse, so replacing the "mobility" object changes this result and
     * getSensorListWindowSettings together.
     */
    @Override
    public CellHintsConfig getMobilityIntervalSettings() {
        return mobilityResponse.getMobilityIntervalSettings();
    }

    @Override
    public LocationSettingsProvider getProfileCoverageLocation() {
        return profileCoverageLocation;
    }

    @Override
    public LocationSettingsRepository.ProfileProvider getProfileMobilityLocationSettings() {
        return profileMobilityLocation;
    }

    @Override
    public SampleTimeSettings getRemoteSettings() {
        return settings;
    }

    @Override
    public ActivityConfig getSensorListWindowSettings() {
        return mobilityResponse.getSensorListWindowSettings();
    }

    @Override
    public TriggerAvailability getTrigger() {
        return trigger;
    }

    @Override
    public IpProviderInfo getWifiProviderSettings() {
        return wifiProvider;
    }
}
