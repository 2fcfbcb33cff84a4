/*
 * Stores per-cell network statistics keyed by date and reads them back. `create` fills an entity
 * from a `NetworkCellStat` and stamps it with the given date and its formatted text. `get` looks
 * up a single row by date plus the cell's type, cell id, connection and network stats. `getData`
 * returns a date range, and `update` rewrites an existing entity through the same lazily created
 * DAO.
 */
package com.zalrobex.sdk.stats.repository.database.datasource;

import android.content.Context;

import com.zalrobex.sdk.stats.domain.cell.NetworkCellStat;
import com.zalrobex.sdk.stats.repository.cell.datasource.CellDataStatDataSource;
import com.zalrobex.sdk.stats.repository.database.SdkStatsRoomDatabaseFactory;
import com.zalrobex.sdk.stats.repository.database.dao.CellDataDao;
import com.zalrobex.sdk.stats.repository.database.dao.NetworkCellDao;
import com.zalrobex.sdk.stats.repository.database.entity.CellDataStatsEntity;
import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.utils.date.WeplanDateUtils;
import com.zalrobex.utils.logger.Logger;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import java.util.List;

public final class CellDataStatDataSourceRoom implements CellDataStatDataSource<CellDataStatsEntity> {
    private final Lazy daoDelegate;

    public CellDataStatDataSourceRoom(final Context context) {
        daoDelegate = LazyKt.lazy(new Function0<CellDataDao>() {
            @Override
            public final CellDataDao invoke() {
                return SdkStatsRoomDatabaseFactory.INSTANCE.get(context).getCellDataDao();
            }
        });
    }

    private final CellDataDao getDao() {
        return (CellDataDao) daoDelegate.getValue();
    }

    @Override
    public void create(final WeplanDate date, final NetworkCellStat networkCellStat) {
        CellDataStatsEntity cellDataStatsEntity = new CellDataStatsEntity();
        cellDataStatsEntity.bind(networkCellStat);
        // The date comes from the caller, not from the stat. The readable column is derived from
        // that same date, so the two stored forms always match.
        cellDataStatsEntity.setLocalDate(date);
        WeplanDateUtils.Companion companion = WeplanDateUtils.Companion;
        String formatDateTime = companion.formatDateTime(date);
        cellDataStatsEntity.setLocalDateReadable(formatDateTime);
        Logger.Log.tag("STATS").info("Added " + "NetworkCell using " + NetworkCellDao.class.getSimpleName());
        getDao().insert(cellDataStatsEntity);
    }

    @Override
    public CellDataStatsEntity get(WeplanDate date, NetworkCellStat networkCellStat) {
        // The lookup key is built from the nested cell stat, so `getCellStat()` and its identity
        // must be present on the argument.
        return getDao().get(date,
                networkCellStat.getCellStat().getType(),
                networkCellStat.getCellStat().getIdentity().getCellId(),
                networkCellStat.getConnectionStat(),
                networkCellStat.getNetworkStat());
    }

    @Override
    public List<CellDataStatsEntity> getData(final WeplanDate dateStart, final WeplanDate dateEnd) {
        return getDao().getByDateInterval(dateStart, dateEnd);
    }

    @Override
    public void update(CellDataStatsEntity cellDataStatsEntity) {
        // The entity should come from `get` or `getData`, since the DAO matches the row to rewrite
        // by the entity's own stored key.
        getDao().update(cellDataStatsEntity);
    }
}
