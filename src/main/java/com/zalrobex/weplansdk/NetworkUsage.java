package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

/**
 * One traffic bucket of the platform's network stats: the app uid, its bytes and packets, and the
 * period it covers. Roaming and metered are null when the platform does not report them.
 */
public interface NetworkUsage {

    int getUid();

    long getBytesIn();

    long getBytesOut();

    long getRxPackets();

    long getTxPackets();

    WeplanDate getStartDate();

    WeplanDate getEndDate();

    Boolean getRoaming();

    Boolean getMetered();

    AppUsageRecord.UsageData.ForegroundState getState();
}
