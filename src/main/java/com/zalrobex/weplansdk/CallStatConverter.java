/*
 * Converts a ConnectionEvent into a CallStat whose getters read the event on demand, giving the
 * connection, coverage, mobility and date recorded at call start along with durations, phone
 * number and the CSFB flag. Call direction goes through toCallStatType, which looks up the event's
 * CallType2 in the WhenMappings table and then switches on the resulting case number, so the
 * switch depends on the table's fixed numbers rather than on enum declaration order.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.sdk.stats.domain.call.CallStat;
import com.zalrobex.sdk.stats.domain.call.CallStatType;
import com.zalrobex.sdk.stats.domain.converter.ModelStatConverter;
import com.zalrobex.sdk.stats.domain.model.ConnectionStat;
import com.zalrobex.sdk.stats.domain.model.CoverageStat;
import com.zalrobex.sdk.stats.domain.model.MobilityStat;
import com.zalrobex.sdk.stats.domain.model.TimeDuration;
import com.zalrobex.utils.date.WeplanDate;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class CallStatConverter implements ModelStatConverter<ConnectionEvent, CallStat> {

    /**
     * Maps each CallType2 ordinal to the case numbers 1 to 4 used by toCallStatType. A CallType2
     * with no entry here reads 0.
     */
    public class WhenMappings {
        public static final int[] $EnumSwitchMapping$0;

        static {
            int[] iArr = new int[CallType2.values().length];
            $EnumSwitchMapping$0 = iArr;
            iArr[CallType2.UNKNOWN.ordinal()] = 1;
            iArr[CallType2.INCOMING.ordinal()] = 2;
            iArr[CallType2.MISSED_INCOMING.ordinal()] = 3;
            iArr[CallType2.OUTGOING.ordinal()] = 4;
        }
    }

    private final CallStatType toCallStatType(CallType2 callType) {
        // Case numbers come from the table: for example, MISSED_INCOMING reads 3 and OUTGOING
        // reads 4.
        int i = WhenMappings.$EnumSwitchMapping$0[callType.ordinal()];
        if (i != 1) {
            if (i != 2 && i != 3) {
                if (i == 4) {
                    return CallStatType.OUTGOING;
                }
                // Thrown for any CallType2 with no mapping entry (case 0). A new CallType2 therefore
                // needs an entry in WhenMappings.
                throw new NoWhenBranchMatchedException();
            }
            // Cases 2 and 3 both land here, so a missed incoming call is reported the same as an
            // answered incoming one.
            return CallStatType.INCOMING;
        }
        // Case 1, the UNKNOWN call type.
        return CallStatType.UNKNOWN;
    }

    @Override
    public Class<ConnectionEvent> getFromClazz() {
        return ConnectionEvent.class;
    }

    @Override
    public CallStat parse(final ConnectionEvent connectionEvent) {
        // A null event throws here; otherwise the returned object keeps a reference to the event
        // and reads it on every getter call rather than copying values up front.
        Intrinsics.checkNotNullParameter(connectionEvent, "from");
        return (CallStat) new CallStat() {
            @Override
            public ConnectionStat getConnection() {
                return ConnectionStatMapper.toConnectionStat(connectionEvent.getConnectionStart());
            }

            @Override
            public CoverageStat getCoverage() {
                // Coverage comes from the cell coverage recorded at call start, so that value must
                // be present on the event.
                return StatMappingKt.toCoverageStat(connectionEvent.getCellCoverageStart().getCoverage());
            }

            @Override
            public WeplanDate getDate() {
                return connectionEvent.getDateStart();
            }

            @Override
            public MobilityStat getMobility() {
                return MobilityMapper.toMobilityStat(connectionEvent.getMobilityStart());
            }

            @Override
            public TimeDuration getOffhookTime() {
                // Off-hook time and total duration are both passed to TimeDuration as raw values
                // from the event, with no conversion here.
                return TimeDuration.Companion.get(connectionEvent.getOffhookTime());
            }

            @Override
            public String getPhoneNumber() {
                return connectionEvent.getPhoneNumber();
            }

            @Override
            public TimeDuration getTotalDuration() {
                return TimeDuration.Companion.get(connectionEvent.getDurationTotal());
            }

            @Override
            public CallStatType getType() {
                // Every call re-runs the mapping, so an event with an unmapped CallType2 throws
                // only when getType is called, not at parse time.
                return toCallStatType(connectionEvent.getType());
            }

            @Override
            public boolean hasCsfb() {
                return connectionEvent.hasCsfb();
            }
        };
    }
}
