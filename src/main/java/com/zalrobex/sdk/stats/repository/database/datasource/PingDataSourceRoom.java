/*
 * Saves ping stats to the Room stats database and queries them by date interval. The DAO is
 * resolved lazily from the shared factory on first use. create binds the domain stat into a new
 * entity, logs the pinged URL taken from the domain stat and inserts the entity. getData returns
 * the DAO's entities for the two dates.
 */
package com.zalrobex.sdk.stats.repository.database.datasource;

import android.content.Context;

import com.zalrobex.sdk.stats.domain.ping.PingStat;
import com.zalrobex.sdk.stats.repository.database.SdkStatsRoomDatabaseFactory;
import com.zalrobex.sdk.stats.repository.database.dao.PingDao;
import com.zalrobex.sdk.stats.repository.database.entity.PingStatEntity;
import com.zalrobex.sdk.stats.repository.ping.datasource.PingStatDataSource;
import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.utils.logger.Logger;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PingDataSourceRoom implements PingStatDataSource<PingStatEntity> {

    /**
     * Deferred DAO lookup, computed once and shared by create and getData.
     */
    private final Lazy dao$delegate;

    public PingDataSourceRoom(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        dao$delegate = LazyKt.lazy(new Function0<PingDao>() {
            public final PingDao invoke() {
                // Executed only at the first getDao call, which is where the database is opened.
                return SdkStatsRoomDatabaseFactory.INSTANCE.get(context).getPingDao();
            }
        });
    }

    private final PingDao getDao() {
        return (PingDao) this.dao$delegate.getValue();
    }

    @Override
    public void create(PingStat pingStat) {
        Intrinsics.checkNotNullParameter(pingStat, "pingStat");
        // Each ping gets its own entity instance, filled by bind before insertion.
        PingStatEntity pingStatsEntity = new PingStatEntity();
        pingStatsEntity.bind(pingStat);
        // The URL is read from the domain stat, not the entity, so this line does not depend on
        // what bind copies.
        Logger.Log.tag("STATS").info("Added Ping using " + PingDao.class.getSimpleName() + " -> " + pingStat.getUrl());
        getDao().insert(pingStatsEntity);
    }

    @Override
    public List<PingStatEntity> getData(WeplanDate dateStart, WeplanDate dateEnd) {
        Intrinsics.checkNotNullParameter(dateStart, "dateStart");
        Intrinsics.checkNotNullParameter(dateEnd, "dateEnd");
        // Returns the DAO's entity list for the interval without further filtering.
        return getDao().getByDateInterval(dateStart, dateEnd);
    }

}
