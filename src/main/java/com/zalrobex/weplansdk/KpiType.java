/*
 * Lists KPI kinds, and the resolver maps KPI metadata singletons onto them. Resolution uses the
 * same chain of equality checks as KpiSyncSource's name resolver, so the two must be kept in step.
 */
package com.zalrobex.weplansdk;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum KpiType {
    AppCellTraffic,
    AppThroughput,
    GlobalThroughput,
    AppUsage,
    Battery,
    Ping,
    CellData,
    PhoneCall,
    ScanWifi,
    LocationGroup,
    LocationCell,
    MobilitySnapshot,
    ScreenUsage,
    Indoor,
    ActiveSnapshot,
    NetworkDevices,
    AppStats,
    /**
     * SensorListWindow and MobilityInterval have no branch in fromKpi, so fromKpi never returns
     * them.
     */
    SensorListWindow,
    MobilityInterval;

    public static final KpiTypeResolver resolver = new KpiTypeResolver(null);

    public static final class KpiTypeResolver {

        private KpiTypeResolver() {
        }

        public KpiTypeResolver(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Example: passing AppUsageResolver.Ping.instance returns KpiType.Ping, whose name from
         * KpiSyncSource is "latency". The checks use equals in declaration order of the branches,
         * not of the enum.
         */
        public final KpiType fromKpi(AppUsageResolver<?, ?> kpi) {
            Intrinsics.checkNotNullParameter(kpi, "kpi");

            if (Intrinsics.areEqual(kpi, AppUsageResolver.ActiveSnapshot.instance)) {
                return KpiType.ActiveSnapshot;
            }

            if (Intrinsics.areEqual(kpi, AppUsageResolver.AppCellTraffic.instance)) {
                return KpiType.AppCellTraffic;
            }

            if (Intrinsics.areEqual(kpi, AppUsageResolver.AppStats.instance)) {
                return KpiType.AppStats;
            }

            if (Intrinsics.areEqual(kpi, AppUsageResolver.AppThroughput.instance)) {
                return KpiType.AppThroughput;
            }

            if (Intrinsics.areEqual(kpi, AppUsageResolver.AppUsage.instance)) {
                return KpiType.AppUsage;
            }

            if (Intrinsics.areEqual(kpi, AppUsageResolver.Battery.instance)) {
                return KpiType.Battery;
            }

            if (Intrinsics.areEqual(kpi, AppUsageResolver.CellData.instance)) {
                return KpiType.CellData;
            }

            if (Intrinsics.areEqual(kpi, AppUsageResolver.GlobalThroughput.instance)) {
                return KpiType.GlobalThroughput;
            }

            if (Intrinsics.areEqual(kpi, AppUsageResolver.Indoor.instance)) {
                return KpiType.Indoor;
            }

            if (Intrinsics.areEqual(kpi, AppUsageResolver.LocationGroup.instance)) {
                return KpiType.LocationGroup;
            }

            if (Intrinsics.areEqual(kpi, AppUsageResolver.LocationCell.instance)) {
                return KpiType.LocationCell;
            }

            if (Intrinsics.areEqual(kpi, AppUsageResolver.MobilitySnapshot.instance)) {
                return KpiType.MobilitySnapshot;
            }

            if (Intrinsics.areEqual(kpi, AppUsageResolver.NetworkDevices.instance)) {
                return KpiType.NetworkDevices;
            }

            if (Intrinsics.areEqual(kpi, AppUsageResolver.PhoneCall.instance)) {
                return KpiType.PhoneCall;
            }

            if (Intrinsics.areEqual(kpi, AppUsageResolver.Ping.instance)) {
                return KpiType.Ping;
            }

            if (Intrinsics.areEqual(kpi, AppUsageResolver.ScanWifi.instance)) {
                return KpiType.ScanWifi;
            }

            if (Intrinsics.areEqual(kpi, AppUsageResolver.ScreenUsage.instance)) {
                return KpiType.ScreenUsage;
            }

            // Any KPI metadata outside the 17 matched singletons throws, so a new singleton
            // without a branch fails at runtime.
            throw new NoWhenBranchMatchedException();
        }
    }

}
