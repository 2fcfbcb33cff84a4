package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.sdk.core.repository.sqlite.sdk.model.PingEntity;
import com.zalrobex.utils.logger.Logger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Ping snapshots kept in the SDK database: each one is stored as a PingEntity row with the
 * subscription's relation line plan id, read back for sending and removed by id once sent.
 */
public final class PingSnapshotDataSource extends OrmRepository<PingEntity> implements PingSource<SequencedDatedItem> {
    public PingSnapshotDataSource(Context context) {
        super(context, PingEntity.class);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public List<SequencedDatedItem> findKpis(long since, long until, long limit) {
        return new ArrayList<SequencedDatedItem>(findRowsBetween("timestamp", since, until, limit));
    }

    /**
     * The most recently stored ping, or null when there is none.
     */
    @Override
    public SequencedDatedItem getPing() {
        try {
            return getDao().queryBuilder().orderBy("_id", false).queryForFirst();
        } catch (SQLException e) {
            Logger.Log.error(e, "Error getting last Ping", new Object[0]);
            return null;
        }
    }

    @Override
    public void startPing(NetworkSnapshot networkSnapshot, SdkSubscription sdkSubscription) {
        Intrinsics.checkNotNullParameter(networkSnapshot, "networkSnapshot");
        Intrinsics.checkNotNullParameter(sdkSubscription, "sdkSubscription");
        save(new PingEntity().invoke(sdkSubscription.getRelationLinePlanId(), networkSnapshot));
    }

    @Override
    public void saveKpis(List<? extends SequencedDatedItem> list) {
        Intrinsics.checkNotNullParameter(list, "data");
        // Sent rows are removed by id.
        List<Integer> ids = new ArrayList<>(list.size());
        for (SequencedDatedItem item : list) {
            ids.add(((PingEntity) item).getId());
        }
        deleteByIds(ids);
    }
}
