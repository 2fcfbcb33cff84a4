/*
 * Reports device-wide received and sent byte totals from TrafficStats, minus the loopback
 * interface's counters read through NetworkStatsReader for "lo".
 */
package com.zalrobex.weplansdk;

import android.net.TrafficStats;

public final class TrafficCounter implements DataTrafficSource {
    private final long getLoopbackRxBytes() {
        return NetworkStatsReader.INSTANCE.readStatistic("lo", "rx_bytes");
    }

    private final long getLoopbackTxBytes() {
        return NetworkStatsReader.INSTANCE.readStatistic("lo", "tx_bytes");
    }

    @Override
    public long getBytesIn() {
        // For example, 10,000 total received bytes with 1,500 on loopback gives 8,500.
        return TrafficStats.getTotalRxBytes() - getLoopbackRxBytes();
    }

    @Override
    public long getBytesOut() {
        return TrafficStats.getTotalTxBytes() - getLoopbackTxBytes();
    }
}
