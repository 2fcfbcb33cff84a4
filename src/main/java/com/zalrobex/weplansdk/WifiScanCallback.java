package com.zalrobex.weplansdk;

import android.content.Context;
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.ScanWifiSnapshotEntity;
import com.zalrobex.utils.logger.Logger;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Stores each Wi-Fi scan as a row of the scan table, with the subscription's relation line plan
 * id; rows are read back as the KPIs to send and deleted by id once sent.
 */
public final class WifiScanCallback extends OrmRepository<ScanWifiSnapshotEntity> implements ScanCallback<CellNetworkInfo> {
    public WifiScanCallback(Context context) {
        super(context, ScanWifiSnapshotEntity.class);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public List<CellNetworkInfo> findKpis(long since, long until, long limit) {
        return new ArrayList<CellNetworkInfo>(findRowsBetween("timestamp", since, until, limit));
    }

    @Override
    public void onScanResult(WifiScan wifiScan, SdkSubscription sdkSubscription) {
        Intrinsics.checkNotNullParameter(wifiScan, "wifiScan");
        Intrinsics.checkNotNullParameter(sdkSubscription, "sdkSubscription");
        save(new ScanWifiSnapshotEntity().invoke(sdkSubscription.getRelationLinePlanId(), wifiScan));
    }

    @Override
    public void setChannels(List<Integer> ids) {
        deleteByIds(ids);
    }

    @Override
    public void saveKpis(List<? extends CellNetworkInfo> list) {
        Intrinsics.checkNotNullParameter(list, "data");
        // Sent rows are removed by id.
        List<Integer> ids = new ArrayList<>(list.size());
        for (CellNetworkInfo item : list) {
            ids.add(item.getCoverage());
        }
        deleteByIds(ids);
    }
}
