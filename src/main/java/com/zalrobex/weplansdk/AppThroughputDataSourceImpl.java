package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.sdk.core.repository.sqlite.sdk.model.AppThroughput;
import com.zalrobex.utils.logger.Logger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * App throughput snapshots kept in the SDK database: each one is stored as an AppThroughput row
 * with the subscription's relation line plan id, read back for sending and removed by id once sent.
 */
public final class AppThroughputDataSourceImpl extends OrmRepository<AppThroughput> implements AppThroughputDataSource<LinePlanned> {
    public AppThroughputDataSourceImpl(Context context) {
        super(context, AppThroughput.class);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public List<LinePlanned> findKpis(long since, long until, long limit) {
        return new ArrayList<LinePlanned>(findRowsBetween("timestamp", since, until, limit));
    }

    @Override
    public void saveSnapshot(AppUsageInfo appUsageInfo, SdkSubscription sdkSubscription) {
        Intrinsics.checkNotNullParameter(appUsageInfo, "appUsageInfo");
        Intrinsics.checkNotNullParameter(sdkSubscription, "sdkSubscription");
        save(new AppThroughput().invoke(sdkSubscription.getRelationLinePlanId(), appUsageInfo));
    }

    @Override
    public void saveKpis(List<? extends LinePlanned> list) {
        Intrinsics.checkNotNullParameter(list, "data");
        // Sent rows are removed by id.
        List<Integer> ids = new ArrayList<>(list.size());
        for (LinePlanned item : list) {
            ids.add(((AppThroughput) item).getId());
        }
        deleteByIds(ids);
    }
}
