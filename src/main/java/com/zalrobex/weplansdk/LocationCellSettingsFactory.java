/*
 * Wires a CellBanRepository from a location cell data source and a settings store that keeps
 * CellScanSettings as one JSON string preference. Writes replace the stored JSON, and reads parse
 * it back or return null until something has been saved.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LocationCellSettingsFactory {

    public static final Companion Companion = new Companion(null);

    private static final class LocationCellSettingsStorage implements ModelHolder<CellScanSettings> {

        private final PreferenceStore preferencesManager;

        public LocationCellSettingsStorage(PreferenceStore preferenceStore) {
            Intrinsics.checkNotNullParameter(preferenceStore, "preferencesManager");
            this.preferencesManager = preferenceStore;
        }

        @Override
        public void setModel(CellScanSettings cellScanSettings) {
            Intrinsics.checkNotNullParameter(cellScanSettings, "locationCellSettings");
            // The whole settings object is serialized under a single key, so each save overwrites
            // the previous value.
            this.preferencesManager.setStringPreference("LocationCellSettings", cellScanSettings.toJsonString());
        }

        @Override
        public CellScanSettings get() {
            String stringPreference = this.preferencesManager.getStringPreference("LocationCellSettings", "");
            // The empty default stands for nothing saved and maps to null instead of being parsed.
            return stringPreference.length() > 0 ? CellScanSettings.COMPANION.fromJson(stringPreference) : null;
        }
    }

    public static final class Companion {

        private Companion() {}

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final DefaultsProvider createRepository(Context context, PreferenceStore preferenceStore) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(preferenceStore, "preferencesManager");
            // A new repository and storage wrapper are built on every call, and they share only
            // the given preference store.
            return new CellBanRepository(new LocationCellDataSource(context), new LocationCellSettingsStorage(preferenceStore));
        }
    }
}
