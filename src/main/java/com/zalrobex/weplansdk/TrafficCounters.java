/*
 * Exposes incoming and outgoing byte counts, start and end times, and network info.
 */
package com.zalrobex.weplansdk;

public interface TrafficCounters {
    AppInfo4 getNetworkInfo();

    long getEndTime();

    long getStartTime();

    long getBytesIn();

    long getBytesOut();
}
