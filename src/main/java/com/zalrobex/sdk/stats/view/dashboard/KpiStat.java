/*
 * Describes each dashboard statistic as a fixed singleton carrying its icon, name string,
 * background color resource and the Activity class to open. The abstract base has a private
 * constructor, so only the nested subclasses here can exist, and each has exactly one INSTANCE.
 * Companion.getItems returns a fixed, ordered list of these instances, and callers read the four
 * values through the getters.
 */
package com.zalrobex.sdk.stats.view.dashboard;

import com.zalrobex.sdk.stats.R;
import com.zalrobex.sdk.stats.view.call.CallActivity;
import com.zalrobex.sdk.stats.view.cell.data.CellDataActivity;
import com.zalrobex.sdk.stats.view.cell.snapshot.NetworkCellActivity;
import com.zalrobex.sdk.stats.view.coverage.CoverageTimeActivity;
import com.zalrobex.sdk.stats.view.indoor.IndoorActivity;
import com.zalrobex.sdk.stats.view.location.cell.LocationCellActivity;
import com.zalrobex.sdk.stats.view.network.devices.NetworkDevicesActivity;
import com.zalrobex.sdk.stats.view.overlay.activity.ThroughputOverlayActivity;
import com.zalrobex.sdk.stats.view.ping.PingActivity;
import com.zalrobex.sdk.stats.view.route.CellStatusRouteActivity;
import com.zalrobex.sdk.stats.view.route.DeviceStatusRouteActivity;
import com.zalrobex.sdk.stats.view.throughput.app.AppThroughputActivity;
import com.zalrobex.sdk.stats.view.throughput.global.GlobalThroughputActivity;
import com.zalrobex.sdk.stats.view.throughput.legacy.LegacyAppThroughputActivity;

import kotlin.collections.CollectionsKt;

import java.util.List;

public abstract class KpiStat {
    /**
     * Holds getItems; its private constructor keeps this field the only Companion.
     */
    public static final Companion Companion = new Companion();
    private final int backgroundColorResourceId;
    /**
     * This is the Activity class opened for the statistic. It is different for every subclass,
     * while the icon and color are shared by several.
     */
    private final Class<?> clazz;
    private final int logoResourceId;
    private final int nameResourceId;

    public static final class GlobalThroughput extends KpiStat {
        /**
         * Created when the nested class is first initialized, and the private constructor prevents
         * a second instance. Since equals is not overridden, instances compare by reference.
         */
        public static final GlobalThroughput INSTANCE = new GlobalThroughput();

        private GlobalThroughput() {
            super(R.drawable.ic_cloud_download, R.string.stat_global_throughput, R.color.statThroughput, GlobalThroughputActivity.class);
        }
    }

    public static final class AppThroughput extends KpiStat {
        public static final AppThroughput INSTANCE = new AppThroughput();

        private AppThroughput() {
            super(R.drawable.ic_cloud_upload, R.string.stat_app_throughput, R.color.statThroughput, AppThroughputActivity.class);
        }
    }

    public static final class LegacyAppThroughput extends KpiStat {
        public static final LegacyAppThroughput INSTANCE = new LegacyAppThroughput();

        private LegacyAppThroughput() {
            // Shares the upload icon with AppThroughput and its color with ThroughpuOverlay, so
            // resource ids alone cannot tell these statistics apart.
            super(R.drawable.ic_cloud_upload, R.string.stat_legacy_app_throughput, R.color.statLegacyThroughput, LegacyAppThroughputActivity.class);
        }
    }

    public static final class Ping extends KpiStat {
        public static final Ping INSTANCE = new Ping();

        private Ping() {
            super(R.drawable.ic_wifi, R.string.stat_ping, R.color.statPing, PingActivity.class);
        }
    }

    public static final class CoverageTime extends KpiStat {
        public static final CoverageTime INSTANCE = new CoverageTime();

        private CoverageTime() {
            // Uses the same network cell icon as the two cell statistics, but its own color.
            super(R.drawable.ic_network_cell, R.string.stat_coverage_time, R.color.statCoverageTime, CoverageTimeActivity.class);
        }
    }

    public static final class Call extends KpiStat {
        public static final Call INSTANCE = new Call();

        private Call() {
            super(R.drawable.ic_call, R.string.stat_call, R.color.statCall, CallActivity.class);
        }
    }

