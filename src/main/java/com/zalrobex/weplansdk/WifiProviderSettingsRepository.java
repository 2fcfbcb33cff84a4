/*
 * Stores the IP provider settings as JSON in a string preference and caches the parsed value in
 * memory. getState parses the stored text on first use or after a write and keeps the result.
 * setState writes the JSON and drops the cache, so the next read parses the stored text again.
 * Both methods are synchronized on this object.
 */
package com.zalrobex.weplansdk;

import com.google.gson.Gson;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class WifiProviderSettingsRepository implements Stateful {
    private final PreferenceStore preferencesManager;
    private IpProviderInfo settings;
    /**
     * Each repository builds its own Gson, on first use.
     */
    private final Lazy gsonLazy = LazyKt.lazy(WifiGsonFactory.instance);

    public WifiProviderSettingsRepository(PreferenceStore preferencesManager) {
        Intrinsics.checkNotNullParameter(preferencesManager, "preferencesManager");
        this.preferencesManager = preferencesManager;
    }

    private final Gson getGson() {
        return (Gson) this.gsonLazy.getValue();
    }

    private final IpProviderInfo loadSettings() {
        String stringPreference = this.preferencesManager.getStringPreference("wifiProviderSettings", "");
        IpProviderInfo defaults;
        // When nothing is stored, the empty default comes back and IpProviderInfo.Default is used
        // instead of parsing.
        if (stringPreference.length() > 0) {
            defaults = (IpProviderInfo) getGson().fromJson(stringPreference, IpProviderInfo.class);
        } else {
            defaults = IpProviderInfo.Default.INSTANCE;
        }
        // Gson returns null for the stored text "null", and this check turns that into an
        // exception.
        Intrinsics.checkNotNullExpressionValue(defaults, "preferencesManager.getSt…ngs.Default\n            }");
        return defaults;
    }

    @Override
    public synchronized IpProviderInfo getState() {
        IpProviderInfo ipProviderInfo;
        ipProviderInfo = this.settings;
        if (ipProviderInfo == null) {
            ipProviderInfo = loadSettings();
            this.settings = ipProviderInfo;
        }
        return ipProviderInfo;
    }

    @Override
    public synchronized void setState(IpProviderInfo wifiProviderSettings) {
        Intrinsics.checkNotNullParameter(wifiProviderSettings, "wifiProviderSettings");
        this.preferencesManager.setStringPreference("wifiProviderSettings", getGson().toJson(wifiProviderSettings, IpProviderInfo.class));
        // Clearing the cache instead of storing the argument means the cache only ever holds a
        // value parsed back from storage.
        this.settings = null;
    }
}
