/*
 * An app usage snapshot carries its usage stats and the app's package name. The static helpers
 * forward SIM slot and SIM name lookups to DatedSubscriptionInfo's helper.
 */
package com.zalrobex.weplansdk;

public interface AppUsageSnapshot extends DatedSubscriptionInfo {
    PackageChangeType getUsageStats();
    String getPackageName();

    @SuppressWarnings("unused")
    final class AppUsageSnapshotDefaults {

        /**
         * These helpers take the snapshot as an explicit argument and add no logic of their own.
         */
        public static int getSimSlot(AppUsageSnapshot appUsageSnapshot) {
            return DatedSubscriptionInfo.DatedSubscriptionInfoHelper.getSimSlot(appUsageSnapshot);
        }

        public static String getSimName(AppUsageSnapshot appUsageSnapshot) {
            return DatedSubscriptionInfo.DatedSubscriptionInfoHelper.getSimName(appUsageSnapshot);
        }
    }
}
