/*
 * Converts a NetworkSnapshot into a PingStat. parse builds nothing up front: it returns an
 * anonymous PingStat that keeps the snapshot and maps each field only when that getter is called.
 * Network-wide parts such as call status, connection, coverage, mobility and screen state go
 * through their own mapper helpers. Ping-specific values come from the snapshot's secondary info,
 * with the statistics wrapped in a PingStatsAdapter. getFromClazz tells ModelStatConverter callers
 * which input type this converter accepts.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.sdk.stats.domain.converter.ModelStatConverter;
import com.zalrobex.sdk.stats.domain.model.CallStatusStat;
import com.zalrobex.sdk.stats.domain.model.ConnectionStat;
import com.zalrobex.sdk.stats.domain.model.CoverageStat;
import com.zalrobex.sdk.stats.domain.model.MobilityStat;
import com.zalrobex.sdk.stats.domain.model.ScreenStat;
import com.zalrobex.sdk.stats.domain.model.TimeDuration;
import com.zalrobex.sdk.stats.domain.ping.PingStat;
import com.zalrobex.utils.date.WeplanDate;

public final class PingStatConverter implements ModelStatConverter<NetworkSnapshot, PingStat> {
    private final PingStat.Stats toStats(PingTest.PingStats pingStats) {
        return new PingStatsAdapter(pingStats);
    }

    @Override
    public PingStat parse(final NetworkSnapshot from) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(from, "from");
        // Each getter reads from the captured snapshot on every call, and the mapping helpers run
        // again each time with no caching.
        return new PingStat() {
            @Override
            public CallStatusStat getCallStatus() {
                return CallStatusMapperKt.toStat(from.getCallStatus());
            }

            @Override
            public ConnectionStat getConnection() {
                return ConnectionStatMapper.toConnectionStat(from.getConnection());
            }

            @Override
            public int getCount() {
                return from.getSecondaryInfo().getCount();
            }

            @Override
            public CoverageStat getCoverage() {
                // Coverage is taken from the snapshot's network part rather than from its
                // secondary info.
                return StatMappingKt.toCoverageStat(from.getNetwork().getCoverage());
            }

            @Override
            public WeplanDate getDate() {
                return from.getDate();
            }

            @Override
            public TimeDuration getInterval() {
                // The raw interval from secondary info is turned into a TimeDuration through
                // TimeDuration.Companion.get.
                return TimeDuration.Companion.get(from.getSecondaryInfo().getInterval());
            }

            @Override
            public String getIp() {
                return from.getSecondaryInfo().getIp();
            }

            @Override
            public MobilityStat getMobility() {
                return MobilityMapper.toMobilityStat(from.getMobility());
            }

            @Override
            public ScreenStat getScreenStatus() {
                // Screen status is derived from the snapshot's signal info.
                return ScreenStatKt.toStat(from.getSignalInfo());
            }

            @Override
            public PingStat.Stats getStats() {
                // A new PingStatsAdapter is created on each call, around whatever stats the
                // secondary info holds at that moment.
                return toStats(from.getSecondaryInfo().getStats());
            }

            @Override
            public String getUrl() {
                return from.getSecondaryInfo().getUrl();
            }
        };
    }


    @Override
    public Class<NetworkSnapshot> getFromClazz() {
        // Reports the accepted input type as NetworkSnapshot, matching the type that parse takes.
        return NetworkSnapshot.class;
    }
}
