/*
 * Declares a dated cellular snapshot carrying IP, Wi-Fi provider, app usage and plan data, plus a
 * helper that checks its app list.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

import java.util.Iterator;
import java.util.List;

public interface CellularSnapshot extends DatedSubscriptionInfo {

    int getRelationLinePlanId();

    boolean hasIpInfo();

    List<AppUsageStats> getApps();

    WeplanDate getDate();

    String getWifiProvider();

    String getIpAddress();

    String getSubnetMask();

    int getMnc();

    int getGranularity();

    int getIpId();

    SdkDataList<AppUsageStats> getAppUsageStatsData();

    boolean hasUsageStatsPermission();


    final class CellularSnapshotUtils {

        /**
         * Scans getApps and stops at the first app whose isForeground is true; an empty list, or
         * one with no foreground app, yields false.
         */
        public static boolean hasActiveCell(CellularSnapshot snapshot) {
            Iterator<AppUsageStats> iterator = snapshot.getApps().iterator();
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
