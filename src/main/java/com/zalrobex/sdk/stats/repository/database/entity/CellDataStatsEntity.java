/*
 * Extends the cell stats entity with the update operations of UpdatableNetworkCellData: adding
 * time to the stored duration, replacing the cell and location, and reporting the base entity's
 * creation and update dates as first-cell and location dates.
 */
package com.zalrobex.sdk.stats.repository.database.entity;

import com.zalrobex.sdk.stats.domain.cell.CellStat;
import com.zalrobex.sdk.stats.domain.cell.NetworkCellStat;
import com.zalrobex.sdk.stats.domain.cell.identity.CellIdentityStat;
import com.zalrobex.sdk.stats.domain.cell.signal.CellSignalStat;
import com.zalrobex.sdk.stats.domain.model.LocationStat;
import com.zalrobex.sdk.stats.domain.model.TimeDuration;
import com.zalrobex.sdk.stats.repository.cell.datasource.UpdatableNetworkCellData;
import com.zalrobex.utils.date.WeplanDate;

import kotlin.jvm.internal.Intrinsics;

public final class CellDataStatsEntity extends CellStatsEntity<NetworkCellStat> implements UpdatableNetworkCellData {
    @Override
    public void addDuration(TimeDuration timeDuration) {
        Intrinsics.checkNotNullParameter(timeDuration, "timeDuration");
        // The new duration is the sum of stored and given milliseconds, e.g. 1500 ms stored plus
        // 500 ms gives 2000 ms; only the duration changes.
        setLocalDuration(TimeDuration.Companion.get(getLocalDuration().getMillis() + timeDuration.getMillis()));
    }

    @Override
    public WeplanDate getFirstCellDate() {
        return getCreationDate();
    }

    @Override
    public WeplanDate getLocationDate() {
        return getUpdateDate();
    }

    @Override
    public void update(CellStat<CellIdentityStat, CellSignalStat> cellDataStat, LocationStat location) {
        Intrinsics.checkNotNullParameter(cellDataStat, "cellDataStat");
        Intrinsics.checkNotNullParameter(location, "location");
        // Only the cell and location are replaced; the cell id and cell type saved by bind keep
        // their old values.
        setLocalCell(cellDataStat);
        setLocalLocation(location);
    }
}
