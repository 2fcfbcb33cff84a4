/*
 * Writes location-cell stats to the Room stats database and fetches them by date interval. A DAO
 * is pulled lazily from the shared database factory on first use. create binds the domain stat
 * into a new entity, logs the DAO class name and inserts it. getData hands the two dates to the
 * DAO and returns its entity list.
 */
package com.zalrobex.sdk.stats.repository.database.datasource;

import android.content.Context;

import com.zalrobex.sdk.stats.domain.location.cell.LocationCellStat;
import com.zalrobex.sdk.stats.repository.database.SdkStatsRoomDatabaseFactory;
import com.zalrobex.sdk.stats.repository.database.dao.LocationCellDao;
import com.zalrobex.sdk.stats.repository.database.entity.LocationCellStatsEntity;
import com.zalrobex.sdk.stats.repository.location.cell.datasource.LocationCellStatDataSource;
import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.utils.logger.Logger;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LocationCellDataSourceRoom implements LocationCellStatDataSource<LocationCellStatsEntity> {

    /**
     * Lazy DAO reference: building this object does not open the database, and the first access
     * does.
     */
    private final Lazy dao$delegate;

    public LocationCellDataSourceRoom(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        dao$delegate = LazyKt.lazy(new Function0<LocationCellDao>() {
            public final LocationCellDao invoke() {
                // Evaluated once, on the first getDao call, and then cached by the lazy holder.
                return SdkStatsRoomDatabaseFactory.INSTANCE.get(context).getLocationCellDao();
            }
        });
    }


    private final LocationCellDao getDao() {
        return (LocationCellDao) this.dao$delegate.getValue();
    }

    @Override
    public void create(LocationCellStat locationCellStat) {
        // Rejects a null stat before the entity or the DAO is touched.
        Intrinsics.checkNotNullParameter(locationCellStat, "stat");
        LocationCellStatsEntity locationCellStatsEntity = new LocationCellStatsEntity();
        // The entity is filled from the domain stat here, and insertion must come after this step.
        locationCellStatsEntity.bind(locationCellStat);
        Logger.Log.tag("STATS").info("Added LocationCell using " + LocationCellDao.class.getSimpleName());
        getDao().insert(locationCellStatsEntity);
    }

    @Override
    public List<LocationCellStatsEntity> getData(WeplanDate dateStart, WeplanDate dateEnd) {
        Intrinsics.checkNotNullParameter(dateStart, "dateStart");
        Intrinsics.checkNotNullParameter(dateEnd, "dateEnd");
        // The DAO query sets the interval semantics and the ordering of rows.
        return getDao().getByDateInterval(dateStart, dateEnd);
    }

}
