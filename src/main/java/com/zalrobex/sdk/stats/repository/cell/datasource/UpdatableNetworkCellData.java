package com.zalrobex.sdk.stats.repository.cell.datasource;

import com.zalrobex.sdk.stats.domain.cell.CellDataStat;
import com.zalrobex.sdk.stats.domain.cell.CellStat;
import com.zalrobex.sdk.stats.domain.cell.identity.CellIdentityStat;
import com.zalrobex.sdk.stats.domain.cell.signal.CellSignalStat;
import com.zalrobex.sdk.stats.domain.model.LocationStat;
import com.zalrobex.sdk.stats.domain.model.TimeDuration;

/**
 * A stored daily cell aggregate that later stats of the same cell add to.
 */
public interface UpdatableNetworkCellData extends CellDataStat {
    void addDuration(TimeDuration timeDuration);

    void update(CellStat<CellIdentityStat, CellSignalStat> cellDataStat, LocationStat location);
}
