/*
 * Declares a dated, per-subscription view of one connection record. It exposes device, cell,
 * service, signal, session, network and foreground-app readings, plus a transfer Direction.
 * Direction converts integer codes back to constants through one shared Companion factory.
 * ConnectionSnapshotHelper provides static subscription lookups that pass a snapshot to
 * DatedSubscriptionInfo's helper.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

import kotlin.jvm.internal.DefaultConstructorMarker;

public interface ConnectionSnapshot4 extends DatedSubscriptionInfo {

    SdkStatus getDeviceState();
    JsonEntity getCellEnvironment();
    ServiceStateInfo getServiceState();
    
    DataConnectivityInfo getSignalStatus();
    SessionStats getSessionStats();
    ConnectionType2 getConnection();
    CoverageNetworkType getNetwork();
    String getForegroundPackageName();

    long getSessionDuration();
    long getLastUpdateTime();
    ActivityType getDataUsage();
    EventSettings getCellSession();
    WifiData getEventType();
    Direction getType();
    
    @Override
    WeplanDate getDate();
    

    /**
     * Codes are -1 for Unknown, 1 for Download and 2 for Upload.
     */
    public static enum Direction {
        Unknown(-1),
        Download(1),
        Upload(2);

        private final int code;

        private Direction(int code) {
            this.code = code;
        }

        public final int getCode() {
            return this.code;
        }

        /**
         * Single shared factory; the constructor that takes a marker only calls the private one.
         */
        public static final Direction.DirectionFactory Companion = new Direction.DirectionFactory((DefaultConstructorMarker) null);

        public static final class DirectionFactory {
            public final Direction fromCode(int code) {
                // Compares the code with Download's and then Upload's; any other integer gives
                // Unknown. So fromCode(2) gives Upload, and fromCode(0) or fromCode(7) gives
                // Unknown.
                return code == Direction.Download.getCode() ? Direction.Download : (code == Direction.Upload.getCode() ? Direction.Upload : Direction.Unknown);
            }

            private DirectionFactory() {
            }

            public DirectionFactory(DefaultConstructorMarker marker) {
                this();
            }
        }
    }

    /**
     * Static forms of the subscription id and name lookups, each forwarding the snapshot to
     * DatedSubscriptionInfoHelper.
     */
    final class ConnectionSnapshotHelper {
        public static int getSubscriptionId(ConnectionSnapshot4 reference) {
            return DatedSubscriptionInfo.DatedSubscriptionInfoHelper.getSdkVersion(reference);
        }
        public static String getSubscriptionName(ConnectionSnapshot4 reference) {
            return DatedSubscriptionInfo.DatedSubscriptionInfoHelper.getSdkVersionName(reference);
        }
    }
}
