/*
 * Stores global throughput stats in the SDK's Room stats database and reads them back by date
 * interval. The constructor only records how to reach the DAO, and the shared factory first opens
 * the database on the first create or getData call. create turns the domain stat into a new entity
 * through bind, logs the entity's type and throughput, and then inserts it. getData passes both
 * dates straight to the DAO and returns its list unchanged.
 */
package com.zalrobex.sdk.stats.repository.database.datasource;

import android.content.Context;

import com.zalrobex.sdk.stats.domain.throughput.GlobalThroughputStat;
import com.zalrobex.sdk.stats.repository.database.SdkStatsRoomDatabaseFactory;
import com.zalrobex.sdk.stats.repository.database.dao.GlobalThroughputDao;
import com.zalrobex.sdk.stats.repository.database.entity.GlobalThroughputStatsEntity;
import com.zalrobex.sdk.stats.repository.throughput.datasource.GlobalThroughputStatDataSource;
import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.utils.logger.Logger;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class GlobalThroughputDataSourceRoom implements GlobalThroughputStatDataSource<GlobalThroughputStatsEntity> {

    /**
     * Kotlin lazy holder for the DAO: it runs its initializer once, on the first getValue, and
     * then returns that same DAO, so constructing this class never touches the database.
     */
    private final Lazy dao$delegate;

    public GlobalThroughputDataSourceRoom(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        dao$delegate = LazyKt.lazy(new Function0<GlobalThroughputDao>() {
            public final GlobalThroughputDao invoke() {
                // Runs only on the first getDao call, and the captured context is held until then.
                return SdkStatsRoomDatabaseFactory.INSTANCE.get(context).getGlobalThroughputDao();
            }
        });
    }


    private final GlobalThroughputDao getDao() {
        return (GlobalThroughputDao) this.dao$delegate.getValue();
    }

    @Override
    public void create(GlobalThroughputStat globalThroughputStat) {
        Intrinsics.checkNotNullParameter(globalThroughputStat, "globalThroughputStat");
        // A fresh entity is built for each call and filled by bind before the log line, which
        // reads its type and throughput.
        GlobalThroughputStatsEntity globalThroughputStatsEntity = new GlobalThroughputStatsEntity();
        globalThroughputStatsEntity.bind(globalThroughputStat);
        Logger.Log.tag("STATS").info("Added Throughput using " + GlobalThroughputDao.class.getSimpleName() + " -> " + globalThroughputStatsEntity.getType().name() + ": " + globalThroughputStatsEntity.getThroughput() + "Mb/s");
        getDao().insert(globalThroughputStatsEntity);
    }

    @Override
    public List<GlobalThroughputStatsEntity> getData(WeplanDate dateStart, WeplanDate dateEnd) {
        Intrinsics.checkNotNullParameter(dateStart, "dateStart");
        Intrinsics.checkNotNullParameter(dateEnd, "dateEnd");
        // Any filtering of the interval, its boundaries and the order of rows are set by the DAO
        // query, not here.
        return getDao().getByDateInterval(dateStart, dateEnd);
    }

}
