/*
 * Keeps the mobility cell-hints config in memory, backed by a JSON string preference, and tells
 * registered listeners when it is replaced. getSettings returns the cached value. Failing that, it
 * parses the stored JSON. Failing that, it uses DefaultCellHintsConfig, then caches whichever it
 * got. setSettings updates the cache, writes the JSON and then calls each listener on the caller's
 * thread. isReady reads a boolean preference once and keeps the result.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MobilityIntervalSettingsRepository implements MobilityMonitor {
    private final PreferenceStore preferences;
    private CellHintsConfig settings;
    private final List<Function1<? super CellHintsConfig, Unit>> listeners;
    private static final String KEY_LISTENING_SETTINGS = "MobilityIntervalSettings";
    private static final String KEY_LISTENING_SETTINGS_REMOTE_UPDATED = "MobilityIntervalRemoteSettingsUpdate";

    @Override
    public void addListener(Function1<? super CellHintsConfig, Unit> listener) {
        // Equality check, so a listener registered twice still fires once per setSettings.
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    @Override
    public void setSettings(CellHintsConfig cellHintConfig) {
        // The cache is updated before notifying, so a listener that calls getSettings sees the new
        // value.
        this.settings = cellHintConfig;
        this.preferences.setStringPreference(KEY_LISTENING_SETTINGS, cellHintConfig.toJsonString());

        // Listeners run in registration order. Adding a listener from inside a callback changes
        // the ArrayList while it is being iterated, which its iterator rejects.
        for (Function1<? super CellHintsConfig, Unit> listener : this.listeners) {
            listener.invoke(cellHintConfig);
        }
    }

    /**
     * Null until isReady first reads the preference.
     */
    private Boolean lastSettingsObtained;

    @Override
    public boolean isReady() {
        Boolean value = lastSettingsObtained;
        if (value == null) {
            // A missing key gives true. Nothing in this class writes this key, and the cached
            // value is never cleared.
            value = preferences.getBooleanPreference(
                    KEY_LISTENING_SETTINGS_REMOTE_UPDATED,
                    true
            );

            lastSettingsObtained = value;
        }
        return value;
    }

    private CellHintsConfig loadSettings() {
        // A missing key reads as an empty string and produces null, which sends getSettings to the
        // default.
        String json = this.preferences.getStringPreference(KEY_LISTENING_SETTINGS, "");
        CellHintsConfig cellHintConfig = null;
        if (json.length() > 0) {
            // parse may return null. The log line then prints null for enabled, and the null is
            // returned.
            cellHintConfig = CellHintsConfig.defaultProvider.parse(json);
            Logger.Log.tag("Mobility").info("Mobility good settings -> enabled: " + (cellHintConfig == null ? null : Boolean.valueOf(cellHintConfig.isEnabled())));
        }
        return cellHintConfig;
    }

    @Override
    public CellHintsConfig getSettings() {
        CellHintsConfig cellHintConfig = this.settings;
        if (cellHintConfig == null) {
            cellHintConfig = loadSettings();
            if (cellHintConfig == null) {
                // The fallback is cached in memory only and is not written to preferences.
                cellHintConfig = CellHintsConfig.DefaultCellHintsConfig.INSTANCE;
            }
            this.settings = cellHintConfig;
        }

        return cellHintConfig;
    }

    public MobilityIntervalSettingsRepository(PreferenceStore preferences) {
        this.preferences = preferences;
        this.listeners = new ArrayList<>();
    }
}
