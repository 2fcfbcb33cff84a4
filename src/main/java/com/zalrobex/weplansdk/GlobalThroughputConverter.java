/*
 * Adapts a ConnectionSnapshot4 into the GlobalThroughputStat model. parse copies nothing: it
 * returns a view whose getters read the captured snapshot on each call and pass the relevant part
 * through a mapper. Every call therefore repeats its mapping and reflects the snapshot's state at
 * that moment. The throughput value and its readable form come from GlobalThroughputStat's
 * defaults applied to this view, and getFromClazz reports ConnectionSnapshot4 as the accepted
 * input type.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.sdk.stats.domain.converter.ModelStatConverter;
import com.zalrobex.sdk.stats.domain.model.ConnectionStat;
import com.zalrobex.sdk.stats.domain.model.CoverageStat;
import com.zalrobex.sdk.stats.domain.model.DataConsumption;
import com.zalrobex.sdk.stats.domain.model.MobilityStat;
import com.zalrobex.sdk.stats.domain.model.TimeDuration;
import com.zalrobex.sdk.stats.domain.throughput.GlobalThroughputStat;
import com.zalrobex.sdk.stats.domain.throughput.ThroughputSessionStatisticsStat;
import com.zalrobex.sdk.stats.domain.throughput.ThroughputType;
import com.zalrobex.utils.date.WeplanDate;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class GlobalThroughputConverter implements ModelStatConverter<ConnectionSnapshot4, GlobalThroughputStat> {

    /**
     * Maps the three directions one-to-one onto ThroughputType constants of the same names. Any
     * other constant reaches the default and throws NoWhenBranchMatchedException, so a new
     * Direction needs a case here. A null direction fails at the switch with a
     * NullPointerException.
     */
    private final ThroughputType toThroughputType(ConnectionSnapshot4.Direction direction) {
        switch (direction) {
            case Unknown : {
                return ThroughputType.Unknown;
            }
            case Download : {
                return ThroughputType.Download;
            }
            case Upload : {
                return ThroughputType.Upload;
            }
            default :
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public GlobalThroughputStat parse(final ConnectionSnapshot4 connectionSnapshot4) {
        Intrinsics.checkNotNullParameter(connectionSnapshot4, "from");
        return new GlobalThroughputStat() {
            @Override
            public ConnectionStat getConnection() {
                return ConnectionStatMapper.toConnectionStat(connectionSnapshot4.getConnection());
            }

            @Override
            public CoverageStat getCoverage() {
                return StatMappingKt.toCoverageStat(connectionSnapshot4.getNetwork().getCoverage());
            }

            @Override
            public DataConsumption getDataConsumption() {
                return DataConsumption.Companion.get(connectionSnapshot4.getLastUpdateTime());
            }

            @Override
            public WeplanDate getDate() {
                return connectionSnapshot4.getDate();
            }

            @Override
            public TimeDuration getDuration() {
                return TimeDuration.Companion.get(connectionSnapshot4.getSessionDuration());
            }

            @Override
            public String getForegroundPackageName() {
                return connectionSnapshot4.getForegroundPackageName();
            }

            @Override
            public MobilityStat getMobility() {
                return MobilityMapper.toMobilityStat(connectionSnapshot4.getDataUsage());
            }

            @Override
            public ThroughputSessionStatisticsStat getSessionStats() {
                // Session stats are required here: when the snapshot has none, checkNotNull throws
                // a NullPointerException, so this getter only works for snapshots that carry
                // stats.
                SessionStats sessionStats = connectionSnapshot4.getSessionStats();
                Intrinsics.checkNotNull(sessionStats);
                return ThroughputSessionStatsMapper.toStat(sessionStats);
            }

            @Override
            public double getThroughput() {
                // Delegates to GlobalThroughputStat's default implementation with this view as its
                // argument; getThroughputReadable below does the same.
                return GlobalThroughputStat.DefaultImpls.getThroughput(this);
            }

            @Override
            public String getThroughputReadable() {
                return GlobalThroughputStat.DefaultImpls.getThroughputReadable(this);
            }

            @Override
            public ThroughputType getType() {
                return GlobalThroughputConverter.this.toThroughputType(connectionSnapshot4.getType());
            }

            @Override
            public boolean isCellDataAvailable() {
                // Availability is only a null check. Cell data counts as present when the snapshot
                // has a cell environment, and Wi-Fi data when getEventType returns non-null;
                // neither value is otherwise inspected.
                return connectionSnapshot4.getCellEnvironment() != null;
            }

            @Override
            public boolean isWifiDataAvailable() {
                return connectionSnapshot4.getEventType() != null;
            }
        };
    }

    @Override
    public Class<ConnectionSnapshot4> getFromClazz() {
        return ConnectionSnapshot4.class;
    }
}
