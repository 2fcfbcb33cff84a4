/*
 * Combines a data collector and a settings store into one KPI repository. Snapshots go straight to
 * the collector, and settings reads and writes go to the settings store. The aggregation, storage,
 * expiry and last-update members each delegate to a PeriodicSnapshotDefaults helper, passing this
 * instance. The collector is also handed to the base repository.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class NetworkDevicesKpiRepository extends BaseKpiRepository<ServiceSession, SlotInfo> implements PeriodicSnapshotRepository, ConfigurableSettings {

    @NotNull
    private final ConfigurableSettings settingsRepository;
    /**
     * The same collector given to the base class, kept here so addSnapshot can call collect() on
     * it directly.
     */
    @NotNull
    private final DataCollector<SlotInfo> dataSource2;

    public NetworkDevicesKpiRepository(@NotNull DataCollector<SlotInfo> dataSource,
                                       @NotNull ConfigurableSettings settingsRepository) {
        super(dataSource);
        this.settingsRepository = settingsRepository;
        this.dataSource2 = dataSource;
    }

    @Override
    public void addSnapshot(@NotNull ServiceSession snapshot, @NotNull SdkSubscription sdkSubscription) {
        // No aggregation date is computed here; the collector receives the raw snapshot and
        // subscription.
        this.dataSource2.collect(snapshot, sdkSubscription);
    }

    @NotNull
    @Override
    public NetworkRequestConfig getSettings() {
        return this.settingsRepository.getSettings();
    }

    @Override
    public void setSettings(@NotNull NetworkRequestConfig settings) {
        this.settingsRepository.setSettings(settings);
    }

    @NotNull
    @Override
    public AggregationPolicy getSource2() {
        return PeriodicSnapshotRepository.PeriodicSnapshotDefaults.getAggregationPolicy(this);
    }

    @NotNull
    @Override
    public List<SlotInfo> getDataInLastGranularity() {
        return PeriodicSnapshotRepository.PeriodicSnapshotDefaults.getDataInLastGranularity(this);
    }

    @NotNull
    @Override
    public AppUsageResolver getStorage() {
        return PeriodicSnapshotRepository.PeriodicSnapshotDefaults.getAppUsageResolver(this);
    }

    @Override
    public boolean isExpired() {
        return PeriodicSnapshotRepository.PeriodicSnapshotDefaults.isExpired(this);
    }

    @NotNull
    @Override
    public StorageLimits getFilter() {
        return PeriodicSnapshotRepository.PeriodicSnapshotDefaults.getStorageLimits(this);
    }

    @NotNull
    @Override
    public WeplanDate getLastUpdateDate() {
        return PeriodicSnapshotRepository.PeriodicSnapshotDefaults.getLastUpdateDate(this);
    }

}
