package com.zalrobex.sdk.core.repository.server.datasource.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.zalrobex.weplansdk.SyncAlarmConfig;

/**
 * Pre-filled from DefaultSyncAlarmConfig, so keys missing from the JSON keep the default values.
 * The keys are those SyncConfigSerializer uses.
 */
public final class AlarmSettingsResponse implements SyncAlarmConfig {

    @SerializedName("intervalAlarmMinutes")
    @Expose
    private final int intervalAlarmMinutes = SyncAlarmConfig.DefaultSyncAlarmConfig.INSTANCE.getIntervalAlarmMinutes();

    @SerializedName("syncAlarmFirstDelay")
    @Expose
    private final long syncAlarmFirstDelay = SyncAlarmConfig.DefaultSyncAlarmConfig.INSTANCE.getSyncAlarmFirstDelayMillis();

    @SerializedName("syncAlarmDefaultDelay")
    @Expose
    private final long syncAlarmDefaultDelay = SyncAlarmConfig.DefaultSyncAlarmConfig.INSTANCE.getSyncAlarmDefaultDelayMillis();

    @SerializedName("syncAlarmDeadline")
    @Expose
    private final long syncAlarmDeadline = SyncAlarmConfig.DefaultSyncAlarmConfig.INSTANCE.getSyncAlarmDeadlineMillis();

    @Override
    public int getIntervalAlarmMinutes() {
        return intervalAlarmMinutes;
    }

    @Override
    public long getSyncAlarmDeadlineMillis() {
        return syncAlarmDeadline;
    }

    @Override
    public long getSyncAlarmDefaultDelayMillis() {
        return syncAlarmDefaultDelay;
    }

    @Override
    public long getSyncAlarmFirstDelayMillis() {
        return syncAlarmFirstDelay;
    }

    @Override
    public String toJsonString() {
        return SyncAlarmConfig.SyncAlarmConfigJson.toJson(this);
    }
}
