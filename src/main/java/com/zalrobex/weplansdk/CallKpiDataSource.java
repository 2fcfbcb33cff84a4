package com.zalrobex.weplansdk;

import android.content.Context;
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.PhoneCallEntity;
import com.zalrobex.utils.logger.Logger;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Stores each finished call as a row of the phone call table, with the subscription's relation
 * line plan id; rows are read back by start time as the KPIs to send and deleted by id once sent.
 */
public final class CallKpiDataSource extends OrmRepository<PhoneCallEntity> implements CallRepository<RelationLinePlan> {
    public CallKpiDataSource(Context context) {
        super(context, PhoneCallEntity.class);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public List<RelationLinePlan> findKpis(long since, long until, long limit) {
        List<RelationLinePlan> list = CollectionsKt.emptyList();
        try {
            list = new ArrayList<RelationLinePlan>(getDao().queryBuilder().limit(limit).orderBy("_id", true).where().between("timestamp_start", Long.valueOf(since), Long.valueOf(until)).query());
        } catch (SQLException e) {
            Logger.Log.error(e, "Error getting unsent PhoneCall list", new Object[0]);
        }
        return list;
    }

    @Override
    public void saveCall(ConnectionEvent event, SdkSubscription subscription) {
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(subscription, "subscription");
        save(new PhoneCallEntity().updateFrom(subscription.getRelationLinePlanId(), event));
    }

    @Override
    public void saveKpis(List<? extends RelationLinePlan> list) {
        Intrinsics.checkNotNullParameter(list, "data");
        // Sent rows are removed by id.
        List<Integer> ids = new ArrayList<>(list.size());
        for (RelationLinePlan item : list) {
            ids.add(((PhoneCallEntity) item).getId());
        }
        deleteByIds(ids);
    }
}
