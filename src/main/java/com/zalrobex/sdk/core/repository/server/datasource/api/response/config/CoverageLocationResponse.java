package com.zalrobex.sdk.core.repository.server.datasource.api.response.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.zalrobex.weplansdk.LocationSettings;
import com.zalrobex.weplansdk.LocationSettingsProvider;

import java.util.concurrent.TimeUnit;

/**
 * The location request settings used with and without network coverage. A section or key missing
 * from the JSON keeps the defaults below.
 */
public final class CoverageLocationResponse implements LocationSettingsProvider {

    @SerializedName("coverage")
    @Expose
    private final LocationSettingsResponse coverage = new LocationSettingsResponse();

    @SerializedName("noCoverage")
    @Expose
    private final LocationSettingsResponse noCoverage = new LocationSettingsResponse();

    @Override
    public LocationSettings getCoverageLocationSettings() {
        return coverage;
    }

    @Override
    public LocationSettings getNoCoverageLocationSettings() {
        return noCoverage;
    }

    /**
     * Defaults: no-power priority, 10 s minimum interval, 15 min interval and SDK interval, 1 h
     * max wait, no event limit and no expiry.
     */
    public static final class LocationSettingsResponse implements LocationSettings {

        @SerializedName("priority")
        @Expose
        private int priority = LocationSettings.Priority.NoPower.getValue();

        @SerializedName("minInterval")
        @Expose
        private final long minInterval = TimeUnit.SECONDS.toMillis(10);

        @SerializedName("interval")
        @Expose
        private final long interval = TimeUnit.MINUTES.toMillis(15);

        @SerializedName("sdkInterval")
        @Expose
        private final long sdkInterval = TimeUnit.MINUTES.toMillis(15);

        @SerializedName("maxWaitTime")
        @Expose
        private final long maxWaitTime = TimeUnit.HOURS.toMillis(1);

        @SerializedName("maxEvents")
        @Expose
        private int maxEvents = Integer.MAX_VALUE;

        @SerializedName("expirationDuration")
        @Expose
        private long expirationDuration = Long.MAX_VALUE;

        @Override
        public int getMaxEvents() {
            return maxEvents;
        }

        @Override
        public LocationSettings.Priority getPriority() {
            return LocationSettings.Priority.Companion.fromValue(priority);
        }

        @Override
        public long getIntervalInMillis() {
            return interval;
        }

        @Override
        public long getMinIntervalInMillis() {
            return minInterval;
        }

        @Override
        public long getSdkIntervalInMillis() {
            return sdkInterval;
        }

        @Override
        public long getMaxWaitTime() {
            return maxWaitTime;
        }

        @Override
        public long getExpirationDurationInMillis() {
            return expirationDuration;
        }
    }
}
