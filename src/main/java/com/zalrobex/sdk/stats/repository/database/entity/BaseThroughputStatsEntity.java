/*
 * Holds the throughput values shared by several stat entities and exposes them through the
 * ThroughputStat interface. bind hands the source date to the base entity's init and then copies
 * each value; subclasses call it before copying their own fields. Every interface getter reads a
 * local field, except getThroughput and getThroughputReadable, which pass this entity to the
 * interface's default implementations. The getLocalX and setLocalX pairs give direct access to the
 * same fields.
 */
package com.zalrobex.sdk.stats.repository.database.entity;

import com.zalrobex.sdk.stats.domain.model.ConnectionStat;
import com.zalrobex.sdk.stats.domain.model.CoverageStat;
import com.zalrobex.sdk.stats.domain.model.DataConsumption;
import com.zalrobex.sdk.stats.domain.model.MobilityStat;
import com.zalrobex.sdk.stats.domain.model.TimeDuration;
import com.zalrobex.sdk.stats.domain.throughput.ThroughputSessionStatisticsStat;
import com.zalrobex.sdk.stats.domain.throughput.ThroughputStat;
import com.zalrobex.sdk.stats.domain.throughput.ThroughputType;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseThroughputStatsEntity<DATA extends ThroughputStat> extends BaseEntity<DATA> implements ThroughputStat {
    /**
     * Before bind, the enum-like fields hold their UNKNOWN values, consumption and duration hold
     * zero, both booleans are false, and localStats and localThroughput are null.
     */
    private boolean localCellAvailable;
    private ConnectionStat localConnection = ConnectionStat.UNKNOWN;
    private DataConsumption localConsumption = DataConsumption.Companion.get(0L);
    private CoverageStat localCoverage = CoverageStat.COVERAGE_UNKNOWN;
    private TimeDuration localDuration = TimeDuration.Companion.get(0L);
    private MobilityStat localMobility = MobilityStat.UNKNOWN;
    /**
     * Null until bind or setLocalStats gives it a value; getSessionStats throws while it is null.
     */
    private ThroughputSessionStatisticsStat localStats;
    /**
     * Filled from the source's readable throughput in bind, but the getThroughputReadable override
     * does not read it.
     */
    private String localThroughput;
    private ThroughputType localType = ThroughputType.Unknown;
    private boolean localWifiAvailable;

    /**
     * String constants naming each stored value; the private constructor keeps INSTANCE as the
     * only instance.
     */
    public static final class Field {
        public static final String CELL_AVAILABLE = "cell_available";
        public static final String CONNECTION = "connection";
        public static final String CONSUMPTION = "consumption_bytes";
        public static final String COVERAGE = "coverage";
        public static final String DURATION = "duration_millis";
        public static final Field INSTANCE = new Field();
        public static final String MOBILITY = "mobility";
        public static final String SESSION_STATS = "session_stats";
        public static final String THROUGHPUT_READABLE = "throughput";
        public static final String TYPE = "type";
        public static final String WIFI_AVAILABLE = "wifi_available";

        private Field() {
        }
    }

    @Override
    public void bind(DATA data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // init receives the source date before any field is copied; the assignments that follow
        // are independent of each other's order.
        super.init(data.getDate());
        this.localConnection = data.getConnection();
        this.localCoverage = data.getCoverage();
        this.localDuration = data.getDuration();
        this.localConsumption = data.getDataConsumption();
        this.localType = data.getType();
        // Only the readable text is stored; no numeric throughput field exists, so getThroughput
        // is worked out on demand by the interface default.
        this.localThroughput = data.getThroughputReadable();
        this.localMobility = data.getMobility();
        // If the source returns null here, the entity stays bound but a later getSessionStats call
        // throws.
        this.localStats = data.getSessionStats();
        this.localWifiAvailable = data.isWifiDataAvailable();
        this.localCellAvailable = data.isCellDataAvailable();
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
    public DataConsumption getDataConsumption() {
        return this.localConsumption;
    }

    @Override
    public TimeDuration getDuration() {
        return this.localDuration;
    }

    public final boolean getLocalCellAvailable() {
        return this.localCellAvailable;
    }

    public final ConnectionStat getLocalConnection() {
        return this.localConnection;
    }

    public final DataConsumption getLocalConsumption() {
        return this.localConsumption;
    }

    public final CoverageStat getLocalCoverage() {
        return this.localCoverage;
    }

    public final TimeDuration getLocalDuration() {
        return this.localDuration;
    }

    public final MobilityStat getLocalMobility() {
        return this.localMobility;
    }

    public final ThroughputSessionStatisticsStat getLocalStats() {
        return this.localStats;
    }

    public final String getLocalThroughput() {
        return this.localThroughput;
    }

    public final ThroughputType getLocalType() {
        return this.localType;
    }

    public final boolean getLocalWifiAvailable() {
        return this.localWifiAvailable;
    }

    @Override
    public MobilityStat getMobility() {
        return this.localMobility;
    }

    @Override
    public ThroughputSessionStatisticsStat getSessionStats() {
        // The field is read once into a local, so the null check and the return see the same
        // value; null from an unbound entity or setLocalStats(null) throws instead of being
        // returned.
        ThroughputSessionStatisticsStat localStats = this.localStats;
        // Session stats are required once the entity has been bound
        Intrinsics.checkNotNull(localStats);
        return localStats;
    }

    @Override
    public double getThroughput() {
        // The interface default receives this entity, so the value comes from that logic applied
        // to this object rather than from a stored field.
        return ThroughputStat.DefaultImpls.getThroughput(this);
    }

    @Override
    public String getThroughputReadable() {
        // Same delegation as getThroughput: localThroughput, filled by bind, is not consulted
        // here.
        return ThroughputStat.DefaultImpls.getThroughputReadable(this);
    }

    @Override
    public ThroughputType getType() {
        return this.localType;
    }

    @Override
    public boolean isCellDataAvailable() {
        return this.localCellAvailable;
    }

    @Override
    public boolean isWifiDataAvailable() {
        return this.localWifiAvailable;
    }

    /**
     * The boolean setters take any value; the object setters below reject null, except
     * setLocalStats and setLocalThroughput, whose fields are nullable.
     */
    public final void setLocalCellAvailable(boolean localCellAvailable) {
        this.localCellAvailable = localCellAvailable;
    }

    public final void setLocalConnection(ConnectionStat localConnection) {
        Intrinsics.checkNotNullParameter(localConnection, "<set-?>");
        this.localConnection = localConnection;
    }

    public final void setLocalConsumption(DataConsumption localConsumption) {
        Intrinsics.checkNotNullParameter(localConsumption, "<set-?>");
        this.localConsumption = localConsumption;
    }

    public final void setLocalCoverage(CoverageStat localCoverage) {
        Intrinsics.checkNotNullParameter(localCoverage, "<set-?>");
        this.localCoverage = localCoverage;
    }

    public final void setLocalDuration(TimeDuration localDuration) {
        Intrinsics.checkNotNullParameter(localDuration, "<set-?>");
        this.localDuration = localDuration;
    }

    public final void setLocalMobility(MobilityStat localMobility) {
        Intrinsics.checkNotNullParameter(localMobility, "<set-?>");
        this.localMobility = localMobility;
    }

    public final void setLocalStats(ThroughputSessionStatisticsStat localStats) {
        this.localStats = localStats;
    }

    public final void setLocalThroughput(String localThroughput) {
        this.localThroughput = localThroughput;
    }

    public final void setLocalType(ThroughputType localType) {
        Intrinsics.checkNotNullParameter(localType, "<set-?>");
        this.localType = localType;
    }

    public final void setLocalWifiAvailable(boolean localWifiAvailable) {
        this.localWifiAvailable = localWifiAvailable;
    }
}
