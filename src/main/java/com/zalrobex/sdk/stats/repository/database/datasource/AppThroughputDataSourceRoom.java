/*
 * Saves throughput statistics and reads them back by date range, using the Room DAO behind the
 * stats database factory. `create` converts a domain stat into an entity through the entity's
 * `bind` method, logs the app name, type and value, and inserts the entity. `getData` passes the
 * range straight to the DAO.
 */
package com.zalrobex.sdk.stats.repository.database.datasource;

import android.content.Context;

import com.zalrobex.sdk.stats.domain.throughput.AppThroughputStat;
import com.zalrobex.sdk.stats.repository.database.SdkStatsRoomDatabaseFactory;
import com.zalrobex.sdk.stats.repository.database.dao.AppThroughputDao;
import com.zalrobex.sdk.stats.repository.database.entity.AppThroughputStatsEntity;
import com.zalrobex.sdk.stats.repository.throughput.datasource.AppThroughputStatDataSource;
import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.utils.logger.Logger;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import java.util.List;

public final class AppThroughputDataSourceRoom implements AppThroughputStatDataSource<AppThroughputStatsEntity> {
    /**
     * The DAO is fetched from the database factory only on the first `getDao` call. Kotlin's
     * default lazy mode makes that first fetch synchronized across threads.
     */
    private final Lazy daoDelegate;

    public AppThroughputDataSourceRoom(final Context context) {
        daoDelegate = LazyKt.lazy(new Function0<AppThroughputDao>() {
            @Override
            public final AppThroughputDao invoke() {
                return SdkStatsRoomDatabaseFactory.INSTANCE.get(context).getAppThroughputDao();
            }
        });
    }

    private final AppThroughputDao getDao() {
        return (AppThroughputDao) daoDelegate.getValue();
    }

    @Override
    public void create(final AppThroughputStat globalThroughputStat) {
        AppThroughputStatsEntity appThroughputStatsEntity = new AppThroughputStatsEntity();
        appThroughputStatsEntity.bind(globalThroughputStat);
        // The log reads back from the entity after `bind`, so it shows the values actually stored
        // rather than those on the domain object.
        Logger.Log.tag("STATS").info("Added " +
                "Throughput using " + AppThroughputDao.class.getSimpleName()
                + " -> " + appThroughputStatsEntity.getAppName() + " Type: "
                + appThroughputStatsEntity.getType().name() + ": "
                + appThroughputStatsEntity.getThroughput() + "Mb/s");
        // The insert runs after logging, so an insert that throws still leaves the "Added" line in
        // the log.
        getDao().insert(appThroughputStatsEntity);
    }

    @Override
    public List<AppThroughputStatsEntity> getData(final WeplanDate dateStart,
                                                  final WeplanDate dateEnd) {
        return getDao().getByDateInterval(dateStart, dateEnd);
    }
}
