package com.zalrobex.sdk.stats.repository.database.entity;

import com.zalrobex.sdk.stats.domain.model.CallStatusStat;
import com.zalrobex.sdk.stats.domain.model.ConnectionStat;
import com.zalrobex.sdk.stats.domain.model.CoverageStat;
import com.zalrobex.sdk.stats.domain.model.MobilityStat;
import com.zalrobex.sdk.stats.domain.model.ScreenStat;
import com.zalrobex.sdk.stats.domain.model.TimeDuration;
import com.zalrobex.sdk.stats.domain.ping.PingStat;

import kotlin.jvm.internal.Intrinsics;

/**
 * Entity copy of a PingStat. The packet, latency and jitter figures are stored in their own
 * columns (packet_*, latency_*, jitter_*).
 */
public final class PingStatEntity extends BaseEntity<PingStat> implements PingStat {

    public static final class Field {
        public static final Field INSTANCE = new Field();
        public static final String URL = "url";
        public static final String IP = "ip";
        public static final String INTERVAL = "interval";
        public static final String COUNT = "count";
        public static final String CONNECTION = "connection";
        public static final String COVERAGE = "coverage";
        public static final String SCREEN = "screen";
        public static final String CALL_STATUS = "call_status";
        public static final String MOBILITY = "mobility";
        public static final String PACKET_PREFIX = "packet_";
        public static final String LATENCY_PREFIX = "latency_";
        public static final String JITTER_PREFIX = "jitter_";

        private Field() {
        }
    }

    public static final class PacketStat implements PingStat.Stats.Packet {
        private final int localTransmitted;
        private final int localReceived;
        private final double localLoss;
        private final int localTime;

        public PacketStat(int localTransmitted, int localReceived, double localLoss, int localTime) {
            this.localTransmitted = localTransmitted;
            this.localReceived = localReceived;
            this.localLoss = localLoss;
            this.localTime = localTime;
        }

        public final int getLocalTransmitted() {
            return localTransmitted;
        }

        public final int getLocalReceived() {
            return localReceived;
        }

        public final double getLocalLoss() {
            return localLoss;
        }

        public final int getLocalTime() {
            return localTime;
        }

        @Override
        public double getLoss() {
            return localLoss;
        }

        @Override
        public int getReceived() {
            return localReceived;
        }

        @Override
        public int getTime() {
            return localTime;
        }

        @Override
        public int getTransmitted() {
            return localTransmitted;
        }
    }

    public static final class LatencyStat implements PingStat.Stats.Latency {
        private final double localMin;
        private final double localMax;
        private final double localAvg;
        private final double localMDev;

        public LatencyStat(double localMin, double localMax, double localAvg, double localMDev) {
            this.localMin = localMin;
            this.localMax = localMax;
            this.localAvg = localAvg;
            this.localMDev = localMDev;
        }

        public final double getLocalMin() {
            return localMin;
        }

        public final double getLocalMax() {
            return localMax;
        }

        public final double getLocalAvg() {
            return localAvg;
        }

        public final double getLocalMDev() {
            return localMDev;
        }

        @Override
        public double getAvg() {
            return localAvg;
        }

        @Override
        public double getMDev() {
            return localMDev;
        }

        @Override
        public double getMax() {
            return localMax;
        }

        @Override
        public double getMin() {
            return localMin;
        }
    }

    public static final class JitterStat implements PingStat.Stats.Jitter {
        private final double localMin;
        private final double localMax;
        private final double localAvg;

        public JitterStat(double localMin, double localMax, double localAvg) {
            this.localMin = localMin;
            this.localMax = localMax;
            this.localAvg = localAvg;
        }

        public final double getLocalMin() {
            return localMin;
        }

        public final double getLocalMax() {
            return localMax;
        }

        public final double getLocalAvg() {
            return localAvg;
        }

        @Override
        public double getAvg() {
            return localAvg;
        }

        @Override
        public double getMax() {
            return localMax;
        }

        @Override
        public double getMin() {
            return localMin;
        }
    }

    /**
     * A row read back with all packet, latency or jitter columns NULL gets zeros for that part.
     */
    private final PingStat.Stats stats = new PingStat.Stats() {
        @Override
        public Jitter getJitter() {
            return localJitterStat != null ? localJitterStat : new JitterStat(0, 0, 0);
        }

        @Override
        public Latency getLatencyInfo() {
            return localLatencyStat != null ? localLatencyStat : new LatencyStat(0, 0, 0, 0);
        }

        @Override
        public Packet getPacketInfo() {
            return localPacketStat != null ? localPacketStat : new PacketStat(0, 0, 0, 0);
        }
    };

