package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.sdk.core.repository.sqlite.sdk.model.AppUsageEntity;
import com.zalrobex.utils.logger.Logger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * App usage kept in the SDK database, one AppUsageEntity row per aggregation period, granularity
 * and relation line plan; rows are read back for sending and removed by id once sent.
 */
public final class TelephonyManagerWrapper extends OrmRepository<AppUsageEntity> implements KpiRepository<CellularSnapshot> {

    public TelephonyManagerWrapper(Context context) {
        super(context, AppUsageEntity.class);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * The stored row of that period, or null when there is none yet.
     */
    public AppUsageEntity getAppUsage(long timestamp, int granularity, SdkSubscription sdkSubscription) {
        Intrinsics.checkNotNullParameter(sdkSubscription, "sdkSubscription");
        return findPeriodRow("timestamp", timestamp, granularity, sdkSubscription.getRelationLinePlanId());
    }

    @Override
    public List<CellularSnapshot> findKpis(long since, long until, long limit) {
        return new ArrayList<CellularSnapshot>(findRowsBetween("timestamp", since, until, limit));
    }

    @Override
    public void saveKpis(List<? extends CellularSnapshot> list) {
        Intrinsics.checkNotNullParameter(list, "data");
        // Sent rows are removed by id.
        List<Integer> ids = new ArrayList<>(list.size());
        for (CellularSnapshot item : list) {
            ids.add(((AppUsageEntity) item).getId());
        }
        deleteByIds(ids);
    }
}
