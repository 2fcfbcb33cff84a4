package com.zalrobex.weplansdk;

import android.content.Context;
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.LocationGroupEntity;
import com.zalrobex.utils.logger.Logger;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Stores each finished location group as a row of the wifi_group table, with the subscription's
 * relation line plan id; rows are read back as the KPIs to send and deleted by id once sent.
 */
public final class LocationGroupLocalSource extends OrmRepository<LocationGroupEntity> implements GroupStore<CellTimeInfo> {
    public LocationGroupLocalSource(Context context) {
        super(context, LocationGroupEntity.class);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public List<CellTimeInfo> findKpis(long since, long until, long limit) {
        return new ArrayList<CellTimeInfo>(findRowsBetween("timestamp_start", since, until, limit));
    }

    @Override
    public void saveGroup(ScanSession session, SdkSubscription sdkSubscription) {
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(sdkSubscription, "sdkSubscription");
        save(new LocationGroupEntity().invoke(sdkSubscription.getRelationLinePlanId(), session));
    }

    @Override
    public void deleteGroups(List<Integer> groups) {
        deleteByIds(groups);
    }

    @Override
    public void saveKpis(List<? extends CellTimeInfo> list) {
        Intrinsics.checkNotNullParameter(list, "data");
        // Sent rows are removed by id.
        List<Integer> ids = new ArrayList<>(list.size());
        for (CellTimeInfo item : list) {
            ids.add(item.getId());
        }
        deleteByIds(ids);
    }
}
