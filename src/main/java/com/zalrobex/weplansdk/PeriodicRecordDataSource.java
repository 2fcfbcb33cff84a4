package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.sdk.core.repository.sqlite.sdk.model.ScreenUsageEntity;
import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.utils.logger.Logger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Screen usage kept in the SDK database, one ScreenUsageEntity row per aggregation date,
 * granularity and relation line plan; rows are read back for sending and removed by id once sent.
 */
public final class PeriodicRecordDataSource extends OrmRepository<ScreenUsageEntity> implements ScreenContract<ScreenUsageEntity> {

    public PeriodicRecordDataSource(Context context) {
        super(context, ScreenUsageEntity.class);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * The row of this aggregation date, granularity and subscription, or null when there is none yet.
     */
    @Override
    public ScreenUsageEntity generateKpi(DurationRecord record, SdkSubscription sdkSubscription, WeplanDate date, int granularity) {
        Intrinsics.checkNotNullParameter(sdkSubscription, "sdkSubscription");
        Intrinsics.checkNotNullParameter(date, "date");
        return findPeriodRow("timestamp_start", date.getMillis(), granularity, sdkSubscription.getRelationLinePlanId());
    }

    /**
     * Stores a new row seeded from the first record of its aggregation date.
     */
    @Override
    public void reportSnapshot(WeplanDate date, SdkSubscription sdkSubscription, DurationRecord record, int granularity) {
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(sdkSubscription, "sdkSubscription");
        Intrinsics.checkNotNullParameter(record, "record");
        save(new ScreenUsageEntity().invoke(sdkSubscription.getRelationLinePlanId(), date, record, granularity));
    }

    @Override
    public void saveKpi(ScreenUsageEntity screenUsage) {
        Intrinsics.checkNotNullParameter(screenUsage, "screenUsage");
        save(screenUsage);
    }

    @Override
    public List<ScreenUsageEntity> findKpis(long since, long until, long limit) {
        return new ArrayList<ScreenUsageEntity>(findRowsBetween("timestamp_start", since, until, limit));
    }

    @Override
    public void saveKpis(List<? extends ScreenUsageEntity> list) {
        Intrinsics.checkNotNullParameter(list, "data");
        // Sent rows are removed by id.
        List<Integer> ids = new ArrayList<>(list.size());
        for (ScreenUsageEntity item : list) {
            ids.add(item.getId());
        }
        deleteByIds(ids);
    }
}
