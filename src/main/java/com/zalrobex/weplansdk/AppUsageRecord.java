/*
 * Describes one app usage record: name, package and uid, SIM slot, the getSim value, period, type,
 * a date range, byte counters in UsageData and timing in UsageTimes. Each nested enum gives its
 * constants a stored integer through getValue(). UsagePeriod, UsageType and ForegroundState use -1
 * for Unknown, while DataConnection takes its codes from ConnectionType2.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

public interface AppUsageRecord extends SdkVersionInfo {

    /**
     * Values run from -1 for Unknown to 3 for Monthly, so stored codes keep their meaning only if
     * these numbers stay unchanged.
     */
    public enum UsagePeriod {
        Unknown(-1),
        Daily(1),
        Weekly(2),
        Monthly(3);

        private final int value;

        UsagePeriod(int value) {
            this.value = value;
        }

        public final int getValue() {
            return this.value;
        }
    }

    public enum UsageType {
        Unknown(-1),
        Usage(0),
        /**
         * Both consumption types reuse ConnectionType2 codes, so they carry the same integers as
         * DataConnection.Wifi and DataConnection.Mobile. Changing a ConnectionType2 code changes
         * both enums together.
         */
        WifiConsumption(ConnectionType2.WIFI.getCode()),
        MobileConsumption(ConnectionType2.MOBILE.getCode());

        private final int value;

        UsageType(int value) {
            this.value = value;
        }

        public final int getValue() {
            return this.value;
        }
    }

    public interface UsageData {

        public enum DataConnection {
            Unknown(ConnectionType2.UNKNOWN.getCode()),
            Wifi(ConnectionType2.WIFI.getCode()),
            Mobile(ConnectionType2.MOBILE.getCode());

            private final int value;

            DataConnection(int value) {
                this.value = value;
            }

            public final int getValue() {
                return this.value;
            }
        }

        /**
         * Default is 0 and Foreground is 1, so the values do not follow declaration order, and
         * ordinal() cannot stand in for getValue().
         */
        public enum ForegroundState {
            Unknown(-1),
            Foreground(1),
            Default(0);

            private final int value;

            ForegroundState(int value) {
                this.value = value;
            }

            public final int getValue() {
                return this.value;
            }
        }

        DataConnection getConnection();

        long getBytesIn();

        long getBytesOut();

        Boolean isDataRoaming();

        Boolean isForeground();

        ForegroundState getState();

        long getTotalBytesIn();

        long getTotalBytesOut();
    }

    public interface UsageTimes {
        Long getFirstTimestamp();

        Long getLastTimestamp();

        Integer getRank();

        long getTimeElapsed();

        WeplanDate getUsageEnd();

        WeplanDate getUsageStart();
    }

    /**
     * Both helpers pass the record to SdkVersionInfo.Util as the SdkVersionInfo it extends and
     * return that result unchanged.
     */
    public static final class UsageRecordHelper {
        public static String getAppNameOf(AppUsageRecord appUsageRecord) {
            return SdkVersionInfo.Util.getSdkVersionName(appUsageRecord);
        }

        public static int getTypeOf(AppUsageRecord appUsageRecord) {
            return SdkVersionInfo.Util.getSdkVersionCode(appUsageRecord);
        }
    }

    String getAppName();

    String getAppPackage();

    UsageData getData();

    AppInfo4.AppCategory getSim();

    UsagePeriod getPeriod();

    int getSimSlot();

    WeplanDate getStartDate();

    WeplanDate getEndDate();

    UsageTimes getTimeRange();

    UsageType getType();

    int getUid();
}
