package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.sdk.core.repository.sqlite.sdk.model.BatteryStatusEntity;
import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.utils.logger.Logger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Battery statuses kept in the SDK database, one BatteryStatusEntity row per aggregation period,
 * granularity and relation line plan; rows are read back for sending and removed by id once sent.
 */
public final class BatteryDataSource extends OrmRepository<BatteryStatusEntity> implements BatteryStatusSource<BatteryStatusEntity> {

    public BatteryDataSource(Context context) {
        super(context, BatteryStatusEntity.class);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public BatteryStatusEntity getBatteryStatus(long timestamp, int granularity, SdkSubscription sdkSubscription) {
        Intrinsics.checkNotNullParameter(sdkSubscription, "sdkSubscription");
        return findPeriodRow("timestamp", timestamp, granularity, sdkSubscription.getRelationLinePlanId());
    }

    @Override
    public BatteryStatusEntity getBatteryStatus(WeplanDate eventDate, int granularity, SdkSubscription sdkSubscription) {
        Intrinsics.checkNotNullParameter(eventDate, "eventDate");
        Intrinsics.checkNotNullParameter(sdkSubscription, "sdkSubscription");
        return new BatteryStatusEntity().invoke(sdkSubscription.getRelationLinePlanId(), eventDate, granularity);
    }

    @Override
    public List<BatteryStatusEntity> findKpis(long since, long until, long limit) {
        return new ArrayList<BatteryStatusEntity>(findRowsBetween("timestamp", since, until, limit));
    }

    @Override
    public void saveKpis(List<? extends BatteryStatusEntity> list) {
        Intrinsics.checkNotNullParameter(list, "data");
        // Sent rows are removed by id.
        List<Integer> ids = new ArrayList<>(list.size());
        for (BatteryStatusEntity item : list) {
            ids.add(item.getId());
        }
        deleteByIds(ids);
    }
}
