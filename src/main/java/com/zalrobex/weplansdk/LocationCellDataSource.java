package com.zalrobex.weplansdk;

import android.content.Context;
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.LocationCellEntity;
import com.zalrobex.utils.logger.Logger;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Stores each location cell snapshot as a row of the location_cell table, with the subscription's
 * relation line plan id; rows are read back as the KPIs to send and deleted by id once sent.
 */
public final class LocationCellDataSource extends OrmRepository<LocationCellEntity> implements KpiRepository<CountableItem> {
    public LocationCellDataSource(Context context) {
        super(context, LocationCellEntity.class);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public void save(NetworkSnapshot3 snapshot, SdkSubscription sdkSubscription) {
        Intrinsics.checkNotNullParameter(snapshot, "snapshot");
        Intrinsics.checkNotNullParameter(sdkSubscription, "sdkSubscription");
        save(new LocationCellEntity().invoke(snapshot, sdkSubscription.getRelationLinePlanId()));
    }

    /**
     * The latest row of the subscription for the cell and geohash within [from, to], or null when
     * there is none.
     */
    public DatedSubscriptionInfo getLastData(SdkSubscription sdkSubscription, long from, long to, long cellId, String geohash) {
        Intrinsics.checkNotNullParameter(sdkSubscription, "sdkSubscription");
        try {
            return getDao().queryBuilder().orderBy("timestamp", false).where()
                    .eq("id_rlp", Integer.valueOf(sdkSubscription.getRelationLinePlanId()))
                    .and().between("timestamp", Long.valueOf(from), Long.valueOf(to))
                    .and().eq("cell_id", Long.valueOf(cellId))
                    .and().eq("geohash", geohash)
                    .queryForFirst();
        } catch (SQLException e) {
            Logger.Log.error(e, "Error getting last LocationCell", new Object[0]);
            return null;
        }
    }

    @Override
    public List<CountableItem> findKpis(long since, long until, long limit) {
        return new ArrayList<CountableItem>(findRowsBetween("timestamp", since, until, limit));
    }

    @Override
    public void saveKpis(List<? extends CountableItem> list) {
        Intrinsics.checkNotNullParameter(list, "data");
        // Sent rows are removed by id.
        List<Integer> ids = new ArrayList<>(list.size());
        for (CountableItem item : list) {
            ids.add(((LocationCellEntity) item).getId());
        }
        deleteByIds(ids);
    }
}
