/*
 * Adapts a TrafficStats2 sample into the CoverageTimeStat view used by the stats module. The
 * returned object keeps the source and repeats the mapping each time a getter is called. It
 * therefore reflects the source's current values rather than a snapshot taken at parse time.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.sdk.stats.domain.converter.ModelStatConverter;
import com.zalrobex.sdk.stats.domain.coverage.CoverageTimeStat;
import com.zalrobex.sdk.stats.domain.model.CallStatusStat;
import com.zalrobex.sdk.stats.domain.model.CoverageStat;
import com.zalrobex.sdk.stats.domain.model.NrStateStat;
import com.zalrobex.sdk.stats.domain.model.TimeDuration;
import com.zalrobex.utils.date.WeplanDate;

import kotlin.jvm.internal.Intrinsics;

public final class CoverageTimeStatConverter implements ModelStatConverter<TrafficStats2, CoverageTimeStat> {
    @Override
    public Class<TrafficStats2> getFromClazz() {
        return TrafficStats2.class;
    }

    @Override
    public CoverageTimeStat parse(final TrafficStats2 from) {
        // A null source throws here, before any view is built.
        Intrinsics.checkNotNullParameter(from, "from");
        return new CoverageTimeStat() {
            @Override
            public CallStatusStat getCallStatus() {
                return CallStatusMapperKt.toStat(from.getMobilityState());
            }

            @Override
            public CoverageStat getCoverage() {
                return StatMappingKt.toCoverageStat(from.getCellEnvironment().getCoverage());
            }

            @Override
            public WeplanDate getDate() {
                return from.getStartDate();
            }

            @Override
            public TimeDuration getDuration() {
                // The duration in milliseconds is wrapped through TimeDuration.Companion.get on
                // every read.
                return TimeDuration.Companion.get(from.getDurationMillis());
            }

            @Override
            public NrStateStat getNrState() {
                return StatMappingKt.toNrStateStat(from.getNrState());
            }
        };
    }
}
