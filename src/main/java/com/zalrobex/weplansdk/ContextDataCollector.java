package com.zalrobex.weplansdk;

import android.content.Context;
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.NetworkDevicesEntity;
import com.zalrobex.utils.logger.Logger;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Stores each network-devices capture as a row of "network_devices", with the subscription's
 * relation line plan id; the rows are read back as the KPIs to send and deleted once sent.
 */
public final class ContextDataCollector extends OrmRepository<NetworkDevicesEntity> implements DataCollector<SlotInfo> {
    public ContextDataCollector(Context context) {
        super(context, NetworkDevicesEntity.class);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public List<SlotInfo> findKpis(long since, long until, long limit) {
        return new ArrayList<SlotInfo>(findRowsBetween("timestamp", since, until, limit));
    }

    @Override
    public void collect(ServiceSession serviceSession, SdkSubscription sdkSubscription) {
        Intrinsics.checkNotNullParameter(serviceSession, "serviceSession");
        Intrinsics.checkNotNullParameter(sdkSubscription, "sdkSubscription");
        save(new NetworkDevicesEntity().updateFrom(sdkSubscription.getRelationLinePlanId(), serviceSession));
    }

    @Override
    public void saveKpis(List<? extends SlotInfo> list) {
        Intrinsics.checkNotNullParameter(list, "data");
        // Sent rows are removed by id.
        List<Integer> ids = new ArrayList<>(list.size());
        for (SlotInfo item : list) {
            ids.add(((NetworkDevicesEntity) item).getId());
        }
        deleteByIds(ids);
    }
}
