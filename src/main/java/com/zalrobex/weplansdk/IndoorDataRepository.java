/*
 * Persists indoor network snapshots as IndoorEntity rows through an ORMLite-backed repository. The
 * rows are read back in id order within a time window and deleted by id when saveKpis receives
 * them.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.sdk.core.repository.sqlite.sdk.model.IndoorEntity;
import com.zalrobex.utils.logger.Logger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class IndoorDataRepository extends OrmRepository<IndoorEntity> implements IndoorEventListener<IndexedSource> {
    public IndoorDataRepository(Context context) {
        super(context, IndoorEntity.class);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public List<IndexedSource> findKpis(long since, long until, long limit) {
        List<IndexedSource> emptyList = CollectionsKt.emptyList();
        try {
            // Selects rows whose timestamp lies between since and until, both ends included by SQL
            // BETWEEN, sorted by ascending _id and capped at limit rows.
            List query = getDao().queryBuilder().limit(limit).orderBy("_id", true).where().between("timestamp", Long.valueOf(since), Long.valueOf(until)).query();
            Intrinsics.checkNotNullExpressionValue(query, "dao.queryBuilder()\n     \u2026                 .query()");
            emptyList = query;
        } catch (SQLException e) {
            Logger.Log.error(e, "Error getting unsent IndoorData list", new Object[0]);
        }
        return emptyList;
    }

    @Override
    public void onIndoorEvent(NetworkSnapshot2 networkSnapshot, SdkSubscription sdkSubscription) {
        Intrinsics.checkNotNullParameter(networkSnapshot, "call");
        Intrinsics.checkNotNullParameter(sdkSubscription, "sdkSubscription");
        // Each event becomes a new row tagged with the relation line plan id of the subscription.
        save(new IndoorEntity().populate(sdkSubscription.getRelationLinePlanId(), networkSnapshot));
    }

    @Override
    public void saveKpis(List<? extends IndexedSource> list) {
        Intrinsics.checkNotNullParameter(list, "data");
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (IndexedSource id : list) {
            // Every element must be an IndoorEntity, since the cast fails otherwise; only the ids
            // are collected, and the matching rows are deleted.
            arrayList.add(Integer.valueOf(((IndoorEntity) id).getId()));
        }
        deleteByIds((List<Integer>) arrayList);
    }
}
