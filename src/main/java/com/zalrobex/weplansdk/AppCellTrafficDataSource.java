package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.sdk.core.repository.sqlite.sdk.model.AppCellTrafficEntity;
import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.utils.logger.Logger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Per-app cell traffic kept in the SDK database as AppCellTrafficEntity rows: one row per app,
 * aggregation date, granularity, connection type, subscription and cell, whose bytes and duration grow with each
 * snapshot; read back for sending and removed by id once sent.
 */
public final class AppCellTrafficDataSource extends OrmRepository<AppCellTrafficEntity> implements EventStore<AppUsageEvent> {
    public AppCellTrafficDataSource(Context context) {
        super(context, AppCellTrafficEntity.class);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public List<AppUsageEvent> findKpis(long since, long until, long limit) {
        return new ArrayList<AppUsageEvent>(findRowsBetween("timestamp", since, until, limit));
    }

    @Override
    public void insertEvent(TrafficStats2 stats, WeplanDate initDate, DataUsage dataUsage, long bytesIn, long bytesOut, int granularity, SdkSubscription sdkSubscription) {
        save(new AppCellTrafficEntity().updateFromSnapshot(sdkSubscription.getRelationLinePlanId(), stats, initDate, dataUsage, bytesIn, bytesOut, granularity));
    }

    @Override
    public void updateEvent(AppUsageEvent event, long bytesIn, long bytesOut, long durationMillis, WifiRangeInfo wifiRange) {
        getDao().updateRaw("UPDATE app_cell_traffic SET bytes_in = bytes_in + ?, bytes_out = bytes_out + ?, duration = duration + ? WHERE _id = ?",
                String.valueOf(bytesIn), String.valueOf(bytesOut), String.valueOf(durationMillis), String.valueOf(((AppCellTrafficEntity) event).getId()));
    }

    /**
     * The stored event of this app, aggregation date, granularity, connection type, subscription and cell, or null
     * when there is none yet.
     */
    @Override
    public AppUsageEvent createEvent(int uid, long dateMillis, int granularity, TrafficStats2 stats, ConnectionType2 connectionType, SdkSubscription sdkSubscription) {
        try {
            return getDao().queryBuilder().where().eq("app_uid", Integer.valueOf(uid)).and().eq("timestamp", Long.valueOf(dateMillis))
                    .and().eq("granularity", Integer.valueOf(granularity)).and().eq("connection_type", Integer.valueOf(connectionType.getCode()))
                    .and().eq("id_rlp", Integer.valueOf(sdkSubscription.getRelationLinePlanId()))
                    .and().eq("cell_id", Long.valueOf(stats.getConnectionInfo().getCellId())).queryForFirst();
        } catch (SQLException e) {
            Logger.Log.error(e, "Error getting AppCellTraffic event", new Object[0]);
            return null;
        }
    }

    @Override
    public void deleteEvents(List<? extends AppUsageEvent> events) {
        List<Integer> ids = new ArrayList<>(events.size());
        for (AppUsageEvent event : events) {
            ids.add(((AppCellTrafficEntity) event).getId());
        }
        deleteByIds(ids);
    }

    @Override
    public void saveKpis(List<? extends AppUsageEvent> list) {
        Intrinsics.checkNotNullParameter(list, "data");
        // Sent rows are removed by id.
        deleteEvents(list);
    }
}
