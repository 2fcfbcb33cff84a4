/*
 * Persists per-app throughput stats as legacy entity rows in the Room stats database and reads
 * them back by date interval. Incoming AppThroughputStat objects are copied into a new
 * LegacyAppThroughputStatsEntity through bind, logged with app name, type and throughput, and
 * inserted through the legacy DAO. getData returns the legacy entities the DAO finds for the given
 * dates. The DAO is fetched lazily, so the database opens on first use rather than at
 * construction.
 */
package com.zalrobex.sdk.stats.repository.database.datasource;

import android.content.Context;

import com.zalrobex.sdk.stats.domain.throughput.AppThroughputStat;
import com.zalrobex.sdk.stats.repository.database.SdkStatsRoomDatabaseFactory;
import com.zalrobex.sdk.stats.repository.database.dao.AppThroughputDao;
import com.zalrobex.sdk.stats.repository.database.dao.LegacyAppThroughputDao;
import com.zalrobex.sdk.stats.repository.database.entity.LegacyAppThroughputStatsEntity;
import com.zalrobex.sdk.stats.repository.throughput.datasource.AppThroughputStatDataSource;
import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.utils.logger.Logger;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LegacyAppThroughputDataSourceRoom implements AppThroughputStatDataSource<LegacyAppThroughputStatsEntity> {

    /**
     * Lazily resolved legacy DAO, created once and then reused by every create and getData call.
     */
    private final Lazy dao$delegate;

    public LegacyAppThroughputDataSourceRoom(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        dao$delegate = LazyKt.lazy(new Function0<LegacyAppThroughputDao>() {
            public final LegacyAppThroughputDao invoke() {
                // Reached only on the first getDao call, which is where the factory opens the
                // database.
                return SdkStatsRoomDatabaseFactory.INSTANCE.get(context).getLegacyAppThroughputDao();
            }
        });
    }


    private final LegacyAppThroughputDao getDao() {
        return (LegacyAppThroughputDao) this.dao$delegate.getValue();
    }

    @Override
    public void create(AppThroughputStat globalThroughputStat) {
        Intrinsics.checkNotNullParameter(globalThroughputStat, "globalThroughputStat");
        // Each call builds its own entity, so no state is carried between stats.
        LegacyAppThroughputStatsEntity globalThroughputStatsEntity = new LegacyAppThroughputStatsEntity();
        globalThroughputStatsEntity.bind(globalThroughputStat);
        // This line reads app name, type and throughput from the bound entity, so it must run
        // after bind, and name() throws if getType returns null.
        Logger.Log.tag("STATS").info("Added Throughput using " + AppThroughputDao.class.getSimpleName() + " -> " + globalThroughputStatsEntity.getAppName() + " Type: " + String.valueOf(globalThroughputStatsEntity.getType().name()) + ": " + globalThroughputStatsEntity.getThroughput() + "Mb/s");
        getDao().insert(globalThroughputStatsEntity);
    }

    @Override
    public List<LegacyAppThroughputStatsEntity> getData(WeplanDate dateStart, WeplanDate dateEnd) {
        Intrinsics.checkNotNullParameter(dateStart, "dateStart");
        Intrinsics.checkNotNullParameter(dateEnd, "dateEnd");
        // Returns legacy entities straight from the DAO query for the two dates.
        return getDao().getByDateInterval(dateStart, dateEnd);
    }

}
