/*
 * Describes one dated sample that combines a location with a cell's identity and signal, plus the
 * screen, SIM connection, call, service state and mobility readings stored beside them and an
 * optional event id.
 */
package com.zalrobex.sdk.stats.domain.location.cell;

import com.zalrobex.sdk.stats.domain.cell.CellStat;
import com.zalrobex.sdk.stats.domain.cell.identity.CellIdentityStat;
import com.zalrobex.sdk.stats.domain.cell.signal.CellSignalStat;
import com.zalrobex.sdk.stats.domain.model.CallStatusStat;
import com.zalrobex.sdk.stats.domain.model.LocationStat;
import com.zalrobex.sdk.stats.domain.model.MobilityStat;
import com.zalrobex.sdk.stats.domain.model.ScreenStat;
import com.zalrobex.sdk.stats.domain.model.ServiceStateStat;
import com.zalrobex.sdk.stats.domain.model.SimConnectionStat;
import com.zalrobex.utils.date.WeplanDate;

/**
 * Represents a Location + Cell point of view.
 */
public interface LocationCellStat {
    LocationStat getLocationStat();
    CellStat<CellIdentityStat, CellSignalStat> getCellDataStat();
    ScreenStat getScreenStat();
    SimConnectionStat getSimConnectionStat();
    CallStatusStat getCallStat();
    ServiceStateStat getServiceState();
    MobilityStat getMobility();
    WeplanDate getDate();
    Integer getEventId();

    final class DefaultImpls {
        /**
         * Returns null for every input, so an implementer can delegate here to report no event id;
         * the Integer return type allows it.
         */
        public static Integer getEventId(LocationCellStat locationCellStat) {
            return null;
        }
    }
}
