package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

import java.util.Iterator;
import java.util.List;

public interface CellularSnapshot extends SdkVersionInfo {

    int getRelationLinePlanId();

    boolean hasForegroundUsage();

    List<AppUsageStats> getAppUsageStatsList();

    WeplanDate getDate();

    String getNetworkOperatorName();

    String getSimOperatorName();

    String getCountryIso();

    int getMnc();

    int getMcc();

    int getSubscriptionId();

    SdkDataList<AppUsageStats> getAppUsageStatsData();

    boolean hasUsageStatsPermission();


    final class CellularSnapshotUtils {

        /**
         * True when any app usage entry is foreground. The scan stops at the first match. An empty
         * list gives false.
         */
        public static boolean hasActiveCell(CellularSnapshot snapshot) {
            Iterator<AppUsageStats> iterator = snapshot.getAppUsageStatsList().iterator();
            AppUsageStats match = null;
            while (iterator.hasNext()) {
                AppUsageStats next = iterator.next();
                if (next.isForeground()) {
                    match = next;
                    break;
                }
            }
            return match != null;
        }
    }
}
