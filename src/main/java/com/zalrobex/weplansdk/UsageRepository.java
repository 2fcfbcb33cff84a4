/*
 * Reads recorded data usage for a time interval through four query variants. Each returns
 * UsageRecord rows holding time bounds, foreground state, roaming flag, uid and inbound and
 * outbound byte counts.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.utils.date.WeplanInterval;

import java.util.List;

public interface UsageRepository {

    List<UsageRecord> getUsage(WeplanInterval range);

    List<UsageRecord> getUsageByApp(WeplanInterval range);

    List<UsageRecord> getUsageByDay(WeplanInterval range);

    List<UsageRecord> getUsageBySim(WeplanInterval range);

    interface UsageRecord {
        long getStartTimestamp();

        long getEndTimestamp();

        WeplanDate getStartDate();

        WeplanDate getEndDate();

        AppUsageRecord.UsageData.ForegroundState getState();

        /**
         * Declared as boxed Boolean, like isDataRoaming, so callers must allow for a null return.
         */
        Boolean isForeground();

        Boolean isDataRoaming();

        int getUid();

        long getBytesIn();

        long getBytesOut();
    }
}
