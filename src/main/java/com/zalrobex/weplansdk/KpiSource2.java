/*
 * Extends the cell info provider with one getter per KPI collector, plus a helper that picks the
 * collector for a given collector type. The switch maps each of the seventeen listed types to its
 * getter and returns the result as a base subscription manager. Callers can therefore work with
 * any KPI in the same way.
 */
package com.zalrobex.weplansdk;

import kotlin.NoWhenBranchMatchedException;

public interface KpiSource2 extends CellInfoProvider {

    public static final class KpiSourceHelper {
        /**
         * A null type throws NullPointerException from the enum switch. Any constant without a
         * case throws NoWhenBranchMatchedException.
         */
        public static BaseSubscriptionManager<?, ?> forKpi(KpiSource2 kpiSource2, DataCollectorType kpi) {
            switch (kpi) {
                case LocationGroup:
                    return kpiSource2.getLocationGroup();
                case LocationCell:
                    return kpiSource2.getLocationCell();
                case CellData:
                    // CellData is served by getCellData2.
                    return kpiSource2.getCellData2();
                case ScanWifi:
                    return kpiSource2.getScanWifi();
                case AppUsage:
                    return kpiSource2.getAppUsage();
                case AppStats:
                    return kpiSource2.getAppStats();
                case AppCellTraffic:
                    return kpiSource2.getAppCellTraffic();
                case AppThroughput:
                    return kpiSource2.getAppThroughput();
                case GlobalThrouhput:
                    return kpiSource2.getGlobalThroughput();
                case ActiveSnapshot:
                    return kpiSource2.getActiveSnapshot();
                case PhoneCall:
                    return kpiSource2.getPhoneCall();
                case Ping:
                    return kpiSource2.getPing();
                case Screen:
                    return kpiSource2.getScreen();
                case Battery:
                    return kpiSource2.getBattery();
                case Mobility:
                    return kpiSource2.getMobility();
                case Indoor:
                    return kpiSource2.getIndoor();
                case NetworkDevices:
                    return kpiSource2.getNetworkDevices();
                // Adding a constant to the collector type enum without adding a case here makes
                // forKpi throw for that constant.
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
    }

    ActiveSnapshotKpiManager getActiveSnapshot();

    AppStatsProvider getAppStats();

    AppUsageProvider getAppUsage();

    AppCellTrafficSource getAppCellTraffic();

    AppThroughputDataProvider getAppThroughput();

    BatterySnapshotProvider getBattery();

    CallStateCellGenerator getCellData2();

    GlobalThroughputKpiRepository getGlobalThroughput();

    IndoorSnapshotProvider getIndoor();

    LocationCellKpiController getLocationCell();

    CellGroupKpiRepository getLocationGroup();

    MobilitySnapshotRepository getMobility();

    NetworkDevicesKpiProvider getNetworkDevices();

    PhoneCallDataSource getPhoneCall();

    PingSubscriptionManager getPing();

    ScreenUsageSdkSubscription getScreen();

    WifiScanDataSource getScanWifi();
}
