package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.sdk.core.repository.sqlite.sdk.model.GlobalThroughputEntity;
import com.zalrobex.utils.logger.Logger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Global throughput snapshots kept in the SDK database: each one is stored as a
 * GlobalThroughputEntity row with the subscription's relation line plan id, read back for sending
 * and removed by id once sent.
 */
public final class ThroughputListenerImpl extends OrmRepository<GlobalThroughputEntity> implements ThroughputListener<SimSlotInfo> {
    public ThroughputListenerImpl(Context context) {
        super(context, GlobalThroughputEntity.class);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public List<SimSlotInfo> findKpis(long since, long until, long limit) {
        return new ArrayList<SimSlotInfo>(findRowsBetween("timestamp", since, until, limit));
    }

    @Override
    public void onThroughput(ConnectionSnapshot4 connectionSnapshot4, SdkSubscription subscription) {
        Intrinsics.checkNotNullParameter(connectionSnapshot4, "snapshot");
        Intrinsics.checkNotNullParameter(subscription, "sdkSubscription");
        save(new GlobalThroughputEntity().invoke(subscription.getRelationLinePlanId(), connectionSnapshot4));
    }

    @Override
    public void saveKpis(List<? extends SimSlotInfo> list) {
        Intrinsics.checkNotNullParameter(list, "data");
        // Sent rows are removed by id.
        List<Integer> ids = new ArrayList<>(list.size());
        for (SimSlotInfo item : list) {
            ids.add(((GlobalThroughputEntity) item).getId());
        }
        deleteByIds(ids);
    }
}
