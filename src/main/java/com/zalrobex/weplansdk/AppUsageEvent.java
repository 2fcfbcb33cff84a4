/*
 * Describes one app's usage record, dated through DatedSubscriptionInfo. It covers the app and
 * process identity, traffic in each direction, duration, and the network and cell context it was
 * seen on.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

public interface AppUsageEvent extends DatedSubscriptionInfo {

    public static final class AppUsageEventHelper {
        /**
         * Gives the event's date by returning getDate2 unchanged.
         */
        public static WeplanDate getDate(AppUsageEvent appUsageEvent) {
            return appUsageEvent.getDate2();
        }
    }

    String getAppCategory();

    String getAppLabel();

    String getAppName();

    String getAppPackage();

    int getAppVersion();

    long getBytesIn();

    long getBytesOut();

    long getCellId();

    CellIdentityWrapper getCellIdentity();

    WeplanDate getDate2();

    long getDuration();

    NetworkType getNetworkType();

    CoverageNetworkType getNetwork();

    int getPid();

    String getProcessName();

    int getRelationLinePlanId();

    ConnectionType2 getSimState();

    int getUid();
}
