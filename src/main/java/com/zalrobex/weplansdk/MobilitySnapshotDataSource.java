package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.sdk.core.repository.sqlite.sdk.model.MobilitySnapshotEntity;
import com.zalrobex.utils.logger.Logger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Mobility snapshots kept in the SDK database as MobilitySnapshotEntity rows, with the
 * subscription's relation line plan id; read back for sending and removed by id once sent.
 */
public final class MobilitySnapshotDataSource extends OrmRepository<MobilitySnapshotEntity> implements KpiRepository<TimedDuration> {
    public MobilitySnapshotDataSource(Context context) {
        super(context, MobilitySnapshotEntity.class);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public List<TimedDuration> findKpis(long since, long until, long limit) {
        return new ArrayList<TimedDuration>(findRowsBetween("timestamp_start", since, until, limit));
    }

    public void saveSnapshot(CellSubscription cellSubscription, SdkSubscription sdkSubscription) {
        save(new MobilitySnapshotEntity().invoke(sdkSubscription.getRelationLinePlanId(), cellSubscription));
    }

    @Override
    public void saveKpis(List<? extends TimedDuration> list) {
        Intrinsics.checkNotNullParameter(list, "data");
        // Sent rows are removed by id.
        List<Integer> ids = new ArrayList<>(list.size());
        for (TimedDuration item : list) {
            ids.add(((MobilitySnapshotEntity) item).getId());
        }
        deleteByIds(ids);
    }
}
