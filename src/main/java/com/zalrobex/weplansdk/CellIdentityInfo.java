/*
 * Cell observation contract: timestamp, identity, signal history, neighbours, plan relation, SIM,
 * operator, network and connection type. Version data comes from SdkVersionInfo.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

import java.util.List;

public interface CellIdentityInfo extends SdkVersionInfo {
    WeplanDate getTimestamp();

    long getCellId();
    CellIdentityWrapper getCellIdentity();
    SdkDataList<AppUsageEvent> getCellSignalHistory();
    List<AppUsageEvent> getNeighbourCellList();

    int getRelationLinePlanId();
    int getSubscriptionId();
    String getSimCountry();
    String getOperatorName();
    String getOperatorCode();
    int getNetworkId();
    NetworkType getNetworkType();
	ConnectionType2 getConnectionStatus();

    /**
     * Static helpers that get the SDK version name and code for an instance by forwarding to
     * SdkVersionInfo.Util.
     */
    public final class Defaults {

		public static String getDefaultString(CellIdentityInfo info) {
			return SdkVersionInfo.Util.getSdkVersionName(info);
		}

		public static int getDefaultInt(CellIdentityInfo cellIdentityInfo) {
			return SdkVersionInfo.Util.getSdkVersionCode(cellIdentityInfo);
        }
    }
}
