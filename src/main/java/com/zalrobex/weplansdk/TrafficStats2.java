/*
 * Dated traffic record for a subscription, with byte counts in and out, a duration, a start date,
 * a hint and several typed context values. TrafficStatsKt supplies helper forms of sequence,
 * description, SDK version, start date, date and hint. Most of these helpers read the receiver or
 * the shared DatedSubscriptionInfo helper.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

/**
 * Agregación de datos de tráfico realizados y recibidos por un Sim durante un periodo de tiempo
 */
public interface TrafficStats2 extends DatedSubscriptionInfo {

    ConnectionType2 getServiceState();

    CoverageNetworkType getCellEnvironment();

    CallStatus getMobilityState();

    RoamingType getSignalInfo();

    RestrictionState getNrState();

    JsonEntity getConnectionInfo();

    WifiRangeInfo getNetworkInfo();

    long getDurationMillis();

    long getBytesIn();

    long getBytesOut();

    WeplanDate getStartDate();

    @Override
    WeplanDate getDate();

    String getHint();

    final class TrafficStatsKt {

        public static int getSequence(TrafficStats2 $receiver) {
            return DatedSubscriptionInfoHelper.getSequence($receiver);
        }

        public static String getDescription(TrafficStats2 $receiver) {
            return DatedSubscriptionInfoHelper.getDescription($receiver);
        }

        public static WeplanDate getStartDate(TrafficStats2 $receiver) {
            return $receiver.getStartDate();
        }

        public static String getHint(TrafficStats2 $receiver) {
            // Gives null for any receiver and ignores the instance's own getHint.
            return null;
        }

        public static WeplanDate getDate(TrafficStats2 $receiver) {
            // This helper dates the record by its start date, whatever the instance's getDate
            // returns.
            return $receiver.getStartDate();
        }

        public static int getSdkVersionCode(TrafficStats2 $receiver) {
            return DatedSubscriptionInfoHelper.getSdkVersionCode($receiver);
        }

        public static String getSdkVersionName(TrafficStats2 $receiver) {
            return DatedSubscriptionInfoHelper.getSdkVersionName($receiver);
        }
    }
}