    public static final class ThroughpuOverlay extends KpiStat {
        public static final ThroughpuOverlay INSTANCE = new ThroughpuOverlay();

        private ThroughpuOverlay() {
            super(R.drawable.ic_cloud_download, R.string.stat_overlay_app_throughput, R.color.statLegacyThroughput, ThroughputOverlayActivity.class);
        }
    }

    public static final class CellData extends KpiStat {
        public static final CellData INSTANCE = new CellData();

        private CellData() {
            super(R.drawable.ic_network_cell, R.string.stat_cell_data, R.color.statCell, CellDataActivity.class);
        }
    }

    /**
     * CellData and CellSnapshot share icon and color and differ only in name string and activity.
     */
    public static final class CellSnapshot extends KpiStat {
        public static final CellSnapshot INSTANCE = new CellSnapshot();

        private CellSnapshot() {
            super(R.drawable.ic_network_cell, R.string.stat_cell_snapshot, R.color.statCell, NetworkCellActivity.class);
        }
    }

    public static final class Indoor extends KpiStat {
        public static final Indoor INSTANCE = new Indoor();

        private Indoor() {
            super(R.drawable.ic_indoor_outdoor, R.string.stat_indoor_outdoor, R.color.statIndoor, IndoorActivity.class);
        }
    }

    public static final class NetworkDevices extends KpiStat {
        public static final NetworkDevices INSTANCE = new NetworkDevices();

        private NetworkDevices() {
            super(R.drawable.ic_screen_on, R.string.stat_network_devices, R.color.networkDevices, NetworkDevicesActivity.class);
        }
    }

    public static final class LocationCell extends KpiStat {
        public static final LocationCell INSTANCE = new LocationCell();

        private LocationCell() {
            super(R.drawable.ic_not_listed_location, R.string.stat_location_cell, R.color.locationCell, LocationCellActivity.class);
        }
    }

    public static final class CellStatus extends KpiStat {
        public static final CellStatus INSTANCE = new CellStatus();

        private CellStatus() {
            // LocationCell, CellStatus and DeviceStatus all use the locationCell color.
            super(R.drawable.ic_sim, R.string.stat_cell_status, R.color.locationCell, CellStatusRouteActivity.class);
        }
    }

    public static final class DeviceStatus extends KpiStat {
        public static final DeviceStatus INSTANCE = new DeviceStatus();

        private DeviceStatus() {
            super(R.drawable.ic_cpu, R.string.stat_device_status, R.color.locationCell, DeviceStatusRouteActivity.class);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Builds a new list on each call holding thirteen of the instances in a fixed order, from
         * AppThroughput to DeviceStatus. The order of this array is the order callers receive.
         */
        public final List<KpiStat> getItems() {
            return CollectionsKt.listOf(new KpiStat[]{AppThroughput.INSTANCE, GlobalThroughput.INSTANCE, ThroughpuOverlay.INSTANCE, Call.INSTANCE, CellSnapshot.INSTANCE, CellData.INSTANCE, CoverageTime.INSTANCE, Ping.INSTANCE, Indoor.INSTANCE, NetworkDevices.INSTANCE, LocationCell.INSTANCE, CellStatus.INSTANCE, DeviceStatus.INSTANCE});
        }
    }

    /**
     * Being private, it can only be called by the classes nested in KpiStat. Each passes its
     * resource ids in the order logo, name, background color, then the activity class.
     */
    private KpiStat(int logoResourceId, int nameResourceId, int backgroundColorResourceId, Class<?> clazz) {
        this.logoResourceId = logoResourceId;
        this.nameResourceId = nameResourceId;
        this.backgroundColorResourceId = backgroundColorResourceId;
        this.clazz = clazz;
    }

    /**
     * The returned ids are color, string and drawable references that the caller resolves against
     * a Context.
     */
    public final int getBackgroundColorResourceId() {
        return this.backgroundColorResourceId;
    }

    /**
     * The class is returned as given, typed as Class<?>, and the caller decides how to launch it.
     */
    public final Class<?> getClazz() {
        return this.clazz;
    }

    public final int getLogoResourceId() {
        return this.logoResourceId;
    }

    public final int getNameResourceId() {
        return this.nameResourceId;
    }
}
