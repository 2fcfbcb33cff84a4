/*
 * Converts a NetworkSnapshot3 into a LocationCellStat view for the stats layer. parse does no
 * mapping itself. It returns an anonymous object whose getters call the matching mapper on the
 * captured snapshot each time they are read, so results are not cached and follow the snapshot's
 * current state.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.sdk.stats.domain.cell.CellStat;
import com.zalrobex.sdk.stats.domain.cell.identity.CellIdentityStat;
import com.zalrobex.sdk.stats.domain.cell.signal.CellSignalStat;
import com.zalrobex.sdk.stats.domain.converter.ModelStatConverter;
import com.zalrobex.sdk.stats.domain.location.cell.LocationCellStat;
import com.zalrobex.sdk.stats.domain.model.CallStatusStat;
import com.zalrobex.sdk.stats.domain.model.LocationStat;
import com.zalrobex.sdk.stats.domain.model.MobilityStat;
import com.zalrobex.sdk.stats.domain.model.ScreenStat;
import com.zalrobex.sdk.stats.domain.model.ServiceStateStat;
import com.zalrobex.sdk.stats.domain.model.SimConnectionStat;
import com.zalrobex.utils.date.WeplanDate;
import kotlin.jvm.internal.Intrinsics;

public final class CellStatConverter2 implements ModelStatConverter<NetworkSnapshot3, LocationCellStat> {

    @Override
    public LocationCellStat parse(NetworkSnapshot3 from) {
        Intrinsics.checkParameterIsNotNull(from, "from");

        return new LocationCellStat() {
        @Override
        public CallStatusStat getCallStat() {
            return CallStatusMapperKt.toStat(from.getCallStatus());
        }

        @Override
        public CellStat<CellIdentityStat, CellSignalStat> getCellDataStat() {
            // Stays null when the snapshot has no traffic-out cell, so the mapper is never called
            // with null.
            CellStat<CellIdentityStat, CellSignalStat> cellStatWrapper = null;
            Cell<CellIdentityWrapper, SignalInfo> cell = from.getTrafficOut();
            if (cell != null) {
                cellStatWrapper = CellStatKt.toStat(cell);
            }
            return cellStatWrapper;
        }

        @Override
        public WeplanDate getDate() {
            return from.getDate();
        }

        @Override
        public Integer getEventId() {
            // Uses the interface's default event id; nothing from the snapshot feeds it.
            return LocationCellStat.DefaultImpls.getEventId(this);
        }

        @Override
        public LocationStat getLocationStat() {
            return LocationStatMapper.toStat(from.getCoverage());
        }

        @Override
        public MobilityStat getMobility() {
            return MobilityMapper.toMobilityStat(from.getMobility());
        }

        @Override
        public ScreenStat getScreenStat() {
            // The screen stat is derived from the snapshot's signal value.
            return ScreenStatKt.toStat(from.getSignal());
        }

        @Override
        public ServiceStateStat getServiceState() {
            // Only the service state is passed; the mapper's default is used for its other
            // parameter.
            return ServiceStateStatMapper2.toStat$default(from.getServiceState(), null, 1, null);
        }

        @Override
        public SimConnectionStat getSimConnectionStat() {
            return SimConnectionStatMapper.toStat(from.getSdkSettings());
        }
    };
    }

    @Override
    public Class<NetworkSnapshot3> getFromClazz() {
        return NetworkSnapshot3.class;
    }

}
