package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.sdk.core.permissions.model.SdkPermission;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Collects the traffic and usage of every app for one subscription. Each collectSnapshot measures
 * the interval since the previous one through an AppConsumptionTracker and reports, for the
 * connection state of that interval, the aggregated map and one DataUsage per app. The first
 * collection only sets the starting point.
 */
public final class AppConsumptionCollector implements AppConsumptionSource {

    private final SdkSubscription sdkSubscription;
    private final Context context;
    private final List<AppConsumptionSource.ConsumptionType> consumptionTypes;
    private final boolean includeTethering;
    private final List<AppConsumptionListener> listeners = new ArrayList<>();
    private final EventDetectorProvider eventDetectorProvider;
    private final AppUsageSource<AppTrafficCollector.AppTrafficRecord> appUsageSource;
    private final LastDataHolder lastDataHolder = new LastDataHolder();

    public AppConsumptionCollector(SdkSubscription sdkSubscription, Context context,
                                   List<AppConsumptionSource.ConsumptionType> consumptionTypes, boolean includeTethering) {
        Intrinsics.checkNotNullParameter(sdkSubscription, "sdkSubscription");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(consumptionTypes, "consumptionTypes");
        this.sdkSubscription = sdkSubscription;
        this.context = context;
        this.consumptionTypes = consumptionTypes;
        this.includeTethering = includeTethering;
        this.eventDetectorProvider = EventDetectorProviderKt.getEventDetectorProvider(context);
        SdkDependencies repository = RepositoryProviderKt.getRepository(context);
        this.appUsageSource = new AppTrafficCollector(repository.getLocationSource(), SyncFactory.Companion.createStorage(context),
                repository.getDeviceInfo(), includeTethering, AppInfo4.AppCategory.getDefaultFlags());
    }

    // Default-argument form: bit 8 of the mask includes the tethering app.
    public AppConsumptionCollector(SdkSubscription sdkSubscription, Context context,
                                   List<AppConsumptionSource.ConsumptionType> consumptionTypes, boolean includeTethering,
                                   int mask, DefaultConstructorMarker marker) {
        this(sdkSubscription, context, consumptionTypes, (mask & 8) != 0 || includeTethering);
    }

    @Override
    public SdkSubscription getSdkSubscription() {
        return this.sdkSubscription;
    }

