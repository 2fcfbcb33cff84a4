/*
 * Records how long each coverage state lasted and reads those records back. `create` builds an
 * entity from a `CoverageTimeStat`, logs the coverage name and duration, and inserts it. `get`
 * finds one row for a date and a coverage, call status and NR state combination, and `update`
 * writes back a modified entity. `getData` returns all rows in a date range, with every call going
 * through one lazily created DAO.
 */
package com.zalrobex.sdk.stats.repository.database.datasource;

import android.content.Context;

import com.zalrobex.sdk.stats.domain.coverage.CoverageTimeStat;
import com.zalrobex.sdk.stats.domain.model.CallStatusStat;
import com.zalrobex.sdk.stats.domain.model.CoverageStat;
import com.zalrobex.sdk.stats.domain.model.NrStateStat;
import com.zalrobex.sdk.stats.repository.coverage.datasource.CoverageTimeStatDataSource;
import com.zalrobex.sdk.stats.repository.database.SdkStatsRoomDatabaseFactory;
import com.zalrobex.sdk.stats.repository.database.dao.CoverageTimeDao;
import com.zalrobex.sdk.stats.repository.database.entity.CoverageTimeStatsEntity;
import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.utils.logger.Logger;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import java.util.List;

public final class CoverageTimeDataSourceRoom implements CoverageTimeStatDataSource<CoverageTimeStatsEntity> {
    private final Lazy daoDelegate;

    public CoverageTimeDataSourceRoom(final Context context) {
        daoDelegate = LazyKt.lazy(new Function0<CoverageTimeDao>() {
            @Override
            public final CoverageTimeDao invoke() {
                return SdkStatsRoomDatabaseFactory.INSTANCE.get(context).getCoverageTimeDao();
            }
        });
    }

    private final CoverageTimeDao getDao() {
        return (CoverageTimeDao) daoDelegate.getValue();
    }

    @Override
    public void create(final CoverageTimeStat coverageTime) {
        CoverageTimeStatsEntity coverageTimeStatsEntity = new CoverageTimeStatsEntity();
        coverageTimeStatsEntity.bind(coverageTime);
        // The coverage name and duration are read from the entity after `bind`, so both must be
        // set by it for this log line to build.
        Logger.Log.tag("STATS").info("Added" + " CoverageTime using "
                + CoverageTimeDao.class.getSimpleName() + " -> "
                + coverageTimeStatsEntity.getCoverage().getReadableName() + ": " +
                coverageTimeStatsEntity.getDuration().toComplexReadableTime());
        getDao().insert(coverageTimeStatsEntity);
    }

    @Override
    public CoverageTimeStatsEntity get(final WeplanDate date,
                                       final CoverageStat coverageStat,
                                       CallStatusStat callStatus,
                                       NrStateStat nrStateStat) {
        // The four arguments are passed to the DAO in the same order, and together they identify a
        // single row.
        return getDao().get(date, coverageStat, callStatus, nrStateStat);
    }

    @Override
    public List<CoverageTimeStatsEntity> getData(final WeplanDate dateStart,
                                                 final WeplanDate dateEnd) {
        return getDao().getByDateInterval(dateStart, dateEnd);
    }

    @Override
    public void update(CoverageTimeStatsEntity coverageTimeStatsEntity) {
        // This rewrites the row that the entity already refers to. A fresh, unsaved entity should
        // go through `create` instead.
        getDao().update(coverageTimeStatsEntity);
    }
}
