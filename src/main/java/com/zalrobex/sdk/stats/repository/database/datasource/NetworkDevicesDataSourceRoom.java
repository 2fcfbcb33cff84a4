/*
 * Stores network-devices stats in the Room stats database and retrieves them by date interval.
 * Both operations go through a DAO obtained lazily from the shared database factory. create copies
 * the domain stat into a fresh entity through bind, writes a log line naming the DAO class and
 * inserts the entity. getData passes both dates to the DAO and returns the entities it finds,
 * without converting them back to domain stats.
 */
package com.zalrobex.sdk.stats.repository.database.datasource;

import android.content.Context;

import com.zalrobex.sdk.stats.domain.network.devices.NetworkDevicesStat;
import com.zalrobex.sdk.stats.repository.database.SdkStatsRoomDatabaseFactory;
import com.zalrobex.sdk.stats.repository.database.dao.NetworkDevicesDao;
import com.zalrobex.sdk.stats.repository.database.entity.NetworkDevicesStatsEntity;
import com.zalrobex.sdk.stats.repository.network.devices.datasource.NetworkDevicesStatDataSource;
import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.utils.logger.Logger;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class NetworkDevicesDataSourceRoom implements NetworkDevicesStatDataSource<NetworkDevicesStatsEntity> {

    /**
     * Lazy DAO holder: the database is opened on first use, not during construction.
     */
    private final Lazy dao$delegate;

    public NetworkDevicesDataSourceRoom(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        dao$delegate = LazyKt.lazy(new Function0<NetworkDevicesDao>() {
            public final NetworkDevicesDao invoke() {
                // Called once, on the first getDao call, and its result is then reused.
                return SdkStatsRoomDatabaseFactory.INSTANCE.get(context).getNetworkDevicesDao();
            }
        });
    }

    private final NetworkDevicesDao getDao() {
        return (NetworkDevicesDao) this.dao$delegate.getValue();
    }

    @Override
    public void create(NetworkDevicesStat stat) {
        // A null stat fails here, so neither the entity nor the DAO is created.
        Intrinsics.checkNotNullParameter(stat, "stat");
        NetworkDevicesStatsEntity networkDevicesStatsEntity = new NetworkDevicesStatsEntity();
        // bind transfers the stat's values into the entity, and insert must follow it.
        networkDevicesStatsEntity.bind(stat);
        Logger.Log.tag("STATS").info("Added NetworkDevices using " + NetworkDevicesDao.class.getSimpleName());
        getDao().insert(networkDevicesStatsEntity);
    }

    @Override
    public List<NetworkDevicesStatsEntity> getData(WeplanDate dateStart, WeplanDate dateEnd) {
        Intrinsics.checkNotNullParameter(dateStart, "dateStart");
        Intrinsics.checkNotNullParameter(dateEnd, "dateEnd");
        // Interval boundaries and ordering depend on the DAO query, and the list is returned as
        // is.
        return getDao().getByDateInterval(dateStart, dateEnd);
    }

}
