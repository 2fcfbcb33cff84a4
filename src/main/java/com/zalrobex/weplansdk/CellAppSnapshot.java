/*
 * Joins one cell snapshot with one app's usage counters and serves both the TimestampedDataUsage
 * and DatedSubscriptionInfo views of that pair. App identity, per-network byte counters, last
 * update time and screen state come from the DataUsage part. Dates, the network environment and
 * SDK settings come from the TrafficStats2 part. The remaining values come from the two
 * interfaces' helper classes, which get this object and so read back through its own getters.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

public final class CellAppSnapshot extends CellAppUsageSnapshot implements TimestampedDataUsage, DatedSubscriptionInfo {
    @Override
    public long getDurationMillis() {
        // Returns whatever the helper's getTotalRxBytes computes for this object, not a value
        // stored on it.
        return TimestampedDataUsage.TimestampedDataUsageHelper.getTotalRxBytes(this);
    }

    @Override
    public boolean isForeground() {
        // Result of the helper's hasRoamingTraffic for this object.
        return TimestampedDataUsage.TimestampedDataUsageHelper.hasRoamingTraffic(this);
    }

    public CellAppSnapshot(TrafficStats2 cellSnapshot, DataUsage appUsage) {
        // The superclass constructor must run first and already rejects null for both arguments,
        // so the checks below repeat that rule.
        super(cellSnapshot, appUsage);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cellSnapshot, "cellSnapshot");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appUsage, "appUsage");
    }

    @Override
    public long getLastUpdateMillis() {
        return getAppUsage().getLastUpdateMillis();
    }

    @Override
    public long getMobileTxBytes() {
        return getAppUsage().getMobileTxBytes();
    }

    @Override
    public long getFirstSeenMillis() {
        // Returns the helper's getTotalTxBytes for this object.
        return TimestampedDataUsage.TimestampedDataUsageHelper.getTotalTxBytes(this);
    }

    @Override
    public long getWifiRxBytes() {
        return getAppUsage().getWifiRxBytes();
    }

    @Override
    public String getAppName() {
        return getAppUsage().getAppName();
    }

    @Override
    public WeplanDate getDate() {
        return getCellSnapshot().getDate();
    }

    @Override
    public CoverageNetworkType getNetwork() {
        // The network type is the cell snapshot's cell environment, not taken from the app usage.
        return getCellSnapshot().getCellEnvironment();
    }

    @Override
    public String getPackageName() {
        return getAppUsage().getPackageName();
    }

    @Override
    public String getSdkVersionName() {
        // The SDK version name and code both come from the DatedSubscriptionInfo helper, not from
        // either part.
        return DatedSubscriptionInfo.DatedSubscriptionInfoHelper.getSdkVersionName(this);
    }

    @Override
    public int getUid() {
        return getAppUsage().getUid();
    }

    @Override
    public long getRoamingRxBytes() {
        return getAppUsage().getRoamingRxBytes();
    }

    @Override
    public long getWifiTxBytes() {
        return getAppUsage().getWifiTxBytes();
    }

    @Override
    public int getSdkVersionCode() {
        return DatedSubscriptionInfo.DatedSubscriptionInfoHelper.getSdkVersionCode(this);
    }

    @Override
    public boolean isScreenOn() {
        return getAppUsage().isScreenOn();
    }

    @Override
    public int getPid() {
        return getAppUsage().getPid();
    }

    @Override
    public boolean isDataEnabled() {
        // Result of the helper's hasMobileTraffic for this object.
        return TimestampedDataUsage.TimestampedDataUsageHelper.hasMobileTraffic(this);
    }

    @Override
    public SimConnectionStatus getSdkSettings() {
        return getCellSnapshot().getSdkSettings();
    }

    @Override
    public boolean isActive() {
        // Result of the helper's hasWifiTraffic for this object.
        return TimestampedDataUsage.TimestampedDataUsageHelper.hasWifiTraffic(this);
    }

    @Override
    public long getMobileRxBytes() {
        return getAppUsage().getMobileRxBytes();
    }

    @Override
    public long getRoamingTxBytes() {
        return getAppUsage().getRoamingTxBytes();
    }

    /**
     * Extra accessor that is not part of either interface and reads straight from the cell
     * snapshot.
     */
    public WeplanDate getStartDate() {
        return getCellSnapshot().getStartDate();
    }
}
