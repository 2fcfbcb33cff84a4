/*
 * Saves indoor stats into the Room stats database and queries them by date interval. A lazily
 * obtained DAO backs both operations. create copies the domain stat into a new entity, logs only
 * the DAO class name and inserts the entity. getData delegates the interval to the DAO.
 */
package com.zalrobex.sdk.stats.repository.database.datasource;

import android.content.Context;

import com.zalrobex.sdk.stats.domain.indoor.IndoorStat;
import com.zalrobex.sdk.stats.repository.database.SdkStatsRoomDatabaseFactory;
import com.zalrobex.sdk.stats.repository.database.dao.IndoorDao;
import com.zalrobex.sdk.stats.repository.database.entity.IndoorStatEntity;
import com.zalrobex.sdk.stats.repository.indoor.datasource.IndoorStatDataSource;
import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.utils.logger.Logger;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class IndoorDataSourceRoom implements IndoorStatDataSource<IndoorStatEntity> {

    /**
     * Deferred DAO lookup, resolved once on first use and shared by create and getData.
     */
    private final Lazy dao$delegate;

    public IndoorDataSourceRoom(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        dao$delegate = LazyKt.lazy(new Function0<IndoorDao>() {
            public final IndoorDao invoke() {
                // Opening the database through the factory is postponed to this point, the first
                // getDao call.
                return SdkStatsRoomDatabaseFactory.INSTANCE.get(context).getIndoorDao();
            }
        });
    }


    private final IndoorDao getDao() {
        return (IndoorDao) this.dao$delegate.getValue();
    }

    @Override
    public void create(IndoorStat indoorStat) {
        // A null stat fails here, before any entity is created or the database is opened.
        Intrinsics.checkNotNullParameter(indoorStat, "stat");
        IndoorStatEntity indoorStatsEntity = new IndoorStatEntity();
        // bind must fill the entity before insert, or the DAO would receive an empty entity.
        indoorStatsEntity.bind(indoorStat);
        Logger.Log.tag("STATS").info("Added Indoor using " + IndoorDao.class.getSimpleName());
        getDao().insert(indoorStatsEntity);
    }

    @Override
    public List<IndoorStatEntity> getData(WeplanDate dateStart, WeplanDate dateEnd) {
        Intrinsics.checkNotNullParameter(dateStart, "dateStart");
        Intrinsics.checkNotNullParameter(dateEnd, "dateEnd");
        // The DAO's result list is returned as is, with no copying or mapping back to domain
        // stats.
        return getDao().getByDateInterval(dateStart, dateEnd);
    }

}
