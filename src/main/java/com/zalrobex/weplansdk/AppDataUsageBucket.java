/*
 * Read-only view of one usage bucket: traffic counters plus metered, roaming and foreground-state
 * values over a start-to-end date range.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

public interface AppDataUsageBucket extends TrafficCounters {

    Boolean getMetered();

    Boolean getRoaming();

    AppUsageRecord.UsageData.ForegroundState getState();

    WeplanDate getEndDate();

    WeplanDate getStartDate();
}
