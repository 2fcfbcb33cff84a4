/*
 * Read-only view of one app's usage record: traffic counts, duration, and the network, cell, Wi-Fi
 * and device context captured with it. A default method classifies the record's direction from its
 * byte counts.
 */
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

	JsonEntity getCellData();

	SessionStats getSessionStats();

	ActivityType getMobility();

	DataConnectivityInfo getDataConnectivity();

    int getIdIpRange();

    SdkStatus getDevice();

    String getProviderIpRange();

    SimConnectionStatus getDataSimConnectionStatus();

    default boolean isDownload() { return DefaultImpls.isDownloadDominant(this); }

    final class DefaultImpls {

        /**
         * Ties count as download: with 500 bytes in and 500 out, or zero both ways, the result is
         * true.
         */
        public static boolean isDownloadDominant(AppUsageInfo info) {
            return info.getBytesIn() >= info.getBytesOut();
        }
    }

}
