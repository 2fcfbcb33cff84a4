/*
 * Describes a snapshot of network state tied to a subscription and a date: connectivity,
 * connection, mobility, service state, device, coverage, signal, Wi-Fi, call status, and two cells
 * from getTrafficIn and getTrafficOut. The Defaults helper supplies priority and description by
 * forwarding to DatedSubscriptionInfo's helper.
 */
package com.zalrobex.weplansdk;

import java.util.List;

public interface NetworkSnapshot3
extends DatedSubscriptionInfo {
    public DataConnectivityInfo getDataConnectivity();

    public List<SecondaryCell<CellInfo3, CellSignal2>> getEvents();

    public String getAppPackage();

    public boolean hasUsageStatsPermission();

    public WifiData getWifiData();

    public CallStatus getCallStatus();

    public ConnectionType2 getConnection();

    public ActivityType getMobility();

    public ServiceStateInfo getServiceState();

    public SdkStatus getDevice();

    public LocationInfo getCoverage();

    public Cell<CellIdentityWrapper, SignalInfo> getTrafficIn();

    public Cell<CellIdentityWrapper, SignalInfo> getTrafficOut();

    public ScreenState getSignal();

    public static final class Defaults {
        /**
         * Both defaults forward to DatedSubscriptionInfoHelper, so changing those changes every
         * snapshot.
         */
        public static int getPriority(NetworkSnapshot3 _this) {
            // Priority comes from the SDK version, and the description below comes from the SDK
            // version name.
            return DatedSubscriptionInfo.DatedSubscriptionInfoHelper.getSdkVersion(_this);
        }

        public static String getDescription(NetworkSnapshot3 _this) {
            return DatedSubscriptionInfo.DatedSubscriptionInfoHelper.getSdkVersionName(_this);
        }
    }

}
