/*
 * Converts a TrafficStats2 record into a NetworkCellStat by wrapping it in a view that computes
 * each stat on request. Most getters pass one part of the record through a mapper: mobility state
 * to call status, connection info to the cell stat, service state to the connection stat, and cell
 * environment to the network stat. Date and hint come straight from the record, and duration wraps
 * its millisecond count. Nothing is cached, so every call maps again from the record's current
 * values.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.sdk.stats.domain.cell.CellStat;
import com.zalrobex.sdk.stats.domain.cell.NetworkCellStat;
import com.zalrobex.sdk.stats.domain.cell.identity.CellIdentityStat;
import com.zalrobex.sdk.stats.domain.cell.signal.CellSignalStat;
import com.zalrobex.sdk.stats.domain.converter.ModelStatConverter;
import com.zalrobex.sdk.stats.domain.model.CallStatusStat;
import com.zalrobex.sdk.stats.domain.model.ConnectionStat;
import com.zalrobex.sdk.stats.domain.model.LocationStat;
import com.zalrobex.sdk.stats.domain.model.NetworkStat;
import com.zalrobex.sdk.stats.domain.model.TimeDuration;
import com.zalrobex.utils.date.WeplanDate;

public final class NetworkCellStatConverter implements ModelStatConverter<TrafficStats2, NetworkCellStat> {

    @Override
    public NetworkCellStat parse(TrafficStats2 from) {
        // A new view is created per call and holds only the reference passed in.
        return new ModelNetworkCellStat(from);
    }

    @Override
    public Class<TrafficStats2> getFromClazz() {
        return TrafficStats2.class;
    }

    static final class ModelNetworkCellStat implements NetworkCellStat {

        final TrafficStats2 trafficStats;

        ModelNetworkCellStat(TrafficStats2 trafficStats) {
            this.trafficStats = trafficStats;
        }

        @Override
        public CallStatusStat getCallStatus() {
            return CallStatusMapperKt.toStat(trafficStats.getMobilityState());
        }

        @Override
        public CellStat<CellIdentityStat, CellSignalStat> getCellStat() {
            return CellStatKt.toStat(trafficStats.getConnectionInfo());
        }

        @Override
        public ConnectionStat getConnectionStat() {
            return ConnectionStatMapper.toConnectionStat(trafficStats.getServiceState());
        }

        @Override
        public WeplanDate getDate() {
            return trafficStats.getStartDate();
        }

        @Override
        public TimeDuration getDuration() {
            return TimeDuration.Companion.get(trafficStats.getDurationMillis());
        }

        @Override
        public String getHint() {
            return trafficStats.getHint();
        }

        @Override
        public LocationStat getLocationStat() {
            LocationInfo location = trafficStats.getConnectionInfo().getMetadata();
            // Location is optional: when the connection metadata is null, the stat is null instead
            // of being mapped.
            return location == null ? null : LocationStatMapper.toStat(location);
        }

        @Override
        public NetworkStat getNetworkStat() {
            return NetworkStatMapper.toNetworkStat(trafficStats.getCellEnvironment());
        }


    }
}
