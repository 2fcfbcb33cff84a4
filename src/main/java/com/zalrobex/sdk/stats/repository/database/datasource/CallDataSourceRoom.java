/*
 * Persists call statistics and returns them by date range. `create` fills a new entity from a
 * `CallStat` through `bind`, logs, and inserts it. `getData` passes both range dates to the DAO
 * unchanged.
 */
package com.zalrobex.sdk.stats.repository.database.datasource;

import android.content.Context;

import com.zalrobex.sdk.stats.domain.call.CallStat;
import com.zalrobex.sdk.stats.repository.call.datasource.CallStatDataSource;
import com.zalrobex.sdk.stats.repository.database.SdkStatsRoomDatabaseFactory;
import com.zalrobex.sdk.stats.repository.database.dao.CallDao;
import com.zalrobex.sdk.stats.repository.database.entity.CallStatEntity;
import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.utils.logger.Logger;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import java.util.List;

public final class CallDataSourceRoom implements CallStatDataSource<CallStatEntity> {
    /**
     * Holds the call DAO, resolved from the database factory on the first `getDao` call and reused
     * after that.
     */
    private final Lazy daoDelegate;

    public CallDataSourceRoom(final Context context) {
        daoDelegate = LazyKt.lazy(new Function0<CallDao>() {
            @Override
            public final CallDao invoke() {
                return SdkStatsRoomDatabaseFactory.INSTANCE.get(context).getCallDao();
            }
        });
    }

    private final CallDao getDao() {
        return (CallDao) daoDelegate.getValue();
    }

    @Override
    public void create(final CallStat callStat) {
        CallStatEntity callStatEntity = new CallStatEntity();
        callStatEntity.bind(callStat);
        Logger.Log.tag("STATS").info("Added Call using " + CallDao.class.getSimpleName());
        // Each `create` inserts a new row, so recording the same call twice stores it twice.
        getDao().insert(callStatEntity);
    }

    @Override
    public List<CallStatEntity> getData(final WeplanDate dateStart, final WeplanDate dateEnd) {
        return getDao().getByDateInterval(dateStart, dateEnd);
    }
}
