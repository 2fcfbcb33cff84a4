/*
 * Adapts PingTest.PingStats to the PingStat.Stats interface. Each of the three getters returns a
 * new anonymous Jitter, Latency or Packet object. Each method of that object fetches the matching
 * sub-object from pingStats again and returns one value from it. Two views obtained at different
 * times therefore read the same underlying object.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.sdk.stats.domain.ping.PingStat;

/**
 * Read-through view of PingTest.PingStats. No values are copied.
 */
public final class PingStatsAdapter implements PingStat.Stats {
    /**
     * The only state this class holds. Every view returned below reads through it, and none keeps
     * a sub-object of its own.
     */
    final PingTest.PingStats pingStats;

    PingStatsAdapter(PingTest.PingStats pingStats) {
        this.pingStats = pingStats;
    }

    @Override
    public PingStat.Stats.Jitter getJitter() {
        // The Jitter object is new on each call. Its avg, max and min each call
        // pingStats.getJitter() again rather than holding the result.
        return new PingStat.Stats.Jitter() {
            @Override
            public double getAvg() {
                return pingStats.getJitter().getAvg();
            }

            @Override
            public double getMax() {
                return pingStats.getJitter().getMax();
            }

            @Override
            public double getMin() {
                return pingStats.getJitter().getMin();
            }
        };
    }

    @Override
    public PingStat.Stats.Latency getLatencyInfo() {
        // Latency follows the same pattern, adding the mean deviation from getMDev.
        return new PingStat.Stats.Latency() {
            @Override
            public double getAvg() {
                return pingStats.getLatencyInfo().getAvg();
            }

            @Override
            public double getMDev() {
                return pingStats.getLatencyInfo().getMDev();
            }

            @Override
            public double getMax() {
                return pingStats.getLatencyInfo().getMax();
            }

            @Override
            public double getMin() {
                return pingStats.getLatencyInfo().getMin();
            }
        };
    }

    @Override
    public PingStat.Stats.Packet getPacketInfo() {
        // The packet view follows the same pattern. Loss is returned as a double, while received,
        // time and transmitted are returned as ints.
        return new PingStat.Stats.Packet() {
            @Override
            public double getLoss() {
                return pingStats.getPacketInfo().getLoss();
            }

            @Override
            public int getReceived() {
                return pingStats.getPacketInfo().getReceived();
            }

            @Override
            public int getTime() {
                return pingStats.getPacketInfo().getTime();
            }

            @Override
            public int getTransmitted() {
                return pingStats.getPacketInfo().getTransmitted();
            }
        };
    }

}
