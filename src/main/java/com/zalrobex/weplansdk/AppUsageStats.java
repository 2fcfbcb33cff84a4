/*
 * Describes per-app usage and traffic figures for a subscription, including time totals, byte
 * counts split by Wi-Fi and mobile, launch counts and app metadata. AppUsageStatsKt adds a traffic
 * check and a start date that both read the interface's own getters.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

public interface AppUsageStats extends DatedSubscriptionInfo {

    String getPackageName();

    String getAppName();

    long getTotalTime();

    long getBackgroundTime();

    long getForegroundTime();

    boolean hasUsageStatsPermission();

    String getCategory();

    int getProcessState();

    long getWifiBytes();

    long getMobileBytes();

    long getWifiBytesIn();

    long getWifiBytesOut();

    long getMobileBytesIn();

    long getMobileBytesOut();

    int getMnc();

    int getLaunches2G();

    int getLaunches3G();

    int getLaunches4G();

    int getLaunchesUnknown();

    int getRelationLinePlanId();

    long getInstallTime();

    long getLastUsedTime();

    long getFirstUsedTime();

    long getUsageCount();

    boolean isForeground();

    int getUid();

    int getState();

    int getImportance();

    String getAppVersion();

    long getLastUpdate();

    long getDataTotal();

    String getLabel();

    // Forces the companion to be loaded together with the interface.
    boolean COMPANION_LOADED = Companion.instance instanceof Object;

    WeplanDate getDate3();

    final class AppUsageStatsKt {

        public static boolean hasTraffic(AppUsageStats $receiver) {
            // Counts only positive totals. For example, mobile 0 and Wi-Fi 5 give true, while both
            // 0 give false.
            return $receiver.getMobileBytes() > 0 || $receiver.getWifiBytes() > 0;
        }

        public static WeplanDate getStartDate(AppUsageStats $receiver) {
            // The start date is whatever getDate3 returns.
            return $receiver.getDate3();
        }
    }

    final class Companion {
        static final Companion instance = new Companion();

        private Companion() {
        }
    }

}
