/*
 * Describes one ping run: the target url and ip, interval, packet count, per-packet results, and
 * summary statistics for latency, jitter and packet loss. PingTestHelper supplies shared behaviour
 * such as the first packet, JSON output and copies. PingTestCompanion holds one lazily created
 * serializer that is used both to write and to parse ping tests.
 */
package com.zalrobex.weplansdk;

import java.util.Collections;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public interface PingTest {
    interface PingStats {
        PingLatencyInfo getLatencyInfo();

        PingJitter getJitter();

        PingPacketInfo getPacketInfo();

        interface PingPacketInfo {
            double getLoss();

            int getReceived();

            int getTime();

            int getTransmitted();
        }

        interface PingLatencyInfo {
            double getAvg();

            double getMax();

            double getMDev();

            double getMin();
        }

        interface PingJitter {
            double getAvg();

            double getMax();

            double getMin();
        }
    }

    interface PingPacket {
        int getIcmpSeq();

        String getIp();

        int getPacketSize();

        double getTime();

        int getTtl();

        String getUrl();
    }

    int getCount();

    PingPacket getFirstPacket();

    long getInterval();

    String getIp();

    List<PingPacket> getPackets();

    PingStats getStats();

    String getUrl();

    String toJsonString();

    public final static class PingTestHelper {
        public static PingPacket getFirstPacket(PingTest pingTest) {
            // Returns null when the packet list is empty, rather than throwing.
            return kotlin.collections.CollectionsKt.firstOrNull(pingTest.getPackets());
        }

        public static String toJson(PingTest pingTest) {
            // Every PingTest serializes through the single serializer held by the companion, which
            // is created on first use.
            return PingTestCompanion.getSerializerPool(PingTest.Companion).toJson(pingTest);
        }

        /**
         * Captures url, ip, interval, count and the stats reference at call time, so the copy's
         * values stay fixed even if the source later changes.
         */
        public static PingTest copyOf(final PingTest pingTest) {
            final String url = pingTest.getUrl();
            final String ip = pingTest.getIp();
            final long interval = pingTest.getInterval();
            final int count = pingTest.getCount();
            final PingStats stats = pingTest.getStats();

            return new PingTest() {

                @Override
                public PingTest copy() {
                    // Copying a copy repeats the snapshot, still with an empty packet list.
                    return copyOf(this);
                }

                @Override
                public List<PingPacket> getPackets() {
                    // Packets are not carried into the copy: it always reports an empty list, so
                    // its getFirstPacket returns null.
                    List<PingPacket> emptyList = Collections.emptyList();
                    return emptyList;
                }

                @Override
                public PingPacket getFirstPacket() {
                    return PingTestHelper.getFirstPacket(this);
                }

                @Override
                public String getUrl() {
                    return url;
                }

                @Override
                public String getIp() {
                    return ip;
                }

                @Override
                public long getInterval() {
                    return interval;
                }

                @Override
                public int getCount() {
                    return count;
                }

                @Override
                public PingStats getStats() {
                    return stats;
                }

                @Override
                public String toJsonString() {
                    return PingTestHelper.toJson(this);
                }
            };
        }
    }

    public final static class PingTestCompanion {
        private PingTestCompanion() {
        }

        /**
         * Created on the first getValue through PingPoolProvider, then reused for every toJson and
         * fromJson call.
         */
        private static final Lazy<Serializer<PingTest>> poolLazy = LazyKt.lazy(PingPoolProvider.INSTANCE);

        static final PingTestCompanion INSTANCE = new PingTestCompanion();

        private final Serializer<PingTest> getPool() {
            return poolLazy.getValue();
        }

        /**
         * Static access path that PingTestHelper.toJson uses to reach the private pool.
         */
        public static final Serializer getSerializerPool(PingTestCompanion companion) {
            return companion.getPool();
        }

        public final PingTest fromJson(String str) {
            // A null string yields null without touching the serializer.
            return str != null ? getPool().fromJson(str) : null;
        }
    }

    PingTest copy();

    /**
     * Interface fields are implicitly public static final, so PingTest.Companion is the one shared
     * companion instance.
     */
    PingTestCompanion Companion = PingTestCompanion.INSTANCE;
}
