/*
 * Groups the two mobility sections of the settings payload, exposing "sensor" as an ActivityConfig
 * and "interval" as a CellHintsConfig. Both are created eagerly, so the getters still return an
 * object holding defaults when a key is absent.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.zalrobex.weplansdk.ActivityConfig;
import com.zalrobex.weplansdk.CellHintsConfig;

public final class MobilityResponse {

    @SerializedName("sensor")
    @Expose
    private final SensorListWindowSettingsResponse sensorListWindowSettings = new SensorListWindowSettingsResponse();

    @SerializedName("interval")
    @Expose
    private final MobilityIntervalSettingsResponse mobilityIntervalSettingsResponse = new MobilityIntervalSettingsResponse();

    public final CellHintsConfig getMobilityIntervalSettings() {
        return mobilityIntervalSettingsResponse;
    }

    public final ActivityConfig getSensorListWindowSettings() {
        return sensorListWindowSettings;
    }
}
