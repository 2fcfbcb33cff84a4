/*
 * Stores the time spent in one coverage state, together with call status and NR state, as an
 * updatable entity. bind passes the date to the base init and copies coverage, duration, call
 * status and NR state, and also keeps a readable form of the duration. addDuration grows the
 * stored duration, recomputes that readable text and refreshes the base entity's update
 * information, keeping the two duration fields aligned.
 */
package com.zalrobex.sdk.stats.repository.database.entity;

import com.zalrobex.sdk.stats.domain.coverage.CoverageTimeStat;
import com.zalrobex.sdk.stats.domain.model.CallStatusStat;
import com.zalrobex.sdk.stats.domain.model.CoverageStat;
import com.zalrobex.sdk.stats.domain.model.NrStateStat;
import com.zalrobex.sdk.stats.domain.model.TimeDuration;
import com.zalrobex.sdk.stats.repository.coverage.model.UpdatableCoverageTimeStat;

import kotlin.jvm.internal.Intrinsics;

public final class CoverageTimeStatsEntity extends BaseEntity<CoverageTimeStat> implements UpdatableCoverageTimeStat {
    /**
     * Before bind, coverage and call status are unknown, NR state is None, duration is zero and
     * the readable duration is null.
     */
    private CallStatusStat localCallStatus = CallStatusStat.Unknown;
    private CoverageStat localCoverage = CoverageStat.COVERAGE_UNKNOWN;
    private TimeDuration localDuration = TimeDuration.Companion.get(0L);
    private String localDurationReadable;
    private NrStateStat localNrState = NrStateStat.None;

    /**
     * String constants naming the stored values; the private constructor leaves INSTANCE as the
     * only instance.
     */
    public static final class Field {
        public static final String CALL_STATUS = "call_status";
        public static final String COVERAGE = "coverage";
        public static final String DURATION = "duration_millis";
        public static final String DURATION_READABLE = "duration";
        public static final Field INSTANCE = new Field();
        public static final String NR_STATE = "nr_state";

        private Field() {
        }
    }

    @Override
    public void bind(CoverageTimeStat data) {
        Intrinsics.checkNotNullParameter(data, "data");
        super.init(data.getDate());
        this.localCoverage = data.getCoverage();
        this.localDuration = data.getDuration();
        // The readable text comes from the same duration just stored, so both fields describe one
        // value.
        this.localDurationReadable = data.getDuration().toComplexReadableTime();
        this.localCallStatus = data.getCallStatus();
        this.localNrState = data.getNrState();
    }

    public final CallStatusStat getLocalCallStatus() {
        return this.localCallStatus;
    }

    public final CoverageStat getLocalCoverage() {
        return this.localCoverage;
    }

    public final TimeDuration getLocalDuration() {
        return this.localDuration;
    }

    public final String getLocalDurationReadable() {
        return this.localDurationReadable;
    }

    public final NrStateStat getLocalNrState() {
        return this.localNrState;
    }

    @Override
    public CallStatusStat getCallStatus() {
        return this.localCallStatus;
    }

    @Override
    public CoverageStat getCoverage() {
        return this.localCoverage;
    }

    @Override
    public TimeDuration getDuration() {
        return this.localDuration;
    }

    @Override
    public NrStateStat getNrState() {
        return this.localNrState;
    }

    public final void setLocalCallStatus(CallStatusStat localCallStatus) {
        Intrinsics.checkNotNullParameter(localCallStatus, "<set-?>");
        this.localCallStatus = localCallStatus;
    }

    public final void setLocalCoverage(CoverageStat localCoverage) {
        Intrinsics.checkNotNullParameter(localCoverage, "<set-?>");
        this.localCoverage = localCoverage;
    }

    public final void setLocalDuration(TimeDuration localDuration) {
        Intrinsics.checkNotNullParameter(localDuration, "<set-?>");
        this.localDuration = localDuration;
    }

    /**
     * Setting the readable text or the duration directly does not update the other, so a caller
     * changing one must set both.
     */
    public final void setLocalDurationReadable(String localDurationReadable) {
        this.localDurationReadable = localDurationReadable;
    }

    public final void setLocalNrState(NrStateStat localNrState) {
        Intrinsics.checkNotNullParameter(localNrState, "<set-?>");
        this.localNrState = localNrState;
    }

    @Override
    public void addDuration(TimeDuration duration) {
        Intrinsics.checkNotNullParameter(duration, "duration");
        // Sums milliseconds, e.g. 60000 ms stored plus 30000 ms gives 90000 ms, and stores the
        // TimeDuration returned by TimeDuration.Companion.get.
        this.localDuration = TimeDuration.Companion.get(this.localDuration.getMillis() + duration.getMillis());
        // Recomputed from the new sum, so after this call the text matches the millisecond value.
        this.localDurationReadable = this.localDuration.toComplexReadableTime();
        // Runs after both fields change, so the base entity's update information is refreshed once
        // the new duration is in place.
        refreshUpdateInfo();
    }
}
