/*
 * Folds each DurationRecord into a stored per-period screen KPI for a subscription. addSnapshot
 * normalizes the record date to the source's aggregation date and asks the screen data source for
 * a matching KPI. It then either merges the record into that KPI and saves it or, when none is
 * returned, hands the record to reportSnapshot. The filter, aggregation policy and resolver come
 * from PeriodicRecordRepository's defaults.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenEventAggregator<SCREEN extends TimeTrackable> extends BaseKpiRepository<DurationRecord, TimedSample> implements PeriodicRecordRepository {

    private final ScreenContract<SCREEN> screenDataSource;

    public ScreenEventAggregator(ScreenContract<SCREEN> screenContract) {
        super((KpiRepository<TimedSample>) (KpiRepository) screenContract);
        Intrinsics.checkNotNullParameter(screenContract, "screenDataSource");
        this.screenDataSource = screenContract;
    }

    /**
     * Count and total are added. The shortest and longest session are only ever widened, and they
     * use the record's total duration as the bound.
     */
    private final void updateScreen(SCREEN screen, DurationRecord record) {
        screen.addLaunches(record.getCount());
        screen.addTotalDuration(record.getTotalDuration());
        if (record.getTotalDuration() < screen.getStartTimestamp()) {
            screen.setSessionMin(record.getTotalDuration());
        }
        if (record.getTotalDuration() > screen.getEndTimestamp()) {
            screen.setSessionMax(record.getTotalDuration());
        }
    }

    private final WeplanDate toAggregationDate(WeplanDate date) {
        return getSource().getAggregationDate(date).toLocalDate();
    }

    private final int getGranularity() {
        return getSource().getGranularityInMinutes();
    }

    @Override
    public void addSnapshot(DurationRecord record, SdkSubscription subscription) {
        Intrinsics.checkNotNullParameter(record, "snapshot");
        Intrinsics.checkNotNullParameter(subscription, "sdkSubscription");
        // Date and granularity are computed once and passed to both generateKpi and
        // reportSnapshot, so the lookup and the report use the same bucket.
        WeplanDate aggregationDate = toAggregationDate(record.getDate());
        int granularity = getGranularity();
        SCREEN screen = this.screenDataSource.generateKpi(record, subscription, aggregationDate, granularity);
        if (screen == null) {
            this.screenDataSource.reportSnapshot(aggregationDate, subscription, record, granularity);
            // Nothing is merged or saved for this record when no KPI is returned.
            return;
        }
        updateScreen(screen, record);
        // Saved only after both counters and the session bounds have been updated.
        this.screenDataSource.saveKpi(screen);
    }

    @Override
    public StorageLimits getFilter() {
        // Delegates to the interface's default implementation, passing this repository.
        return PeriodicRecordRepository.PeriodicRecordDefaults.getStorageLimits(this);
    }

    @Override
    public AggregationPolicy getSource2() {
        return PeriodicRecordRepository.PeriodicRecordDefaults.getAggregationPolicy(this);
    }

    @Override
    public AppUsageResolver<DurationRecord, TimedSample> getStorage() {
        return PeriodicRecordRepository.PeriodicRecordDefaults.getAppUsageResolver(this);
    }
}
