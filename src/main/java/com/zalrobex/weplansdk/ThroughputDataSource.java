/*
 * Throughput repository that serves per-connection EventSettings from a ProfileProvider cached in
 * memory and loaded from the settings store on demand. addListener saves new settings and drops
 * the cache, stop drops it as well, and the next collect reloads from the store. Snapshots are not
 * kept here: addSnapshot forwards each one, with its subscription, to the throughput listener.
 * Storage limits, aggregation policy and the app usage resolver come from
 * ThroughputSnapshotRepository's defaults.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ThroughputDataSource extends BaseKpiRepository<ConnectionSnapshot4, SimSlotInfo> implements ThroughputSnapshotRepository {

    private final ThroughputListener<SimSlotInfo> throughputSource;
    private final SettingsStore<ProfileProvider> settingsSource;
    /**
     * Cache of the stored settings; null means not loaded yet or invalidated.
     */
    private ProfileProvider profileSettings;

    public ThroughputDataSource(ThroughputListener<SimSlotInfo> throughputDataSource, SettingsStore<ProfileProvider> settingsDataSource, PreferenceStore preferenceStore) {
        super(throughputDataSource);
        Intrinsics.checkNotNullParameter(throughputDataSource, "throughputDataSource");
        Intrinsics.checkNotNullParameter(settingsDataSource, "settingsDataSource");
        Intrinsics.checkNotNullParameter(preferenceStore, "preferencesManager");
        this.throughputSource = throughputDataSource;
        this.settingsSource = settingsDataSource;
    }

    @Override
    public EventSettings collect(ConnectionType2 connection, CoverageNetworkType network) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        Intrinsics.checkNotNullParameter(network, "network");

        ProfileProvider profileProvider = profileSettings;
        // Loads and caches the settings when none are cached yet
        return (profileProvider != null ? profileProvider : new Function0<ProfileProvider>() {
            @Override
            public final ProfileProvider invoke() {
                ProfileProvider loadedSettings = settingsSource.get();
                profileSettings = loadedSettings;
                return loadedSettings;
            }
        }.invoke()).get(connection, network);
    }

    @Override
    public void addListener(ProfileProvider profileThroughputSettings) {
        Intrinsics.checkNotNullParameter(profileThroughputSettings, "profileThroughputSettings");
        // Cleared before saving so the next collect reads the newly saved settings from the store
        // rather than the old cached object.
        profileSettings = null;
        settingsSource.save(profileThroughputSettings);
    }

    @Override
    public void addSnapshot(ConnectionSnapshot4 connectionSnapshot4, SdkSubscription sdkSubscription) {
        Intrinsics.checkNotNullParameter(connectionSnapshot4, "snapshot");
        Intrinsics.checkNotNullParameter(sdkSubscription, "sdkSubscription");
        this.throughputSource.onThroughput(connectionSnapshot4, sdkSubscription);
    }

    @Override
    public void stop() {
        profileSettings = null;
    }

    @Override
    public StorageLimits getFilter() {
        return ThroughputSnapshotRepository.DefaultImpls.getStorageLimits(this);
    }

    @Override
    public AggregationPolicy getSource2() {
        return ThroughputSnapshotRepository.DefaultImpls.getAggregationPolicy(this);
    }

    @Override
    public AppUsageResolver<ConnectionSnapshot4, SimSlotInfo> getStorage() {
        return ThroughputSnapshotRepository.DefaultImpls.getAppUsageResolver(this);
    }
}
