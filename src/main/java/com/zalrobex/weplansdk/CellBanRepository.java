/*
 * Saves network snapshots through a location-cell data source and decides whether a new snapshot
 * for a cell may be recorded, using a ban time taken from scan settings. Settings are read lazily
 * from a model holder and cached in memory. When the holder has none, defaults are returned.
 * setSettings writes to the holder and to the cache together. The three defaults-provider hooks at
 * the end all delegate to the provider helper, passing this repository.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

public final class CellBanRepository extends BaseKpiRepository<NetworkSnapshot3, CountableItem> implements DefaultsProvider {
    /**
     * Null until the first getSettings or setSettings call. A null read from the holder leaves it
     * null, so the holder is queried again on the next call.
     */
    private CellScanSettings settingsCache;
    private final LocationCellDataSource locationCellDataSource;
    private final ModelHolder<CellScanSettings> localSettingsDataSource;

    @Override
    public CellScanSettings getSettings() {
        if (settingsCache == null) {
            settingsCache = this.localSettingsDataSource.get();
        }

        CellScanSettings custom = settingsCache;

        if (custom != null) {
            return custom;
        } else {
            CellScanSettings.DefaultSettings settings = CellScanSettings.DefaultSettings.INSTANCE;
            return settings;
        }
    }

    @Override
    public void setSettings(CellScanSettings settings) {
        // The holder is written before the cache, so both hold the same value once this returns.
        this.localSettingsDataSource.setModel(settings);
        settingsCache = settings;
    }

    @Override
    public void addSnapshot(NetworkSnapshot3 snapshot, SdkSubscription sdkSubscription) {
        this.locationCellDataSource.save(snapshot, sdkSubscription);
    }

    public CellBanRepository(LocationCellDataSource locationCellDataSource, ModelHolder<CellScanSettings> localSettingsDataSource) {
        super(locationCellDataSource);
        this.locationCellDataSource = locationCellDataSource;
        this.localSettingsDataSource = localSettingsDataSource;
    }

    // A cell stays banned for the configured time after its last record in the current aggregation slot
    @Override
    public boolean canUpdate(SdkSubscription sdkSubscription, NetworkSnapshot3 snapshot, CellScanSettings settings) {

        // Returns true in three cases: the ban time is zero or negative, no earlier record exists
        // for this subscription, cell id and app package in the snapshot's slot, or that record's
        // date plus the ban time is already past. Example: with a ban of 600000 ms and a last
        // record at 10:05, unblock falls at 10:15, so the result is false until 10:15 passes.
        boolean allowed;
        banCheck: {
            int cellBlockTime = (int) settings.getCellBanTime();

            if (cellBlockTime > 0) {
                Cell cell = snapshot.getTrafficOut();
                // A null outgoing cell falls back to the unknown cell's id, so the lookup still
                // runs.
                long cellIdentity = (cell != null ? cell : Cell.UnknownCell.INSTANCE)
                        .getCellId();

                // The query window starts at the snapshot's aggregation date and ends that date
                // plus the policy granularity in minutes later.
                WeplanDate date =
                        getGenerationPolicy().getAggregationDate(snapshot.getDate()).toLocalDate();
                int granularityInMinutes = getGenerationPolicy().getGranularityInMinutes();

                DatedSubscriptionInfo DatedSubscriptionInfo =
                        locationCellDataSource.getLastData(
                                sdkSubscription,
                                date.getMillis(),
                                date.plusMinutes(granularityInMinutes).getMillis(),
                                cellIdentity,
                                snapshot.getAppPackage()
                        );


                if (DatedSubscriptionInfo != null) {

                    WeplanDate lastDate = DatedSubscriptionInfo.getDate();

                    if (lastDate != null) {
                        WeplanDate unblockDate = lastDate.plusMillis(cellBlockTime);
                        if (unblockDate != null) {
                            allowed = unblockDate.isBeforeNow();
                            break banCheck;
                        }
                    }

                }

                // A missing record or a missing date means nothing blocks this cell in the slot.
                allowed = true;
                return allowed;
            } else {
                allowed = true;
                return allowed;
            }
        }

        return allowed;
    }

    @Override
    public AggregationPolicy getSource2() {
        return DefaultsProvider.DefaultsProviderHelper.defaultLocation(this);
    }

    @Override
    public StorageLimits getFilter() {
        return DefaultsProvider.DefaultsProviderHelper.defaultAnalysis(this);
    }

    @Override
    public AppUsageResolver<NetworkSnapshot3, CountableItem> getStorage() {
        return DefaultsProvider.DefaultsProviderHelper.defaultPolicy(this);
    }
}
