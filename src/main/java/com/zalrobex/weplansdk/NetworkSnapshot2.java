/*
 * A dated, per-SIM snapshot of network state: connectivity, signal, battery, throughput, plan,
 * settings, cells, connection, coverage, service state, ringer, screen, location, Wi-Fi scans and
 * secondary cell pairs. The static helpers forward SIM slot and SIM name lookups to
 * DatedSubscriptionInfo's helper.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

import java.util.List;

public interface NetworkSnapshot2 extends DatedSubscriptionInfo {
    DataConnectivityInfo getCellIdentity();
    SdkStatus getSignalStatus();
    BatteryInfo getPolicy();
    ActivityType getThroughput();
    JsonEntity getPlanInfo();
    WifiData getCellSetting();

    List<LocationSample> getCellList();
    ConnectionType2 getConnection();

    /**
     * Redeclared with the same WeplanDate return type as the parent.
     */
    @Override
    WeplanDate getDate();
    CoverageNetworkType getNetwork();
    ServiceStateInfo getServiceState();
    RingerMode getRingerMode();
    ScreenUsageInfo getScreenUsageInfo();
    LocationInfo getNetworkInfo();
    List<WifiScanResult> getEventList();
    List<SecondaryCell<CellInfo3, CellSignal2>> getPairList();

    /**
     * Default method implementations
     */
    @SuppressWarnings("unused")
    final class NetworkSnapshotDefaults {

        /**
         * Adds no logic; the lookup is entirely DatedSubscriptionInfo's.
         */
        public static int getSimSlot(NetworkSnapshot2 networkSnapshot) {
            return DatedSubscriptionInfo.DatedSubscriptionInfoHelper.getSimSlot(networkSnapshot);
        }

        public static String getSimName(NetworkSnapshot2 networkSnapshot) {
            return DatedSubscriptionInfo.DatedSubscriptionInfoHelper.getSimName(networkSnapshot);
        }

    }

}
