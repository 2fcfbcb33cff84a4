/*
 * Holds the sensor-window settings of the mobility payload and exposes them as an ActivityConfig.
 * Sensor types are kept as the name strings the JSON carries and are turned into SensorType values
 * only when read. Every field starts from DefaultActivityConfig.INSTANCE, so keys missing from the
 * payload keep those defaults.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.zalrobex.weplansdk.ActivityConfig;
import com.zalrobex.weplansdk.SensorType;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class SensorListWindowSettingsResponse implements ActivityConfig {

    @SerializedName("windowDurationSeconds")
    @Expose
    private final int windowDurationSeconds = ActivityConfig.DefaultActivityConfig.INSTANCE.getWindowDurationInSeconds();

    /**
     * Stored under sensorDelay and returned by getSensorDelayInMicroSeconds, so the server value
     * is taken as microseconds.
     */
    @SerializedName("sensorDelay")
    @Expose
    private final int sensorDelayMicroSeconds = ActivityConfig.DefaultActivityConfig.INSTANCE.getSensorDelayInMicroSeconds();

    /**
     * Filled in the constructor rather than inline because the default first has to be mapped from
     * SensorType objects to their names. Gson replaces the whole list when the key is present.
     */
    @SerializedName("sensorTypeList")
    @Expose
    private final List<String> sensorTypeRawList;

    @SerializedName("percentileStill")
    @Expose
    private final double percentileStill = ActivityConfig.DefaultActivityConfig.INSTANCE.getStillPercentile();

    @SerializedName("percentileWalking")
    @Expose
    private final double percentileWalking = ActivityConfig.DefaultActivityConfig.INSTANCE.getWalkingPercentile();

    public SensorListWindowSettingsResponse() {
        List<SensorType> sensorTypeList = ActivityConfig.DefaultActivityConfig.INSTANCE.getSensorTypeList();
        // Capacity comes from the size of the default list. For example, two default sensor types
        // give a list of two names in the same order.
        ArrayList<String> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sensorTypeList, 10));
        for (SensorType sensorType : sensorTypeList) {
            list.add(sensorType.getSensorName());
        }
        sensorTypeRawList = list;
    }

    @Override
    public int getSensorDelayInMicroSeconds() {
        return sensorDelayMicroSeconds;
    }

    /**
     * Builds a fresh list on each call. Every raw string is resolved through
     * SensorType.Companion.fromSensorName, so the result has one entry per stored string, in the same order.
     */
    @Override
    public List<SensorType> getSensorTypeList() {
        ArrayList<SensorType> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sensorTypeRawList, 10));
        for (String rawType : sensorTypeRawList) {
            list.add(SensorType.Companion.fromSensorName(rawType));
        }
        return list;
    }

    @Override
    public double getStillPercentile() {
        return percentileStill;
    }

    @Override
    public double getWalkingPercentile() {
        return percentileWalking;
    }

    @Override
    public int getWindowDurationInSeconds() {
        return windowDurationSeconds;
    }

    @Override
    public String toJsonString() {
        return ActivityConfig.ActivityConfigJson.serialize(this);
    }
}
