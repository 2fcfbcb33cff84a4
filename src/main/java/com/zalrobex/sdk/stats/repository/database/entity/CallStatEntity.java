/*
 * Stores one call statistic as a mutable entity that also serves as a CallStat. bind passes the
 * call date to the base init and copies coverage, connection, type, total duration, CSFB flag,
 * off-hook time and mobility into local fields. The CallStat getters return those fields, and the
 * getLocalX and setLocalX pairs give direct access to them.
 */
package com.zalrobex.sdk.stats.repository.database.entity;

import com.zalrobex.sdk.stats.domain.call.CallStat;
import com.zalrobex.sdk.stats.domain.call.CallStatType;
import com.zalrobex.sdk.stats.domain.model.ConnectionStat;
import com.zalrobex.sdk.stats.domain.model.CoverageStat;
import com.zalrobex.sdk.stats.domain.model.MobilityStat;
import com.zalrobex.sdk.stats.domain.model.TimeDuration;

import kotlin.jvm.internal.Intrinsics;

public final class CallStatEntity extends BaseEntity<CallStat> implements CallStat {
    /**
     * Until bind runs, both durations are zero, the enums hold their UNKNOWN values and the CSFB
     * flag is false.
     */
    private boolean localCsfb;
    private TimeDuration localDuration = TimeDuration.Companion.get(0L);
    private CoverageStat localCoverage = CoverageStat.COVERAGE_UNKNOWN;
    private ConnectionStat localConnection = ConnectionStat.UNKNOWN;
    private CallStatType localType = CallStatType.UNKNOWN;
    private TimeDuration localOffhookTime = TimeDuration.Companion.get(0L);
    private MobilityStat localMobility = MobilityStat.UNKNOWN;

    /**
     * String constants naming the stored values; INSTANCE is the only instance because the
     * constructor is private.
     */
    public static final class Field {
        public static final String CONNECTION = "connection";
        public static final String COVERAGE = "coverage";
        public static final String CSFB = "csfb";
        public static final Field INSTANCE = new Field();
        public static final String DURATION = "duration";
        public static final String OFFHOOK_TIME = "offhook_time";
        public static final String TYPE = "type";
        public static final String MOBILITY = "mobility";

        private Field() {
        }
    }

    @Override
    public void bind(CallStat data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // The base entity is initialised with the call's date before any call value is copied.
        super.init(data.getDate());
        this.localCoverage = data.getCoverage();
        this.localConnection = data.getConnection();
        this.localType = data.getType();
        // The source's total duration lands in localDuration, so getTotalDuration and
        // getLocalDuration return the same object after bind.
        this.localDuration = data.getTotalDuration();
        // The flag comes from the source's hasCsfb and is returned unchanged by this entity's own
        // hasCsfb.
        this.localCsfb = data.hasCsfb();
        this.localOffhookTime = data.getOffhookTime();
        this.localMobility = data.getMobility();
    }

    public final ConnectionStat getLocalConnection() {
        return this.localConnection;
    }

    public final CoverageStat getLocalCoverage() {
        return this.localCoverage;
    }

    public final boolean getLocalCsfb() {
        return this.localCsfb;
    }

    public final TimeDuration getLocalDuration() {
        return this.localDuration;
    }

    public final MobilityStat getLocalMobility() {
        return this.localMobility;
    }

    public final TimeDuration getLocalOffhookTime() {
        return this.localOffhookTime;
    }

    public final CallStatType getLocalType() {
        return this.localType;
    }

    @Override
    public ConnectionStat getConnection() {
        return this.localConnection;
    }

    @Override
    public CoverageStat getCoverage() {
        return this.localCoverage;
    }

    @Override
    public MobilityStat getMobility() {
        return this.localMobility;
    }

    // The phone number is never persisted
    @Override
    public String getPhoneNumber() {
        return "";
    }

    @Override
    public TimeDuration getOffhookTime() {
        return this.localOffhookTime;
    }

    @Override
    public TimeDuration getTotalDuration() {
        return this.localDuration;
    }

    @Override
    public CallStatType getType() {
        return this.localType;
    }

    @Override
    public boolean hasCsfb() {
        return this.localCsfb;
    }

    /**
     * Each object setter rejects null before assigning, so the non-null defaults cannot be
     * replaced by null through these methods; setLocalCsfb takes any boolean.
     */
    public final void setLocalConnection(ConnectionStat localConnection) {
        Intrinsics.checkNotNullParameter(localConnection, "<set-?>");
        this.localConnection = localConnection;
    }

    public final void setLocalCoverage(CoverageStat localCoverage) {
        Intrinsics.checkNotNullParameter(localCoverage, "<set-?>");
        this.localCoverage = localCoverage;
    }

    public final void setLocalCsfb(boolean localCsfb) {
        this.localCsfb = localCsfb;
    }

    public final void setLocalDuration(TimeDuration localDuration) {
        Intrinsics.checkNotNullParameter(localDuration, "<set-?>");
        this.localDuration = localDuration;
    }

    public final void setLocalMobility(MobilityStat localMobility) {
        Intrinsics.checkNotNullParameter(localMobility, "<set-?>");
        this.localMobility = localMobility;
    }

    public final void setLocalOffhookTime(TimeDuration localOffhookTime) {
        Intrinsics.checkNotNullParameter(localOffhookTime, "<set-?>");
        this.localOffhookTime = localOffhookTime;
    }

    public final void setLocalType(CallStatType localType) {
        Intrinsics.checkNotNullParameter(localType, "<set-?>");
        this.localType = localType;
    }
}