    @Override
    public void addListener(AppConsumptionListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    private boolean hasUsageStats() {
        return this.consumptionTypes.contains(AppConsumptionSource.ConsumptionType.USAGE_STATS)
                && PermissionChecker.isPermissionGranted(this.context, SdkPermission.USAGE_STATS.INSTANCE);
    }

    @Override
    public void collectSnapshot() {
        for (AppConsumptionListener listener : new ArrayList<>(this.listeners)) {
            listener.onStart();
        }
        ConsumptionCollector tracker = new AppConsumptionTracker(this.sdkSubscription, this.eventDetectorProvider,
                this.appUsageSource, this.lastDataHolder, this::hasUsageStats);
        tracker.publishConsumption(new ConsumptionCollector.ConsumptionListener() {
            @Override
            public void publish(TrafficStats2 cellSnapshot, Map<Integer, ConsumptionCollector.AppConsumptionAccumulator> appConsumptionMap) {
                notifyConsumption(cellSnapshot, appConsumptionMap);
            }

            @Override
            public void clear() {
            }
        });
    }

    private void notifyConsumption(TrafficStats2 cellSnapshot, Map<Integer, ConsumptionCollector.AppConsumptionAccumulator> appConsumptionMap) {
        List<AppConsumptionListener> targets = new ArrayList<>(this.listeners);
        if (this.consumptionTypes.contains(AppConsumptionSource.ConsumptionType.LISTENER)) {
            for (AppConsumptionListener listener : targets) {
                listener.onAppConsumption(cellSnapshot, appConsumptionMap);
            }
        }
        boolean mobile = this.consumptionTypes.contains(AppConsumptionSource.ConsumptionType.MOBILE_DATA);
        boolean wifi = this.consumptionTypes.contains(AppConsumptionSource.ConsumptionType.WIFI_DATA);
        for (ConsumptionCollector.AppConsumptionAccumulator consumption : appConsumptionMap.values()) {
            DataUsage appUsage = new AppDataUsage(consumption, mobile, wifi);
            for (AppConsumptionListener listener : targets) {
                listener.onAppUsage(cellSnapshot, appUsage);
            }
        }
    }

    public interface AppConsumptionListener {

        void onStart();

        void onAppConsumption(TrafficStats2 cellSnapshot, Map<Integer, ? extends ConsumptionCollector.AppConsumptionAccumulator> appConsumptionMap);

        void onAppUsage(TrafficStats2 cellSnapshot, DataUsage appUsage);

        final class DefaultImpls {
            /**
             * Nothing to prepare by default before a collection reports.
             */
            public static void onStart(AppConsumptionListener listener) {
            }
        }
    }

    /**
     * In-memory state of the previous collection. Until a collection has stored one, get() takes
     * the current state, so the first interval starts now.
     */
    private final class LastDataHolder implements LastValueHolder<AppConsumptionTracker.ConsumptionLastData> {
        private AppConsumptionTracker.ConsumptionLastData lastData;

        @Override
        public AppConsumptionTracker.ConsumptionLastData get() {
            if (this.lastData == null) {
                this.lastData = new AppConsumptionTracker.ConsumptionLastDataImpl(sdkSubscription, appUsageSource,
                        eventDetectorProvider.getAlarmDetector(), eventDetectorProvider.getDeviceDetector(),
                        eventDetectorProvider.getRemoteDetector(), eventDetectorProvider.getAppDetector(),
                        eventDetectorProvider.getMobilityDetector(), eventDetectorProvider.getNetworkStateDetector());
            }
            return this.lastData;
        }

        @Override
        public void set(AppConsumptionTracker.ConsumptionLastData lastData) {
            this.lastData = lastData;
        }

        @Override
        public void clear() {
            this.lastData = null;
        }
    }

    /**
     * One app's interval as a DataUsage. The DataUsage counters are read as their consumers read
     * them (AppCellTrafficRepository, AppDataUsageStatWrapper): the "wifi" pair holds mobile bytes,
     * the "roaming" pair Wi-Fi bytes and the "mobile" pair roaming bytes; pid holds the launches and
     * the last update the usage time.
     */
    private static final class AppDataUsage implements DataUsage {
        private final ConsumptionCollector.AppConsumptionAccumulator consumption;
        private final long mobileRx;
        private final long mobileTx;
        private final long roamingRx;
        private final long roamingTx;
        private final long wifiRx;
        private final long wifiTx;

        AppDataUsage(ConsumptionCollector.AppConsumptionAccumulator consumption, boolean mobile, boolean wifi) {
            this.consumption = consumption;
            this.mobileRx = mobile ? consumption.getMobileBytesIn() : 0L;
            this.mobileTx = mobile ? consumption.getMobileBytesOut() : 0L;
            this.roamingRx = mobile ? consumption.getRoamingBytesIn() : 0L;
            this.roamingTx = mobile ? consumption.getRoamingBytesOut() : 0L;
            this.wifiRx = wifi ? sum(consumption.getWifiBytesIn()) : 0L;
            this.wifiTx = wifi ? sum(consumption.getWifiBytesOut()) : 0L;
        }

        private static long sum(Map<Integer, Long> bytesByWifi) {
            long total = 0L;
            for (Long bytes : bytesByWifi.values()) {
                total += bytes;
            }
            return total;
        }

        @Override
        public String getAppName() {
            return consumption.getAppName();
        }

        @Override
        public String getPackageName() {
            return consumption.getPackageName();
        }

        @Override
        public int getUid() {
            return consumption.getUid();
        }

        @Override
        public int getPid() {
            return consumption.getForeground();
        }

        @Override
        public long getLastUpdateMillis() {
            return consumption.getBackground();
        }

        @Override
        public boolean isScreenOn() {
            return consumption.getHasUsageStats();
        }

        @Override
        public long getWifiRxBytes() {
            return mobileRx;
        }

        @Override
        public long getWifiTxBytes() {
            return mobileTx;
        }

        @Override
        public long getRoamingRxBytes() {
            return wifiRx;
        }

        @Override
        public long getRoamingTxBytes() {
            return wifiTx;
        }

        @Override
        public long getMobileRxBytes() {
            return roamingRx;
        }

        @Override
        public long getMobileTxBytes() {
            return roamingTx;
        }

        @Override
        public long getDurationMillis() {
            return DataUsage.DataUsageHelper.getTotalRxBytes(this);
        }

        @Override
        public long getFirstSeenMillis() {
            return DataUsage.DataUsageHelper.getTotalTxBytes(this);
        }

        @Override
        public boolean isForeground() {
            return DataUsage.DataUsageHelper.hasRoamingTraffic(this);
        }

        @Override
        public boolean isActive() {
            return DataUsage.DataUsageHelper.hasWifiTraffic(this);
        }

        @Override
        public boolean isDataEnabled() {
            return DataUsage.DataUsageHelper.hasMobileTraffic(this);
        }
    }
}
