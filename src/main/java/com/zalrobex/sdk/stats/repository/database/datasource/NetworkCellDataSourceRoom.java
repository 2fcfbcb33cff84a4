/*
 * Persists network cell stats through Room and reads them by date interval. The DAO comes from the
 * shared stats database factory, resolved lazily on the first create or getData. create copies the
 * domain stat into a new entity with bind, logs the DAO class name and inserts the entity. getData
 * forwards the dates and returns the DAO's entity list unchanged.
 */
package com.zalrobex.sdk.stats.repository.database.datasource;

import android.content.Context;

import com.zalrobex.sdk.stats.domain.cell.NetworkCellStat;
import com.zalrobex.sdk.stats.repository.cell.datasource.NetworkCellStatDataSource;
import com.zalrobex.sdk.stats.repository.database.SdkStatsRoomDatabaseFactory;
import com.zalrobex.sdk.stats.repository.database.dao.NetworkCellDao;
import com.zalrobex.sdk.stats.repository.database.entity.NetworkCellStatsEntity;
import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.utils.logger.Logger;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class NetworkCellDataSourceRoom implements NetworkCellStatDataSource<NetworkCellStatsEntity> {

    /**
     * Caches the DAO after its first lookup, so later calls skip the factory.
     */
    private final Lazy dao$delegate;

    public NetworkCellDataSourceRoom(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        dao$delegate = LazyKt.lazy(new Function0<NetworkCellDao>() {
            public final NetworkCellDao invoke() {
                // Runs once, at the first getDao call, using the context captured by the
                // constructor.
                return SdkStatsRoomDatabaseFactory.INSTANCE.get(context).getNetworkCellDao();
            }
        });
    }


    private final NetworkCellDao getDao() {
        return (NetworkCellDao) this.dao$delegate.getValue();
    }

    @Override
    public void create(NetworkCellStat networkCellStat) {
        Intrinsics.checkNotNullParameter(networkCellStat, "networkCellStat");
        // A new entity per call, filled by bind on the next line before insertion.
        NetworkCellStatsEntity networkCellStatsEntity = new NetworkCellStatsEntity();
        networkCellStatsEntity.bind(networkCellStat);
        Logger.Log.tag("STATS").info("Added NetworkCell using " + NetworkCellDao.class.getSimpleName());
        // insert receives the bound entity, and whatever conflict handling applies is defined in
        // the DAO.
        getDao().insert(networkCellStatsEntity);
    }

    @Override
    public List<NetworkCellStatsEntity> getData(WeplanDate dateStart, WeplanDate dateEnd) {
        Intrinsics.checkNotNullParameter(dateStart, "dateStart");
        Intrinsics.checkNotNullParameter(dateEnd, "dateEnd");
        // Delegates the interval query entirely to the DAO and returns its list unchanged.
        return getDao().getByDateInterval(dateStart, dateEnd);
    }

}
