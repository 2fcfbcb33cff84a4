/*
 * Records SDK lifecycle events in the Room stats database and reads them back by date interval.
 * The DAO is fetched lazily from the shared factory, so the database opens on the first create or
 * getData. create copies the domain stat into a new entity through bind, logs the event's readable
 * name from that entity and inserts it. getData forwards the dates to the DAO and returns its
 * entities.
 */
package com.zalrobex.sdk.stats.repository.database.datasource;

import android.content.Context;

import com.zalrobex.sdk.stats.domain.service.SdkLifeStat;
import com.zalrobex.sdk.stats.repository.database.SdkStatsRoomDatabaseFactory;
import com.zalrobex.sdk.stats.repository.database.dao.SdkLifeDao;
import com.zalrobex.sdk.stats.repository.database.entity.SdkLifeStatEntity;
import com.zalrobex.sdk.stats.repository.service.datasource.SdkLifeStatDataSource;
import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.utils.logger.Logger;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SdkLifeDataSourceRoom implements SdkLifeStatDataSource<SdkLifeStatEntity> {

    /**
     * Lazily resolved DAO, built once on first access and then reused.
     */
    private final Lazy dao$delegate;

    public SdkLifeDataSourceRoom(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        dao$delegate = LazyKt.lazy(new Function0<SdkLifeDao>() {
            public final SdkLifeDao invoke() {
                // Runs only once, at the first getDao call, using the captured context.
                return SdkStatsRoomDatabaseFactory.INSTANCE.get(context).getSdkLifeDao();
            }
        });
    }

    private final SdkLifeDao getDao() {
        return (SdkLifeDao) this.dao$delegate.getValue();
    }

    @Override
    public void create(SdkLifeStat sdkLifeStat) {
        Intrinsics.checkNotNullParameter(sdkLifeStat, "sdkLifeStat");
        // A fresh entity per event, filled by bind before it is logged or inserted.
        SdkLifeStatEntity sdkLifeStatEntity = new SdkLifeStatEntity();
        sdkLifeStatEntity.bind(sdkLifeStat);
        // Reads the event from the bound entity, so this must follow bind, and a null getSdkEvent
        // would throw here before the insert.
        Logger.Log.tag("STATS").info("Added Throughput using " + SdkLifeDao.class.getSimpleName() + " -> " + sdkLifeStatEntity.getSdkEvent().getReadableName());
        getDao().insert(sdkLifeStatEntity);
    }

    @Override
    public List<SdkLifeStatEntity> getData(WeplanDate dateStart, WeplanDate dateEnd) {
        Intrinsics.checkNotNullParameter(dateStart, "dateStart");
        Intrinsics.checkNotNullParameter(dateEnd, "dateEnd");
        // The DAO query decides which rows fall in the interval and their order.
        return getDao().getByDateInterval(dateStart, dateEnd);
    }

}