    private String localUrl = "";
    private String localIp = "";
    private TimeDuration localInterval = TimeDuration.Companion.get(0L);
    private int localCount;
    private ConnectionStat localConnection = ConnectionStat.UNKNOWN;
    private CoverageStat localCoverage = CoverageStat.COVERAGE_UNKNOWN;
    private ScreenStat localScreenStatus = ScreenStat.Unknown;
    private CallStatusStat localCallStatus = CallStatusStat.Unknown;
    private MobilityStat localMobility = MobilityStat.UNKNOWN;
    private PacketStat localPacketStat;
    private LatencyStat localLatencyStat;
    private JitterStat localJitterStat;

    /**
     * Overwrites every field from data; the date goes to init() first.
     */
    @Override
    public void bind(PingStat data) {
        Intrinsics.checkNotNullParameter(data, "data");
        init(data.getDate());
        this.localUrl = data.getUrl();
        this.localIp = data.getIp();
        this.localInterval = data.getInterval();
        this.localCount = data.getCount();
        this.localConnection = data.getConnection();
        this.localCoverage = data.getCoverage();
        this.localScreenStatus = data.getScreenStatus();
        this.localCallStatus = data.getCallStatus();
        this.localMobility = data.getMobility();
        PingStat.Stats dataStats = data.getStats();
        PingStat.Stats.Packet packet = dataStats.getPacketInfo();
        this.localPacketStat = new PacketStat(packet.getTransmitted(), packet.getReceived(), packet.getLoss(), packet.getTime());
        PingStat.Stats.Latency latency = dataStats.getLatencyInfo();
        this.localLatencyStat = new LatencyStat(latency.getMin(), latency.getMax(), latency.getAvg(), latency.getMDev());
        PingStat.Stats.Jitter jitter = dataStats.getJitter();
        this.localJitterStat = new JitterStat(jitter.getMin(), jitter.getMax(), jitter.getAvg());
    }

    @Override
    public TimeDuration getInterval() {
        return localInterval;
    }

    @Override
    public int getCount() {
        return localCount;
    }

    @Override
    public String getIp() {
        return localIp;
    }

    @Override
    public String getUrl() {
        return localUrl;
    }

    @Override
    public PingStat.Stats getStats() {
        return stats;
    }

    @Override
    public ConnectionStat getConnection() {
        return localConnection;
    }

    @Override
    public CoverageStat getCoverage() {
        return localCoverage;
    }

    @Override
    public MobilityStat getMobility() {
        return localMobility;
    }

    @Override
    public CallStatusStat getCallStatus() {
        return localCallStatus;
    }

    @Override
    public ScreenStat getScreenStatus() {
        return localScreenStatus;
    }

    public final String getLocalUrl() {
        return localUrl;
    }

    public final void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public final String getLocalIp() {
        return localIp;
    }

    public final void setLocalIp(String localIp) {
        this.localIp = localIp;
    }

    public final TimeDuration getLocalInterval() {
        return localInterval;
    }

    public final void setLocalInterval(TimeDuration localInterval) {
        this.localInterval = localInterval;
    }

    public final int getLocalCount() {
        return localCount;
    }

    public final void setLocalCount(int localCount) {
        this.localCount = localCount;
    }

    public final ConnectionStat getLocalConnection() {
        return localConnection;
    }

    public final void setLocalConnection(ConnectionStat localConnection) {
        this.localConnection = localConnection;
    }

    public final CoverageStat getLocalCoverage() {
        return localCoverage;
    }

    public final void setLocalCoverage(CoverageStat localCoverage) {
        this.localCoverage = localCoverage;
    }

    public final ScreenStat getLocalScreenStatus() {
        return localScreenStatus;
    }

    public final void setLocalScreenStatus(ScreenStat localScreenStatus) {
        this.localScreenStatus = localScreenStatus;
    }

    public final CallStatusStat getLocalCallStatus() {
        return localCallStatus;
    }

    public final void setLocalCallStatus(CallStatusStat localCallStatus) {
        this.localCallStatus = localCallStatus;
    }

    public final MobilityStat getLocalMobility() {
        return localMobility;
    }

    public final void setLocalMobility(MobilityStat localMobility) {
        this.localMobility = localMobility;
    }

    public final PacketStat getLocalPacketStat() {
        return localPacketStat;
    }

    public final void setLocalPacketStat(PacketStat localPacketStat) {
        this.localPacketStat = localPacketStat;
    }

    public final LatencyStat getLocalLatencyStat() {
        return localLatencyStat;
    }

    public final void setLocalLatencyStat(LatencyStat localLatencyStat) {
        this.localLatencyStat = localLatencyStat;
    }

    public final JitterStat getLocalJitterStat() {
        return localJitterStat;
    }

    public final void setLocalJitterStat(JitterStat localJitterStat) {
        this.localJitterStat = localJitterStat;
    }
}
