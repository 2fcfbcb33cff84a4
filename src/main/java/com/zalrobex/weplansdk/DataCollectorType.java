/*
 * Lists the data collector kinds, each tied to the AppUsageResolver singleton that describes it.
 * The Factory maps an ordinal back to its constant.
 */
package com.zalrobex.weplansdk;

public enum DataCollectorType {
    /**
     * fromOrdinal matches on position, so inserting or reordering constants changes which constant
     * a given number maps to; new constants keep old numbers valid only if they are appended at
     * the end.
     */
    LocationGroup(AppUsageResolver.LocationGroup.INSTANCE),
    ScanWifi(AppUsageResolver.ScanWifi.INSTANCE),
    ActiveSnapshot(AppUsageResolver.ActiveSnapshot.INSTANCE),
    AppCellTraffic(AppUsageResolver.AppCellTraffic.INSTANCE),
    AppStats(AppUsageResolver.AppStats.INSTANCE),
    AppThroughput(AppUsageResolver.AppThroughput.INSTANCE),
    AppUsage(AppUsageResolver.AppUsage.INSTANCE),
    Battery(AppUsageResolver.Battery.INSTANCE),
    CellData(AppUsageResolver.CellData.INSTANCE),
    /**
     * valueOf and name() use this exact spelling, which differs from the resolver's
     * GlobalThroughput; Mobility and Screen likewise map to differently named resolvers.
     */
    GlobalThrouhput(AppUsageResolver.GlobalThroughput.INSTANCE),
    Indoor(AppUsageResolver.Indoor.INSTANCE),
    LocationCell(AppUsageResolver.LocationCell.INSTANCE),
    Mobility(AppUsageResolver.MobilitySnapshot.INSTANCE),
    NetworkDevices(AppUsageResolver.NetworkDevices.INSTANCE),
    PhoneCall(AppUsageResolver.PhoneCall.INSTANCE),
    Ping(AppUsageResolver.Ping.INSTANCE),
    Screen(AppUsageResolver.ScreenUsage.INSTANCE);

    public static final Factory Factory = new Factory();
    private final AppUsageResolver<?, ?> descriptor;

    DataCollectorType(AppUsageResolver<?, ?> descriptor) {
        this.descriptor = descriptor;
    }

    public final AppUsageResolver<?, ?> getDescriptor() {
        return descriptor;
    }

    public static final class Factory {
        private Factory() {
        }

        public final DataCollectorType fromOrdinal(int ordinal) {
            for (DataCollectorType type : DataCollectorType.values()) {
                if (type.ordinal() == ordinal) {
                    return type;
                }
            }
            // There are 17 constants, so only 0 to 16 match. Values such as -1 or 17 give null,
            // unlike ConnectionType2, which falls back to UNKNOWN.
            return null;
        }
    }
}
