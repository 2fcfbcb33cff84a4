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
        return new ArrayList<RelationLinePlan>(findRowsBetween("timestamp_start", since, until, limit));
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
