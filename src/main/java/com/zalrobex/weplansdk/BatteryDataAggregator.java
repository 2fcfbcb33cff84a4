/*
 * Feeds each cell snapshot into the battery status record for the aggregation date the snapshot
 * maps to. That record is then saved back through the same battery source, which also serves as
 * the base repository's storage. The policy, descriptor and limit getters come from the
 * ScanStatsRepository defaults.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

import org.jetbrains.annotations.NotNull;

public final class BatteryDataAggregator<BATTERY extends BatteryStatusSource.BatteryStatusListener> extends BaseKpiRepository<CellSnapshot2, RelationLineData> implements ScanStatsRepository {
    private final BatteryStatusSource<BATTERY> batteryDataSource;

    @Override
    public void addSnapshot(@NotNull CellSnapshot2 snapshot, @NotNull SdkSubscription sdkSubscription) {
        // The generation policy maps the snapshot date to its aggregation date. Snapshots that map
        // to the same date and granularity therefore look up the same record.
        WeplanDate date = this.getGenerationPolicy().getAggregationDate(snapshot.getDate()).toLocalDate();
        int granularityInMinutes = this.getGenerationPolicy().getGranularityInMinutes();
        BatteryStatusSource.BatteryStatusListener batteryData = this.batteryDataSource.getBatteryStatus(date.getMillis(), granularityInMinutes, sdkSubscription);
        // If the lookup keyed by milliseconds returns null, the overload taking the date itself is
        // used instead. The next line calls update on that result without a further null check.
        if(batteryData == null) {
            batteryData = this.batteryDataSource.getBatteryStatus(date, granularityInMinutes, sdkSubscription);
        }
        batteryData.update(snapshot);
        ((BatteryStatusSource)batteryDataSource).save((RelationLineData)batteryData);
    }

    @NotNull
    @Override
    public AggregationPolicy getSource2() {
        return ScanStatsRepository.Defaults.defaultPolicy(this);
    }

    @NotNull
    @Override
    public AppUsageResolver getStorage() {
        return ScanStatsRepository.Defaults.defaultDescriptor(this);
    }

    @NotNull
    @Override
    public StorageLimits getFilter() {
        return ScanStatsRepository.Defaults.defaultConfig(this);
    }

    public BatteryDataAggregator(@NotNull BatteryStatusSource<BATTERY> batteryDataSource) {
        super((KpiRepository<RelationLineData>)(KpiRepository)batteryDataSource);
        this.batteryDataSource = batteryDataSource;
    }
}
