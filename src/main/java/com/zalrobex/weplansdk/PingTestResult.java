/*
 * Holds the outcome of a ping run. A builder collects the count, interval, url and ip, per-packet
 * records, and the packet and latency summaries. build then creates a result that keeps a
 * reference to that builder and reads every field from it. Jitter is computed once in the
 * constructor, from the absolute time gaps between consecutive records, so later builder changes
 * show in the getters but not in the jitter. JSON output, copying and first-packet lookup are
 * delegated to the PingTest helper.
 */
package com.zalrobex.weplansdk;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public final class PingTestResult implements PingTest {

    public final static class Builder {

        private int count;
        private long interval;
        /**
         * Url and ip default to empty strings, so unset values read back as empty rather than
         * null.
         */
        private String url = "";
        private String ip = "";
        private PingTest.PingStats.PingPacketInfo packetInfo;
        private PingTest.PingStats.PingLatencyInfo latencyInfo;
        /**
         * Records keep insertion order and jitter pairs them in this order. getRecords hands out
         * this same list.
         */
        private final List<PingTest.PingPacket> records = new ArrayList<>();

        public final Builder setCount(int count) {
            this.count = count;
            return this;
        }

        public final Builder setInterval(long interval) {
            this.interval = interval;
            return this;
        }

        public final Builder addRecord(PingTest.PingPacket record) {
            records.add(record);
            return this;
        }

        public final Builder setLatencyInfo(PingTest.PingStats.PingLatencyInfo latencyInfo) {
            this.latencyInfo = latencyInfo;
            return this;
        }

        public final Builder setPacketInfo(PingTest.PingStats.PingPacketInfo packetInfo) {
            this.packetInfo = packetInfo;
            return this;
        }

        public final Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public final Builder setIp(String ip) {
            this.ip = ip;
            return this;
        }

        /**
         * Throws when packet or latency info was never set. This keeps the non-null checks in
         * getStats from failing on a freshly built result. An unset count or interval stays 0.
         */
        public final PingTestResult build() throws Exception {
            if (packetInfo == null || latencyInfo == null) {
                throw new Exception("Missing info");
            }
            return new PingTestResult(this);
        }

        public final int getCount() {
            return count;
        }

        public final long getInterval() {
            return interval;
        }

        public final String getIp() {
            return ip;
        }

        public final PingTest.PingStats.PingLatencyInfo getLatencyInfo() {
            return latencyInfo;
        }

        public final PingTest.PingStats.PingPacketInfo getPacketInfo() {
            return packetInfo;
        }

        public final List<PingTest.PingPacket> getRecords() {
            return records;
        }

        public final String getUrl() {
            return url;
        }

    }

    private final Builder builder;
    private final PingTest.PingStats.PingJitter jitter;

    private PingTestResult(Builder builder) {
        this.builder = builder;
        List<PingTest.PingPacket> ms = builder.getRecords();

        // Jitter is taken from the time gaps between consecutive packets
        ArrayList<Double> differences = new ArrayList<>();
        // With zero or one record, lastIndex is -1 or 0, the loop never runs, and min, max and avg
        // all end up 0. Example: times 10, 14 and 11 give gaps of 4 and 3.
        int lastIndex = ms.size() - 1;
        int index = 0;
        while (index < lastIndex) {
            double time = ms.get(index).getTime();
            index++;
            differences.add(Math.abs(time - ms.get(index).getTime()));
        }

        double sum = 0.0D;
        // Sorting puts the smallest gap first and the largest last, which is what firstOrNull and
        // lastOrNull read. Gaps of 4 and 3 give min 3 and max 4.
        List sorted = kotlin.collections.CollectionsKt.sortedWith(differences, new NumberComparator<>());
        Double first = (Double) kotlin.collections.CollectionsKt.firstOrNull(sorted);
        double min = first != null ? first.doubleValue() : 0.0D;
        double max;
        Double last = (Double) kotlin.collections.CollectionsKt.lastOrNull(sorted);
        max = last != null ? last.doubleValue() : 0.0D;
        double avg;
        if (!sorted.isEmpty()) {
            ListIterator iterator = sorted.listIterator(sorted.size());
            while (iterator.hasPrevious()) {
                sum += ((Number) iterator.previous()).doubleValue();
            }
        }

        // Dividing by at least 1 avoids 0/0 when there are no gaps. For gaps of 3 and 4, avg is 7
        // / 2 = 3.5.
        int divisor = Math.max(1, sorted.size());
        avg = sum / (double) divisor;
        jitter = new JitterStats(min, max, avg);
    }

    @Override
    public PingTest.PingStats getStats() {
        // Each call returns a new view. Latency and packet info are read from the builder at call
        // time, and checkNotNull throws NullPointerException if either has become null.
        return new PingTest.PingStats() {

            @Override
            public PingTest.PingStats.PingJitter getJitter() {
                return PingTestResult.this.jitter;
            }

            @Override
            public PingTest.PingStats.PingLatencyInfo getLatencyInfo() {
                PingTest.PingStats.PingLatencyInfo latencyInfo = builder.getLatencyInfo();
                kotlin.jvm.internal.Intrinsics.checkNotNull(latencyInfo);
                return latencyInfo;
            }

            @Override
            public PingTest.PingStats.PingPacketInfo getPacketInfo() {
                PingTest.PingStats.PingPacketInfo packetInfo = builder.getPacketInfo();
                kotlin.jvm.internal.Intrinsics.checkNotNull(packetInfo);
                return packetInfo;
            }

        };
    }

    @Override
    public PingTest.PingPacket getFirstPacket() {
        return PingTest.PingTestHelper.getFirstPacket(this);
    }

    @Override
    public PingTest copy() {
        return PingTest.PingTestHelper.copyOf(this);
    }

    @Override
    public List<PingTest.PingPacket> getPackets() {
        // Returns the builder's own list, so records added through the builder after build appear
        // here.
        return builder.getRecords();
    }

    @Override
    public int getCount() {
        return builder.getCount();
    }

    @Override
    public long getInterval() {
        return builder.getInterval();
    }

    @Override
    public String getIp() {
        return builder.getIp();
    }

    @Override
    public String getUrl() {
        return builder.getUrl();
    }

    @Override
    public String toJsonString() {
        return PingTest.PingTestHelper.toJson(this);
    }
}
