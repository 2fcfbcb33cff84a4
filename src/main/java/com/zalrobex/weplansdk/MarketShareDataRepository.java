/*
 * Repository for app-usage snapshots that hands each snapshot to an AppEventListener and delegates
 * sync status and the last sync date to a separate SyncDateHolder. The aggregation policy and
 * storage limits come from the SyncConfigSource defaults.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;
import kotlin.jvm.internal.Intrinsics;

public final class MarketShareDataRepository
        extends BaseKpiRepository<AppUsageSnapshot, Tagged>
        implements SyncConfigSource, SyncDateHolder {

    private final SyncDateHolder marketShareSettingsRepository;
    private final AppEventListener<Tagged> dataSource;

    public MarketShareDataRepository(AppEventListener<Tagged> dataSource, SyncDateHolder marketShareSettingsRepository) {
        super(dataSource);

        this.marketShareSettingsRepository = marketShareSettingsRepository;
        // The same listener is passed to the superclass; this field keeps it to forward snapshots
        // in addSnapshot.
        this.dataSource = dataSource;
    }

    @Override
    public AppInstallConfig getSyncStatus() {
        return this.marketShareSettingsRepository.getSyncStatus();
    }

    @Override
    public void updateLastSyncDate(WeplanDate weplanDate) {
        Intrinsics.checkParameterIsNotNull(weplanDate, "date");
        // Sync date writes go only to the settings repository; nothing is stored in this class.
        this.marketShareSettingsRepository.updateLastSyncDate(weplanDate);
    }

    @Override
    public void addSnapshot(AppUsageSnapshot eventKpi, SdkSubscription subscription) {
        Intrinsics.checkParameterIsNotNull(eventKpi, "snapshot");
        Intrinsics.checkParameterIsNotNull(subscription, "sdkSubscription");
        // The subscription is only null-checked; the snapshot is forwarded without it.
        this.dataSource.onAppEvent(eventKpi);
    }

    @Override
    public AggregationPolicy getSource2() {
        return SyncConfigSource.SyncConfigDefaults.defaultPolicy(this);
    }

    @Override
    public StorageLimits getFilter() {
        return SyncConfigSource.SyncConfigDefaults.defaultConfig(this);
    }

    @Override
    public AppUsageResolver<AppUsageSnapshot, Tagged> getStorage() {
        SyncConfigSource.SyncConfigDefaults.defaultRepository(this);
        throw null;
    }

    @Override
    public WeplanDate getLastSyncDate() {
        return this.marketShareSettingsRepository.getLastSyncDate();
    }
}
