/*
 * Builds the indoor-scan repository and a cached autogeneration switch from a PreferenceStore.
 * IndoorFactory, reached through the static factory field, puts IndoorDataRepository under
 * IndoorSettingsRepository and wraps the result in IndoorRepositoryWrapper. The wrapper checks
 * arguments and forwards every call to that chain except getStorage. AutogenerationSettings reads
 * one boolean preference on first use and answers from memory afterwards.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.utils.date.WeplanDate;

import java.util.List;

public final class IndoorRepositories {
    /**
     * Stateless single instance, built with the marker-taking constructor because the no-argument
     * one is private.
     */
    public static final IndoorFactory factory = new IndoorFactory(null);

    private static final class AutogenerationSettings implements Checkable {
        private final PreferenceStore preferences;
        /**
         * Null until the first isChecked call, then holds the value read, so later changes to the
         * preference are not seen by this instance.
         */
        private Boolean cachedValue;

        public AutogenerationSettings(PreferenceStore preferenceStore) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preferenceStore, "preferences");
            this.preferences = preferenceStore;
        }

        // The preference is read once and then cached
        @Override
        public boolean isChecked() {
            Boolean bool = this.cachedValue;
            if (bool != null) {
                return bool.booleanValue();
            }
            // An absent preference reads as false, so autogeneration is off unless the key was
            // stored as true.
            boolean booleanPreference = this.preferences.getBooleanPreference("ActiveSnapshotAutogenerationEnabled", false);
            this.cachedValue = Boolean.valueOf(booleanPreference);
            return booleanPreference;
        }
    }

    public static final class IndoorFactory {
        private IndoorFactory() {
        }

        public IndoorFactory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Each call returns a new instance with its own cache, so two instances can disagree if
         * the preference changes between their first reads.
         */
        public final Checkable createAutogenerationSettings(PreferenceStore preferenceStore) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preferenceStore, "preferences");
            return new AutogenerationSettings(preferenceStore);
        }

        public final ExtendedScanStatsRepository createIndoorRepository(Context context, PreferenceStore preferenceStore) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preferenceStore, "preferences");
            // Built inside out: IndoorDataRepository takes the context, IndoorSettingsRepository
            // takes the preferences plus that data repository, and the wrapper receives the
            // settings repository as its delegate.
            return new IndoorRepositoryWrapper(new IndoorSettingsRepository(preferenceStore, new IndoorDataRepository(context)));
        }
    }

    private static final class IndoorRepositoryWrapper implements ExtendedScanStatsRepository {
        /**
         * The wrapper's only state; every forwarded call goes to this delegate.
         */
        private final ExtendedScanStatsRepository indoorRepository;

        public IndoorRepositoryWrapper(ExtendedScanStatsRepository extendedScanStatsRepository) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(extendedScanStatsRepository, "indoorRepository");
            this.indoorRepository = extendedScanStatsRepository;
        }

        @Override
        public SensorSettingsHolder getSettings() {
            return this.indoorRepository.getSettings();
        }

        @Override
        public List<IndexedSource> findBetween(long from, long to) {
            return this.indoorRepository.findBetween(from, to);
        }

        @Override
        public void addSnapshot(NetworkSnapshot2 networkSnapshot2, SdkSubscription sdkSubscription) {
            // Null arguments are rejected here, so through this method a null snapshot or
            // subscription never reaches the delegate.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(networkSnapshot2, "snapshot");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sdkSubscription, "sdkSubscription");
            this.indoorRepository.addSnapshot(networkSnapshot2, sdkSubscription);
        }

        @Override
        public void setSource(AggregationPolicy aggregationPolicy) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(aggregationPolicy, "generationPolicy");
            this.indoorRepository.setSource(aggregationPolicy);
        }

        @Override
        public void addListener(StorageLimits storageLimits) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(storageLimits, "kpiSyncPolicy");
            this.indoorRepository.addListener(storageLimits);
        }

        @Override
        public void setSettings(SensorSettingsHolder sensorSettingsHolder) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sensorSettingsHolder, "settings");
            this.indoorRepository.setSettings(sensorSettingsHolder);
        }

        @Override
        public void saveAll(List<? extends IndexedSource> list) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "data");
            this.indoorRepository.saveAll(list);
        }

        @Override
        public AggregationPolicy getSource2() {
            return this.indoorRepository.getSource2();
        }

        @Override
        public List<IndexedSource> getAll() {
            return this.indoorRepository.getAll();
        }

        @Override
        public StorageLimits getFilter() {
            return this.indoorRepository.getFilter();
        }

        @Override
        public boolean isSyncEnabled() {
            return this.indoorRepository.isSyncEnabled();
        }

        @Override
        public StorageLimits getSyncPolicy() {
            return this.indoorRepository.getSyncPolicy();
        }

        @Override
        public AppUsageResolver<NetworkSnapshot2, IndexedSource> getStorage() {
            // Not delegated: the storage resolver is always the fixed AppUsageResolver.Indoor
            // instance, whatever the inner repository would return.
            return AppUsageResolver.Indoor.INSTANCE;
        }

        @Override
        public AggregationPolicy getSource() {
            return this.indoorRepository.getSource();
        }

        @Override
        public WeplanDate getDate() {
            return this.indoorRepository.getDate();
        }

        @Override
        public WeplanDate getLastUpdate() {
            return this.indoorRepository.getLastUpdate();
        }

        @Override
        public List<IndexedSource> getDataInLastGranularity() {
            return this.indoorRepository.getDataInLastGranularity();
        }

        @Override
        public boolean isExpired() {
            return this.indoorRepository.isExpired();
        }
    }
}
