package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.sdk.core.repository.sqlite.sdk.model.CellDataEntity;
import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.utils.logger.Logger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Cell data KPI rows of the cell_data table: one row per subscription, aggregation period, cell
 * and connection, which later snapshots of the same period add their traffic to. Rows are read
 * back as the KPIs to send and deleted by id once sent.
 */
public final class CellDataRepository extends OrmRepository<CellDataEntity> implements CellDataSource<CellDataEntity> {
    public CellDataRepository(Context context) {
        super(context, CellDataEntity.class);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void addCellData(CellDataEntity cellData) {
        save(cellData);
    }

    /**
     * The stored row of this period that the snapshot belongs to, or null when there is none yet.
     */
    @Override
    public CellDataEntity createCellData(long dateMillis, int granularity, TrafficStats2 trafficStats, SdkSubscription sdkSubscription) {
        try {
            return getDao().queryBuilder().where()
                    .eq("id_rlp", Integer.valueOf(sdkSubscription.getRelationLinePlanId()))
                    .and().eq("timestamp", Long.valueOf(dateMillis))
                    .and().eq("granularity", Integer.valueOf(granularity))
                    .and().eq("cell_id", Long.valueOf(trafficStats.getConnectionInfo().getCellId()))
                    .and().eq("connection_type", Integer.valueOf(trafficStats.getServiceState().getCode()))
                    .and().eq("data_roaming", Integer.valueOf(trafficStats.getSignalInfo().getCode()))
                    .and().eq("call_status", Integer.valueOf(trafficStats.getMobilityState().getCode()))
                    .queryForFirst();
        } catch (SQLException e) {
            Logger.Log.error(e, "Error getting CellData of the period", new Object[0]);
            return null;
        }
    }

    @Override
    public CellDataEntity createCellDataAt(TrafficStats2 trafficStats, WeplanDate date, int granularity, SdkSubscription sdkSubscription) {
        return new CellDataEntity().invoke(sdkSubscription.getRelationLinePlanId(), trafficStats, date, granularity);
    }

    @Override
    public List<CellDataEntity> findKpis(long since, long until, long limit) {
        return new ArrayList<CellDataEntity>(findRowsBetween("timestamp", since, until, limit));
    }

    @Override
    public void saveKpis(List<? extends CellDataEntity> list) {
        Intrinsics.checkNotNullParameter(list, "data");
        // Sent rows are removed by id.
        List<Integer> ids = new ArrayList<>(list.size());
        for (CellDataEntity item : list) {
            ids.add(item.getId());
        }
        deleteByIds(ids);
    }
}
