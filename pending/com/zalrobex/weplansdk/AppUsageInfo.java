package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

public interface AppUsageInfo extends DatedSubscriptionInfo {

	@Override
	WeplanDate getDate();

	String getAppPackage();

	String getAppName();

	long getDurationMillis();

	long getBytesIn();

	long getBytesOut();

	ServiceStateInfo getServiceState();

	WifiData getWifiData();

	ConnectionType2 getConnection();

	boolean hasUsageStatsPermission();

	CoverageNetworkType getNetwork();

	JsonEntity getJsonEntity();

	SessionStats getSessionStats();

	ActivityType getMobilityStatus();

	ConnectivityInfo getConnectivityInfo();

    int getSubscriptionId();

    SdkStatus getSdkStatus();

    String getSubscriptionLabel();

    boolean isDownloadDominant();

    final class DefaultImpls {

        /**
         * Subscription id and label both come from the shared DatedSubscriptionInfo helper.
         */
        public static int getSubscriptionId(AppUsageInfo info) {
            return DatedSubscriptionInfo.DatedSubscriptionInfoHelper.getSubscriptionId(info);
        }

        public static String getSubscriptionLabel(AppUsageInfo info) {
            return DatedSubscriptionInfo.DatedSubscriptionInfoHelper.getSubscriptionLabel(info);
        }

        /**
         * Ties count as download dominant, so equal byte counts, even 0 and 0, return true.
         */
        public static boolean isDownloadDominant(AppUsageInfo info) {
            return info.getBytesIn() >= info.getBytesOut();
        }
    }

}
