package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

/**
 * Agregación de datos de tráfico realizados y recibidos por un Sim durante un periodo de tiempo
 */
public interface TrafficStats2 extends DatedSubscriptionInfo {

    ConnectionType getServiceState();

    NetworkType getCellEnvironment();

    CallStatus getMobilityState();

    RoamingType getSignalInfo();

    RestrictionState getNrState();

    ThroughputInfo getConnectionInfo();

    NetworkWifiInfoPlaceholder getNetworkInfo();

    long getDurationMillis();

    long getBytesIn();

    long getBytesOut();

    WeplanDate getStartDate();

    @Override
    WeplanDate getDate();

    String getHint();

    final class TrafficStatsKt {

        /**
         * Sequence and description come from the shared DatedSubscriptionInfoHelper, not from
         * anything specific to traffic.
         */
        public static int getSequence(TrafficStats2 $receiver) {
            return DatedSubscriptionInfoHelper.getSequence($receiver);
        }

        public static String getDescription(TrafficStats2 $receiver) {
            return DatedSubscriptionInfoHelper.getDescription($receiver);
        }

        /**
         * Simply forwards to the receiver's own getStartDate.
         */
        public static WeplanDate getStartDate(TrafficStats2 $receiver) {
            return $receiver.getStartDate();
        }

        /**
         * Always null for any receiver, so callers of this helper must handle a missing hint.
         */
        public static String getHint(TrafficStats2 $receiver) {
            return null;
        }
    }
}
