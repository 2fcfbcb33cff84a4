package com.zalrobex.sdk.core.repository.server.datasource.api.response.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.zalrobex.utils.location.domain.model.WeplanLocationSettings;
import com.zalrobex.weplansdk.LocationSettingsRepository;
import com.zalrobex.weplansdk.ActivityType;
import com.zalrobex.weplansdk.PriorityLevel;

import java.util.concurrent.TimeUnit;

/**
 * Location settings by mobility: "config" maps each activity to a priority level, and each level
 * has its own settings. Sections or keys missing from the JSON keep the defaults below.
 */
public final class ProfileLocationResponse implements LocationSettingsRepository.ProfileProvider {

    @SerializedName("config")
    @Expose
    private final ConfigResponse config = new ConfigResponse();

    @SerializedName("none")
    @Expose
    private final ProfileSettingsResponse noneProfile = new ProfileSettingsResponse(
            WeplanLocationSettings.LocationPriority.NoPower, TimeUnit.MINUTES.toMillis(10), TimeUnit.MINUTES.toMillis(1), TimeUnit.HOURS.toMillis(1));

    @SerializedName("low")
    @Expose
    private final ProfileSettingsResponse lowProfile = new ProfileSettingsResponse(
            WeplanLocationSettings.LocationPriority.LowPower, TimeUnit.MINUTES.toMillis(10), TimeUnit.MINUTES.toMillis(1), TimeUnit.HOURS.toMillis(1));

    @SerializedName("balanced")
    @Expose
    private final ProfileSettingsResponse balancedProfile = new ProfileSettingsResponse(
            WeplanLocationSettings.LocationPriority.BalancedPowerAccuracy, TimeUnit.MINUTES.toMillis(5), TimeUnit.MINUTES.toMillis(1), TimeUnit.MINUTES.toMillis(10));

    @SerializedName("high")
    @Expose
    private final ProfileSettingsResponse highProfile = new ProfileSettingsResponse(
            WeplanLocationSettings.LocationPriority.HighAccuracy, TimeUnit.MINUTES.toMillis(1), TimeUnit.SECONDS.toMillis(10), TimeUnit.MINUTES.toMillis(5));

    @Override
    public LocationSettingsRepository.ProfileConfig getConfig() {
        return config;
    }

    @Override
    public PriorityLevel getLocationProfile(ActivityType mobilityStatus) {
        return LocationSettingsRepository.ProfileProvider.ProfileResolver.resolveProfileByMobility(this, mobilityStatus);
    }

    @Override
    public WeplanLocationSettings getProfile(ActivityType mobilityStatus) {
        return LocationSettingsRepository.ProfileProvider.ProfileResolver.resolveSettingsByMobility(this, mobilityStatus);
    }

    @Override
    public WeplanLocationSettings getNoneProfile() {
        return noneProfile;
    }

    @Override
    public WeplanLocationSettings getLowProfile() {
        return lowProfile;
    }

    @Override
    public WeplanLocationSettings getBalancedProfile() {
        return balancedProfile;
    }

    @Override
    public WeplanLocationSettings getHighProfile() {
        return highProfile;
    }

    /**
     * Levels are their lower-case names; by default still and tilting are balanced, on foot,
     * walking and running high, bicycle and vehicle low, and unknown balanced.
     */
    public static final class ConfigResponse implements LocationSettingsRepository.ProfileConfig {
        @SerializedName("onFoot") @Expose private String onFoot = PriorityLevel.HIGH.getValue();
        @SerializedName("walking") @Expose private String walking = PriorityLevel.HIGH.getValue();
        @SerializedName("running") @Expose private String running = PriorityLevel.HIGH.getValue();
        @SerializedName("inVehicle") @Expose private String inVehicle = PriorityLevel.LOW.getValue();
        @SerializedName("onBicycle") @Expose private String onBicycle = PriorityLevel.LOW.getValue();
        @SerializedName("still") @Expose private String still = PriorityLevel.BALANCED.getValue();
        @SerializedName("tilting") @Expose private String tilting = PriorityLevel.BALANCED.getValue();
        @SerializedName("unknown") @Expose private String unknown = PriorityLevel.BALANCED.getValue();

        @Override public PriorityLevel getUnknownProfile() { return PriorityLevel.Companion.fromValue(unknown); }
        @Override public PriorityLevel getStillProfile() { return PriorityLevel.Companion.fromValue(still); }
        @Override public PriorityLevel getWalkingProfile() { return PriorityLevel.Companion.fromValue(walking); }
        @Override public PriorityLevel getOnFootProfile() { return PriorityLevel.Companion.fromValue(onFoot); }
        @Override public PriorityLevel getRunningProfile() { return PriorityLevel.Companion.fromValue(running); }
        @Override public PriorityLevel getOnBicycleProfile() { return PriorityLevel.Companion.fromValue(onBicycle); }
        @Override public PriorityLevel getInVehicleProfile() { return PriorityLevel.Companion.fromValue(inVehicle); }
        @Override public PriorityLevel getTiltingProfile() { return PriorityLevel.Companion.fromValue(tilting); }
    }

    /**
     * One level's settings; the priority is its LocationPriority value. Expiry and event count are
     * unbounded unless the JSON sets them.
     */
    public static final class ProfileSettingsResponse implements WeplanLocationSettings {
        @SerializedName("priority") @Expose private int priority;
        @SerializedName("interval") @Expose private long interval;
        @SerializedName("minInterval") @Expose private long minInterval;
        @SerializedName("maxWait") @Expose private long maxWait;
        @SerializedName("expirationDuration") @Expose private long expirationDuration = Long.MAX_VALUE;
        @SerializedName("maxEvents") @Expose private int maxEvents = Integer.MAX_VALUE;

        private ProfileSettingsResponse() {
        }

        ProfileSettingsResponse(WeplanLocationSettings.LocationPriority priority, long interval, long minInterval, long maxWait) {
            this.priority = priority.getValue();
            this.interval = interval;
            this.minInterval = minInterval;
            this.maxWait = maxWait;
        }

        @Override public WeplanLocationSettings.LocationPriority getPriority() { return WeplanLocationSettings.LocationPriority.Companion.get(priority); }
        @Override public long getIntervalInMillis() { return interval; }
        @Override public long getMinIntervalInMillis() { return minInterval; }
        @Override public long getMaxWaitTime() { return maxWait; }
        @Override public long getExpirationDurationInMillis() { return expirationDuration; }
        @Override public int getMaxEvents() { return maxEvents; }
        @Override public boolean areEventsUnlimited() { return WeplanLocationSettings.DefaultImpls.areEventsUnlimited(this); }
        @Override public String toJsonString() { return WeplanLocationSettings.DefaultImpls.toJsonString(this); }
    }
}
