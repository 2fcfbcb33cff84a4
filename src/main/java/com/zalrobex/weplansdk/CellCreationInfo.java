/*
 * Extends TrafficStats2 with a creation date, a line plan relation id, a granularity and a
 * reconnection count. The utils map the creation date onto TrafficStatsKt.getDate and its string
 * form onto TrafficStatsKt.getHint.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

public interface CellCreationInfo extends TrafficStats2 {

    WeplanDate getCreationDate();

    int getIdRelationLinePlan();

    int getGranularityInMinutes();

    int getReconnectionCounter();

    public static final class CellCreationInfoUtils {

        public static WeplanDate getCreationDate(CellCreationInfo info) {
            return TrafficStats2.TrafficStatsKt.getDate(info);
        }

        public static String getCreationDateString(CellCreationInfo info) {
            return TrafficStats2.TrafficStatsKt.getHint(info);
        }
    }
}
