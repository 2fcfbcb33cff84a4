/*
 * Creates sync tasks for KPI data and maps each known KPI metadata singleton to the name string
 * used for it. The resolver is a fixed chain of equality checks, so any new KPI singleton needs a
 * branch here as well as in KpiType's resolver.
 */
package com.zalrobex.weplansdk;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public interface KpiSyncSource {

    KpiNameResolver resolver = KpiNameResolver.instance;

    CallbackRequest<Object> createSyncTask(DeviceNetworkInfo<Object> deviceNetworkInfo, AppUsageResolver<?, ?> kpiMetadata);

    final class KpiNameResolver {

        static final KpiNameResolver instance = new KpiNameResolver();

        private KpiNameResolver() { }

        /**
         * Checks the argument against 17 singletons in a fixed order with equals and returns the
         * first match. Most names are the singleton name in snake case, but several differ.
         * Battery maps to "battery_usage", Indoor to "indoor_outdoor", LocationGroup to
         * "location", MobilitySnapshot to "mobility", Ping to "latency" and ScanWifi to
         * "wifi_scan".
         */
        public final <SNAPSHOT, DATA extends SdkVersionInfo> String getKpiName(AppUsageResolver<SNAPSHOT, DATA> kpiMetadata) {
            Intrinsics.checkNotNullParameter(kpiMetadata, "kpiMetadata");

            if (Intrinsics.areEqual(kpiMetadata, AppUsageResolver.ActiveSnapshot.instance)) {
                return "active_snapshot";
            }

            if (Intrinsics.areEqual(kpiMetadata, AppUsageResolver.AppCellTraffic.instance)) {
                return "app_cell_traffic";
            }

            if (Intrinsics.areEqual(kpiMetadata, AppUsageResolver.AppStats.instance)) {
                return "app_stats";
            }

            if (Intrinsics.areEqual(kpiMetadata, AppUsageResolver.AppThroughput.instance)) {
                return "app_throughput";
            }

            if (Intrinsics.areEqual(kpiMetadata, AppUsageResolver.AppUsage.instance)) {
                return "app_usage";
            }

            if (Intrinsics.areEqual(kpiMetadata, AppUsageResolver.Battery.instance)) {
                return "battery_usage";
            }

            if (Intrinsics.areEqual(kpiMetadata, AppUsageResolver.CellData.instance)) {
                return "cell_data";
            }

            if (Intrinsics.areEqual(kpiMetadata, AppUsageResolver.GlobalThroughput.instance)) {
                return "global_throughput";
            }

            if (Intrinsics.areEqual(kpiMetadata, AppUsageResolver.Indoor.instance)) {
                return "indoor_outdoor";
            }

            if (Intrinsics.areEqual(kpiMetadata, AppUsageResolver.LocationGroup.instance)) {
                return "location";
            }

            if (Intrinsics.areEqual(kpiMetadata, AppUsageResolver.LocationCell.instance)) {
                return "location_cell";
            }

            if (Intrinsics.areEqual(kpiMetadata, AppUsageResolver.MobilitySnapshot.instance)) {
                return "mobility";
            }

            if (Intrinsics.areEqual(kpiMetadata, AppUsageResolver.NetworkDevices.instance)) {
                return "network_devices";
            }

            if (Intrinsics.areEqual(kpiMetadata, AppUsageResolver.PhoneCall.instance)) {
                return "phone_call";
            }

            if (Intrinsics.areEqual(kpiMetadata, AppUsageResolver.Ping.instance)) {
                return "latency";
            }

            if (Intrinsics.areEqual(kpiMetadata, AppUsageResolver.ScanWifi.instance)) {
                return "wifi_scan";
            }

            if (Intrinsics.areEqual(kpiMetadata, AppUsageResolver.ScreenUsage.instance)) {
                return "screen_usage";
            }

            // Any metadata object outside these 17 singletons throws instead of returning a
            // fallback name.
            throw new NoWhenBranchMatchedException();
        }

    }

}
