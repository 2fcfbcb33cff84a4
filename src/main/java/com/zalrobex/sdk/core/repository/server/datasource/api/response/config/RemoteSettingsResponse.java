package com.zalrobex.sdk.core.repository.server.datasource.api.response.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.zalrobex.weplansdk.SampleTimeSettings;

import java.util.concurrent.TimeUnit;

/**
 * Millisecond timings; a key missing from the JSON keeps its default of one hour.
 */
public final class RemoteSettingsResponse implements SampleTimeSettings {

    @SerializedName("cellIdentitySampleTime")
    @Expose
    private final long cellIdentitySampleTime = TimeUnit.HOURS.toMillis(1);

    @SerializedName("remoteSettingsDelay")
    @Expose
    private final long remoteSettingsDelay = TimeUnit.HOURS.toMillis(1);

    @Override
    public long getCellIdentitySampleTime() {
        return cellIdentitySampleTime;
    }

    @Override
    public long getRemoteSettingsDelay() {
        return remoteSettingsDelay;
    }
}
