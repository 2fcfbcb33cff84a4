/*
 * Describes a dated network snapshot covering mobility, call, signal, service, cell, data,
 * connection, SIM, network, secondary and service-state values; its date comes from getWeplanDate
 * unless an implementation overrides getDate.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

public interface NetworkSnapshot extends DatedSubscriptionInfo {
	ActivityType getMobility();
	CallStatus getCallStatus();
	ScreenState getSignalInfo();
	SdkStatus getServiceInfo();
	JsonEntity getCellInfo();
	WifiData getDataInfo();
	ConnectionType2 getConnection();
	DataConnectivityInfo getSimInfo();
	CoverageNetworkType getNetwork();
	PingTest getSecondaryInfo();
	ServiceStateInfo getServiceState();
	WeplanDate getWeplanDate();

	@Override
	default WeplanDate getDate() { return NetworkSnapshotDefaults.getDate(this); }

	final class NetworkSnapshotDefaults {
		/**
		 * The cell tag and SIM slot reuse the DatedSubscriptionInfo helper's getSdkVersionName and
		 * getSdkVersion results.
		 */
		public static String getCellTag(NetworkSnapshot networkSnapshot) {
			return DatedSubscriptionInfo.DatedSubscriptionInfoHelper.getSdkVersionName(networkSnapshot);
		}

		public static WeplanDate getDate(NetworkSnapshot networkSnapshot) {
			return networkSnapshot.getWeplanDate();
		}

		public static int getSimSlot(NetworkSnapshot networkSnapshot) {
			return DatedSubscriptionInfo.DatedSubscriptionInfoHelper.getSdkVersion(networkSnapshot);
		}
	}
}
