package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

import kotlin.jvm.internal.Intrinsics;

/**
 * Folds duration records into one stored row per aggregation date, granularity and subscription.
 * It inserts the row the first time and updates it after that.
 */
public final class ScreenEventAggregator<SCREEN extends TimeTrackable> extends BaseKpiRepository<DurationRecord, TimedSample> implements PeriodicRecordRepository {

    private final ScreenContract<SCREEN> screenDataSource;

    public ScreenEventAggregator(ScreenContract<SCREEN> screenContract) {
        super(screenContract);
        Intrinsics.checkNotNullParameter(screenContract, "screenDataSource");
        this.screenDataSource = screenContract;
    }

    /**
     * Count and total are replaced, not added. Start and end are only ever widened, and they use
     * the record's total duration as the bound.
     */
    private final void updateScreen(SCREEN screen, DurationRecord record) {
        screen.setCount(record.getCount());
        screen.setTotalDuration(record.getTotalDuration());
        if (record.getTotalDuration() < screen.getStartTimestamp()) {
            screen.setStartTimestamp(record.getTotalDuration());
        }
        if (record.getTotalDuration() > screen.getEndTimestamp()) {
            screen.setEndTimestamp(record.getTotalDuration());
        }
    }

    /**
     * Lookup and insert must use this same converted date, or each record would open a new row.
     */
    private final WeplanDate toAggregationDate(WeplanDate date) {
        return getSource().getAggregationDate(date).toLocalDate();
    }

    private final int getGranularity() {
        return getSource().getGranularityInMinutes();
    }

    @Override
    public void onSnapshot(DurationRecord record, SdkSubscription subscription) {
        Intrinsics.checkNotNullParameter(record, "snapshot");
        Intrinsics.checkNotNullParameter(subscription, "sdkSubscription");
        WeplanDate aggregationDate = toAggregationDate(record.getDate());
        int granularity = getGranularity();
        // The same date and granularity go to both findCurrent and insert, so a later record finds
        // the row this one created.
        SCREEN screen = this.screenDataSource.findCurrent(record, subscription, aggregationDate, granularity);
        if (screen == null) {
            this.screenDataSource.insert(aggregationDate, subscription, record, granularity);
            return;
        }
        updateScreen(screen, record);
        this.screenDataSource.save(screen);
    }

    /**
     * These three delegate to the interface defaults.
     */
    @Override
    public KpiSyncPolicy getSyncPolicy() {
        return PeriodicRecordRepository.DefaultImpls.getSyncPolicy(this);
    }

    @Override
    public KpiGenPolicy getGenPolicy() {
        return PeriodicRecordRepository.DefaultImpls.getGenPolicy(this);
    }

    @Override
    public KpiDataRepository<DurationRecord, TimedSample> getDataRepository() {
        return PeriodicRecordRepository.DefaultImpls.getDataRepository(this);
    }
}
