/*
 * Keeps the accelerometer activity configuration in memory and persists it as a JSON string under
 * the "AccelerometerSensorSettings" preference key. A read tries the in-memory value first, then
 * the stored JSON, then the default configuration. The result is cached, so storage is read at
 * most once until a new value is set. The class also holds a list of stats observers with no
 * duplicates.
 */
package com.zalrobex.weplansdk;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public final class AccelerometerSettingsRepository implements StatsObservable {
    private ActivityConfig settings;

    private final PreferenceStore preferences;
    private final List<StatsObservable.StatsObserver> listeners = new ArrayList<>();

    private final ActivityConfig loadSettings() {
        String json = this.preferences.getStringPreference("AccelerometerSensorSettings", "");
        // The empty-string default stands for a missing key, so null is returned and getSettings
        // falls back to the default configuration.
        return json.length() > 0 ? ActivityConfig.instance.toActivityConfig(json) : null;
    }

    @Override
    public void setSettings(@NotNull ActivityConfig settings) {
        this.settings = settings;
        this.preferences.setStringPreference("AccelerometerSensorSettings", settings.toJsonString());
    }

    @Override
    public void addObserver(@NotNull StatsObservable.StatsObserver sensorListWindowSettingsListener) {
        if (!this.listeners.contains(sensorListWindowSettingsListener)) {
            this.listeners.add(sensorListWindowSettingsListener);
        }

    }

    @Override
    public void removeObserver(@NotNull StatsObservable.StatsObserver sensorListWindowSettingsListener) {
        if (this.listeners.contains(sensorListWindowSettingsListener)) {
            this.listeners.remove(sensorListWindowSettingsListener);
        }

    }

    @NotNull
    @Override
    public ActivityConfig getSettings() {
        ActivityConfig activityConfig = this.settings;
        if (activityConfig == null) {
            activityConfig = this.loadSettings();
            if (activityConfig == null) {
                activityConfig = ActivityConfig.DefaultActivityConfig.INSTANCE;
            }

            this.settings = activityConfig;
        }

        return activityConfig;
    }

    public AccelerometerSettingsRepository(@NotNull PreferenceStore preferences) {
        this.preferences = preferences;
    }

}
