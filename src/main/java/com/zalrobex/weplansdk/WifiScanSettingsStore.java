/*
 * Stores wifi scan settings in the preference store under four keys and reads them back as an
 * immutable WifiScanSettings snapshot. get fills any missing key from the shared default settings,
 * and set writes all four values.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.internal.Intrinsics;

public final class WifiScanSettingsStore implements DataHolder<com.zalrobex.weplansdk.WifiScanSettings> {
    /**
     * The only state; all reads and writes of the settings go through this store.
     */
    private final PreferenceStore preferencesManager;

    public WifiScanSettingsStore(PreferenceStore preferencesManager) {
        Intrinsics.checkNotNullParameter(preferencesManager, "preferencesManager");
        this.preferencesManager = preferencesManager;
    }

    /**
     * Each field falls back on its own to the matching com.zalrobex.weplansdk.WifiScanSettings.Default.INSTANCE value, so
     * a partly saved config mixes stored and default values. Each call builds a new snapshot.
     */
    @Override
    public WifiScanSettings get() {
        return new WifiScanSettings(this.preferencesManager.getIntPreference("ScanWifiLimit", com.zalrobex.weplansdk.WifiScanSettings.Default.INSTANCE.getLimit()), this.preferencesManager.getIntPreference("ScanWifiMinRssi", com.zalrobex.weplansdk.WifiScanSettings.Default.INSTANCE.getMinRssi()), this.preferencesManager.getLongPreference("ScanWifiBanTime", com.zalrobex.weplansdk.WifiScanSettings.Default.INSTANCE.getBanTimeInMillis()), this.preferencesManager.getLongPreference("ScanWifiForceScanBanTime", com.zalrobex.weplansdk.WifiScanSettings.Default.INSTANCE.getForceScanWifiBanTimeInMillis()));
    }

    @Override
    public void set(com.zalrobex.weplansdk.WifiScanSettings item) {
        Intrinsics.checkNotNullParameter(item, "settings");
        // These keys must match the ones read in get. Renaming a key on one side alone makes get
        // fall back to the default for that field.
        this.preferencesManager.setIntPreference("ScanWifiLimit", item.getLimit());
        this.preferencesManager.setLongPreference("ScanWifiBanTime", item.getBanTimeInMillis());
        this.preferencesManager.setIntPreference("ScanWifiMinRssi", item.getMinRssi());
        this.preferencesManager.setLongPreference("ScanWifiForceScanBanTime", item.getForceScanWifiBanTimeInMillis());
    }

    /**
     * Shares its simple name with the interface it implements, which is why the interface is
     * written with its full package name throughout this file.
     */
    public static final class WifiScanSettings implements com.zalrobex.weplansdk.WifiScanSettings {
        private final int limit;
        private final int minRssi;
        private final long banTimeInMillis;
        private final long forceScanWifiBanTimeInMillis;

        /**
         * Stores the values exactly as given with no range checks, so a negative limit or RSSI
         * passes through unchanged.
         */
        public WifiScanSettings(int limit, int minRssi, long banTimeInMillis, long forceScanWifiBanTimeInMillis) {
            this.limit = limit;
            this.minRssi = minRssi;
            this.banTimeInMillis = banTimeInMillis;
            this.forceScanWifiBanTimeInMillis = forceScanWifiBanTimeInMillis;
        }

        @Override
        public int getLimit() {
            return this.limit;
        }

        @Override
        public int getMinRssi() {
            return this.minRssi;
        }

        @Override
        public long getBanTimeInMillis() {
            return this.banTimeInMillis;
        }

        @Override
        public long getForceScanWifiBanTimeInMillis() {
            return this.forceScanWifiBanTimeInMillis;
        }
    }
}
