/*
 * Describes a recorded connection event: start and end dates, per-network durations, the
 * connection and coverage at each end, cell snapshots and call flags. The nested helper derives
 * values from these getters: signal averages over the cell data list, an end date from the start
 * plus the total duration, a hash of the phone number and a sum of durations. Coverage queries go
 * to the dated subscription helper.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public interface ConnectionEvent extends DatedSubscriptionInfo {

    public static final class ConnectionEventHelper {
        /**
         * Averages the dBm of every cell entry that has a signal strength with a non-null dBm.
         * Each value is forced negative first so that positive and negative readings agree:
         * readings of -80 and 90 become -80 and -90, which average to -85. With no readings the
         * list is empty, and Kotlin's average returns NaN.
         */
        public static double getAverageSignal(ConnectionEvent connectionEvent) {
            ArrayList<Integer> dbmList = new ArrayList<>();
            for (JsonEntity appUsage : connectionEvent.getCellDataList()) {
                SignalInfo signalStrength = appUsage.getSignalStrength();
                Integer dbm;
                if (signalStrength != null) {
                    dbm = signalStrength.getDbm();
                } else {
                    dbm = null;
                }
                if (dbm != null) {
                    dbmList.add(dbm);
                }
            }
            // Sized to the dBm list, since the helper returns a collection's own size.
            ArrayList<Integer> negativeDbmList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(dbmList, 10));
            Iterator<Integer> it = dbmList.iterator();
            while (it.hasNext()) {
                // Both 90 and -90 become -90. Integer.MIN_VALUE stays as it is, because its
                // absolute value cannot be represented as a positive int.
                negativeDbmList.add(-Math.abs(it.next().intValue()));
            }
            return CollectionsKt.averageOfInt(negativeDbmList);
        }

        /**
         * Uses the same averaging as getAverageSignal, but first keeps only the entries whose type
         * is the given network type, compared by reference. A type with no matching entries or no
         * readings yields NaN.
         */
        private static double getAverageSignalByType(ConnectionEvent connectionEvent, NetworkType cellNetworkType) {
            ArrayList<JsonEntity> cellsOfType = new ArrayList<>();
            for (JsonEntity appUsage : connectionEvent.getCellDataList()) {
                if (appUsage.getType() == cellNetworkType) {
                    cellsOfType.add(appUsage);
                }
            }
            ArrayList<Integer> dbmList = new ArrayList<>();
            Iterator<JsonEntity> it = cellsOfType.iterator();
            while (it.hasNext()) {
                SignalInfo signalStrength = it.next().getSignalStrength();
                Integer dbm;
                if (signalStrength != null) {
                    dbm = signalStrength.getDbm();
                } else {
                    dbm = null;
                }
                if (dbm != null) {
                    dbmList.add(dbm);
                }
            }
            ArrayList<Integer> negativeDbmList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(dbmList, 10));
            Iterator<Integer> it2 = dbmList.iterator();
            while (it2.hasNext()) {
                negativeDbmList.add(-Math.abs(it2.next().intValue()));
            }
            return CollectionsKt.averageOfInt(negativeDbmList);
        }

        /**
         * Each per-technology getter passes its own network type to getAverageSignalByType.
         */
        public static double getCdmaSignal(ConnectionEvent connectionEvent) {
            return getAverageSignalByType(connectionEvent, NetworkType.CDMA);
        }

        public static WeplanDate getDate(ConnectionEvent connectionEvent) {
            return connectionEvent.getDateStart();
        }

        public static WeplanDate getEndDate(ConnectionEvent connectionEvent) {
            // The long total is narrowed to int before being added as milliseconds. For example, a
            // total of 90000 gives an end date 90 seconds after the start.
            return connectionEvent.getDateStart().plusMillis((int) connectionEvent.getDurationTotal());
        }

        public static double getGsmSignal(ConnectionEvent connectionEvent) {
            return getAverageSignalByType(connectionEvent, NetworkType.GSM);
        }

        public static double getLteSignal(ConnectionEvent connectionEvent) {
            return getAverageSignalByType(connectionEvent, NetworkType.LTE);
        }

        public static String getPhoneHash(ConnectionEvent connectionEvent) {
            // Returns the decimal text of String.hashCode of the number. For example, "12" gives
            // 49*31+50, which is "1569". A null number throws NullPointerException.
            return String.valueOf(connectionEvent.getPhoneNumber().hashCode());
        }

        public static int getCoverage(ConnectionEvent connectionEvent) {
            return DatedSubscriptionInfoHelper.getCoverage(connectionEvent);
        }

        public static String getCoverageName(ConnectionEvent connectionEvent) {
            return DatedSubscriptionInfoHelper.getCoverageName(connectionEvent);
        }

        public static long getTotalBytes(ConnectionEvent connectionEvent) {
            // Adds the durations on 2G, 3G, 4G, Wi-Fi and unknown. For example, 100 + 200 + 300 + 0 +
            // 50 gives 650.
            return connectionEvent.getDuration2G() + connectionEvent.getDuration3G() + connectionEvent.getDuration4G() + connectionEvent.getDurationWifi() + connectionEvent.getDurationUnknown();
        }

        public static double getWcdmaSignal(ConnectionEvent connectionEvent) {
            return getAverageSignalByType(connectionEvent, NetworkType.WCDMA);
        }
    }

    long getDuration4G();

    boolean isVowifiAvailableStart();

    CoverageNetworkType getCellCoverageEnd();

    long getDuration2G();

    boolean isVolteAvailableStart();

    List<JsonEntity> getCellDataList();

    double getAverageDbm();

    double getAverageDbmCdma();

    ConnectionType2 getConnectionEnd();

    ActivityType getMobilityEnd();

    boolean isVowifiAvailableEnd();

    String getDescription();

    boolean hasCsfb();

    long getDuration3G();

    long getCsfbTime();

    int getHandoverCount();

    boolean isDualSim();

    JsonEntity getCellDataStart();

    WeplanDate getDateEnd();

    String getPhoneNumber();

    Integer getRelationLinePlanId();

    CallType2 getType();

    WeplanDate getDateStart();

    CoverageNetworkType getCellCoverageStart();

    double getAverageDbmGsm();

    double getAverageDbmLte();

    ConnectionType2 getConnectionStart();

    ActivityType getMobilityStart();

    SdkStatus getDevice();

    boolean isVolteAvailableEnd();

    long getDurationUnknown();

    long getDurationTotal();

    double getAverageDbmWcdma();

    JsonEntity getCellDataEnd();

    long getDurationWifi();

    long getOffhookTime();

    SimConnectionStatus getSdkSettings();
}
