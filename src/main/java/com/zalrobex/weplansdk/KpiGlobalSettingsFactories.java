/*
 * Builds the KPI global settings repository on top of a storage class that keeps the settings in a
 * preference store as one JSON string. The factory wires a new storage into a new repository on
 * every create call; reads parse the stored string, and writes replace it whole.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class KpiGlobalSettingsFactories {
    public static final Factory factory = new Factory(null);

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final SnapshotHolder create(PreferenceStore preferenceStore) {
            Intrinsics.checkNotNullParameter(preferenceStore, "preferencesManager");
            return new KpiGlobalSettingsRepository(new KpiGlobalSettingsStorage(preferenceStore));
        }
    }

    private static final class KpiGlobalSettingsStorage implements SettingsHolder<KpiSettingsRegistry> {
        private final PreferenceStore preferencesManager;

        public KpiGlobalSettingsStorage(PreferenceStore preferenceStore) {
            Intrinsics.checkNotNullParameter(preferenceStore, "preferencesManager");
            this.preferencesManager = preferenceStore;
        }

        @Override
        public KpiSettingsRegistry getSettings() {
            PreferenceStore preferenceStore = this.preferencesManager;
            // Reads the key with the store's default for a missing value; getSettings and
            // setSettings must use the same key literal, "KpiGLobalPreferences", spelled exactly
            // as here.
            String str = PreferenceStore.PreferenceStoreDefaults.getStringPreferenceDefault(preferenceStore, "KpiGLobalPreferences", null, 2, null);
            // A string of length zero yields null rather than being parsed.
            if (str.length() > 0) {
                return KpiSettingsRegistry.Companion.fromJsonString(str);
            }
            return null;
        }

        @Override
        public void setSettings(KpiSettingsRegistry kpiSettingsRegistry) {
            Intrinsics.checkNotNullParameter(kpiSettingsRegistry, "kpiGlobalSettings");
            // Overwrites any earlier value; the JSON written here is what fromJsonString reads
            // back.
            this.preferencesManager.setStringPreference("KpiGLobalPreferences", kpiSettingsRegistry.toJsonString());
        }
    }
}
