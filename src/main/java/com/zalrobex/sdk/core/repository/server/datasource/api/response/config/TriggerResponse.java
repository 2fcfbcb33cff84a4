package com.zalrobex.sdk.core.repository.server.datasource.api.response.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.zalrobex.weplansdk.TriggerAvailability;

/**
 * Both triggers are available unless the response turns them off.
 */
public final class TriggerResponse implements TriggerAvailability {

    @SerializedName("scanWifi")
    @Expose
    private boolean scanWifi = true;

    @SerializedName("badAccuracy")
    @Expose
    private boolean badAccuracy = true;

    @Override
    public boolean isBadAccuracyTriggerAvailable() {
        return badAccuracy;
    }

    @Override
    public boolean isScanWifiTriggerAvailable() {
        return scanWifi;
    }
}
