package com.zalrobex.sdk.stats.domain.cell;

import com.zalrobex.sdk.stats.domain.cell.identity.CellIdentityStat;
import com.zalrobex.sdk.stats.domain.cell.signal.CellSignalStat;
import com.zalrobex.sdk.stats.domain.model.CallStatusStat;
import com.zalrobex.sdk.stats.domain.model.ConnectionStat;
import com.zalrobex.sdk.stats.domain.model.LocationStat;
import com.zalrobex.sdk.stats.domain.model.NetworkStat;
import com.zalrobex.sdk.stats.domain.model.TimeDuration;
import com.zalrobex.utils.date.WeplanDate;

/**
 * Time spent on one serving cell, with the network, connection and call state of that period.
 */
public interface NetworkCellStat {
    WeplanDate getDate();

    TimeDuration getDuration();

    CellStat<CellIdentityStat, CellSignalStat> getCellStat();

    NetworkStat getNetworkStat();

    ConnectionStat getConnectionStat();

    /**
     * May be null when no location was known.
     */
    LocationStat getLocationStat();

    CallStatusStat getCallStatus();

    /**
     * May be null.
     */
    String getHint();
}
