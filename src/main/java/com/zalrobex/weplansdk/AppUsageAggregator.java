package com.zalrobex.weplansdk;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.AppUsageEntity;
import com.zalrobex.utils.date.WeplanDate;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * The app usage KPI: each CellAppSnapshot (one app's usage in one interval) is added to the
 * AppUsageEntity of its aggregation period and subscription, one entry per app, its bytes, time
 * and launches summed by connection (Wi-Fi, or the mobile coverage 2G, 3G, 4G, unknown).
 */
public final class AppUsageAggregator extends BaseKpiRepository<CellAppSnapshot, CellularSnapshot> implements KpiSettingsSource {
    private final TelephonyManagerWrapper appUsageDataSource;
    private final Function0<OperatorInfo> getOperatorInfo;

    public AppUsageAggregator(@NotNull TelephonyManagerWrapper appUsageDataSource, @NotNull Function0<OperatorInfo> getOperatorInfo) {
        super(appUsageDataSource);
        Intrinsics.checkNotNullParameter(getOperatorInfo, "getOperatorInfo");
        this.appUsageDataSource = appUsageDataSource;
        this.getOperatorInfo = getOperatorInfo;
    }

    @Override
    public void addSnapshot(@NotNull CellAppSnapshot snapshot, @NotNull SdkSubscription sdkSubscription) {
        Intrinsics.checkNotNullParameter(snapshot, "snapshot");
        Intrinsics.checkNotNullParameter(sdkSubscription, "sdkSubscription");
        WeplanDate date = getGenerationPolicy().getAggregationDate(snapshot.getDate()).toLocalDate();
        int granularityInMinutes = getGenerationPolicy().getGranularityInMinutes();
        AppUsageEntity appUsage = this.appUsageDataSource.getAppUsage(date.getMillis(), granularityInMinutes, sdkSubscription);
        if (appUsage == null) {
            // A new period: the operator is read now, the connection and SIM status come from the
            // snapshot that opens it. isScreenOn carries the usage stats grant (see DataUsage).
            Integer mnc = this.getOperatorInfo.invoke().getSimMnc();
            appUsage = new AppUsageEntity().invoke(sdkSubscription.getRelationLinePlanId(), date, granularityInMinutes,
                    mnc != null ? mnc : 0, snapshot.isScreenOn(), snapshot.getCellSnapshot());
        }
        List<AppUsageStats> apps = new ArrayList<>();
        AppUsage current = null;
        for (AppUsageStats app : appUsage.getApps()) {
            AppUsage stored = new AppUsage(app);
            if (stored.uid == snapshot.getUid() && Intrinsics.areEqual(stored.packageName, snapshot.getPackageName())) {
                current = stored;
            }
            apps.add(stored);
        }
        if (current == null) {
            current = new AppUsage(snapshot.getUid(), snapshot.getPackageName(), snapshot.getAppName());
            apps.add(current);
        }
        current.add(snapshot);
        appUsage.setApps(apps);
        this.appUsageDataSource.save(appUsage);
    }

    @NotNull
    @Override
    public AggregationPolicy getSource2() {
        return KpiSettingsSource.KpiSettingsSourceHelper.getAggregationPolicy(this);
    }

    @NotNull
    @Override
    public AppUsageResolver<CellAppSnapshot, CellularSnapshot> getStorage() {
        return KpiSettingsSource.KpiSettingsSourceHelper.getResolver(this);
    }

    @NotNull
    @Override
    public StorageLimits getFilter() {
        return KpiSettingsSource.KpiSettingsSourceHelper.getStorageLimits(this);
    }

    /**
     * One app's usage in a period. Its fields are the keys AppUsageSerializer2 writes, and each
     * getter returns the field that serializer writes under that key, so a stored entry reads back
     * as it was written. Values not in the JSON (date, line plan, mnc) are those of the period row.
     */
    public static final class AppUsage implements AppUsageStats {
        final int uid;
        final String packageName;
        final String appName;
        long bytesInWifi;
        long bytesOutWifi;
        long timeUsageWifi;
        int launchesWifi;
        long bytesIn2G;
        long bytesOut2G;
        long timeUsage2G;
        int launches2G;
        long bytesIn3G;
        long bytesOut3G;
        long timeUsage3G;
        int launches3G;
        long bytesIn4G;
        long bytesOut4G;
        long timeUsage4G;
        int launches4G;
        long bytesInMobileUnknown;
        long bytesOutMobileUnknown;
        long timeUsageMobileUnknown;
        int launchesMobileUnknown;

        AppUsage(int uid, String packageName, String appName) {
            this.uid = uid;
            this.packageName = packageName;
            this.appName = appName;
        }

        AppUsage(AppUsageStats app) {
            this(app.getUid(), app.getPackageName(), app.getAppName());
            this.bytesInWifi = app.getMobileBytes();
            this.bytesOutWifi = app.getWifiBytes();
            this.timeUsageWifi = app.getWifiBytesOut();
            this.launchesWifi = app.getProcessState();
            this.bytesIn2G = app.getLastUpdate();
            this.bytesOut2G = app.getUsageCount();
            this.timeUsage2G = app.getWifiBytesIn();
            this.launches2G = app.getLaunches2G();
            this.bytesIn3G = app.getTotalTime();
            this.bytesOut3G = app.getDataTotal();
            this.timeUsage3G = app.getMobileBytesOut();
            this.launches3G = app.getLaunches3G();
            this.bytesIn4G = app.getFirstUsedTime();
            this.bytesOut4G = app.getMobileBytesIn();
            this.timeUsage4G = app.getLastUsedTime();
            this.launches4G = app.getLaunches4G();
            this.bytesInMobileUnknown = app.getBackgroundTime();
            this.bytesOutMobileUnknown = app.getForegroundTime();
            this.timeUsageMobileUnknown = app.getInstallTime();
            this.launchesMobileUnknown = app.getLaunchesUnknown();
        }

        /**
         * Reads the object AppUsageSerializer2 writes; a missing key (it writes positive values
         * only) is 0.
         */
        static AppUsage fromJson(JsonObject json) {
            AppUsage app = new AppUsage((int) get(json, "appUid"), string(json, "appPackage"), string(json, "appName"));
            app.bytesInWifi = get(json, "bytesInWifi");
            app.bytesOutWifi = get(json, "bytesOutWifi");
            app.timeUsageWifi = get(json, "timeUsageWifi");
            app.launchesWifi = (int) get(json, "launchesWifi");
            app.bytesIn2G = get(json, "bytesIn2G");
            app.bytesOut2G = get(json, "bytesOut2G");
            app.timeUsage2G = get(json, "timeUsage2G");
            app.launches2G = (int) get(json, "launches2G");
            app.bytesIn3G = get(json, "bytesIn3G");
            app.bytesOut3G = get(json, "bytesOut3G");
            app.timeUsage3G = get(json, "timeUsage3G");
            app.launches3G = (int) get(json, "launches3G");
            app.bytesIn4G = get(json, "bytesIn4G");
            app.bytesOut4G = get(json, "bytesOut4G");
            app.timeUsage4G = get(json, "timeUsage4G");
            app.launches4G = (int) get(json, "launches4G");
            app.bytesInMobileUnknown = get(json, "bytesInMobileUnknown ");
            app.bytesOutMobileUnknown = get(json, "bytesOutMobileUnknown");
            app.timeUsageMobileUnknown = get(json, "timeUsageMobileUnknown ");
            app.launchesMobileUnknown = (int) get(json, "launchesUsageMobileUnknown");
            return app;
        }

        private static long get(JsonObject json, String key) {
            JsonElement element = json.get(key);
            return element != null && !element.isJsonNull() ? element.getAsLong() : 0L;
        }

        private static String string(JsonObject json, String key) {
            JsonElement element = json.get(key);
            return element != null && !element.isJsonNull() ? element.getAsString() : "";
        }

        /**
         * Counters as AppConsumptionCollector's DataUsage holds them: the "wifi" pair is mobile
         * bytes, the "roaming" pair Wi-Fi bytes, the "mobile" pair roaming bytes (counted as
         * mobile here); pid is the launches and the last update the usage time, both given to the
         * connection the interval ran on.
         */
        void add(CellAppSnapshot snapshot) {
            long mobileIn = snapshot.getWifiRxBytes() + snapshot.getMobileRxBytes();
            long mobileOut = snapshot.getWifiTxBytes() + snapshot.getMobileTxBytes();
            this.bytesInWifi += snapshot.getRoamingRxBytes();
            this.bytesOutWifi += snapshot.getRoamingTxBytes();
            boolean onWifi = snapshot.getCellSnapshot().getServiceState() == ConnectionType2.WIFI;
            long time = snapshot.getLastUpdateMillis();
            int launches = snapshot.getPid();
            if (onWifi) {
                this.timeUsageWifi += time;
                this.launchesWifi += launches;
                time = 0L;
                launches = 0;
            }
            CoverageNetworkType network = snapshot.getNetwork();
            CoverageType coverage = network != null ? network.getCoverage() : null;
            if (coverage == CoverageType.COVERAGE_2G) {
                this.bytesIn2G += mobileIn;
                this.bytesOut2G += mobileOut;
                this.timeUsage2G += time;
                this.launches2G += launches;
            } else if (coverage == CoverageType.COVERAGE_3G) {
                this.bytesIn3G += mobileIn;
                this.bytesOut3G += mobileOut;
                this.timeUsage3G += time;
                this.launches3G += launches;
            } else if (coverage == CoverageType.COVERAGE_4G) {
                this.bytesIn4G += mobileIn;
                this.bytesOut4G += mobileOut;
                this.timeUsage4G += time;
                this.launches4G += launches;
            } else {
                this.bytesInMobileUnknown += mobileIn;
                this.bytesOutMobileUnknown += mobileOut;
                this.timeUsageMobileUnknown += time;
                this.launchesMobileUnknown += launches;
            }
        }

        @Override
        public String getPackageName() {
            return packageName;
        }

        @Override
        public String getAppName() {
            return appName;
        }

        @Override
        public int getUid() {
            return uid;
        }

        @Override
        public long getMobileBytes() {
            return bytesInWifi;
        }

        @Override
        public long getWifiBytes() {
            return bytesOutWifi;
        }

        @Override
        public long getWifiBytesOut() {
            return timeUsageWifi;
        }

        @Override
        public int getProcessState() {
            return launchesWifi;
        }

        @Override
        public long getLastUpdate() {
            return bytesIn2G;
        }

        @Override
        public long getUsageCount() {
            return bytesOut2G;
        }

        @Override
        public long getWifiBytesIn() {
            return timeUsage2G;
        }

        @Override
        public int getLaunches2G() {
            return launches2G;
        }

        @Override
        public long getTotalTime() {
            return bytesIn3G;
        }

        @Override
        public long getDataTotal() {
            return bytesOut3G;
        }

        @Override
        public long getMobileBytesOut() {
            return timeUsage3G;
        }

        @Override
        public int getLaunches3G() {
            return launches3G;
        }

        @Override
        public long getFirstUsedTime() {
            return bytesIn4G;
        }

        @Override
        public long getMobileBytesIn() {
            return bytesOut4G;
        }

        @Override
        public long getLastUsedTime() {
            return timeUsage4G;
        }

        @Override
        public int getLaunches4G() {
            return launches4G;
        }

        @Override
        public long getBackgroundTime() {
            return bytesInMobileUnknown;
        }

        @Override
        public long getForegroundTime() {
            return bytesOutMobileUnknown;
        }

        @Override
        public long getInstallTime() {
            return timeUsageMobileUnknown;
        }

        @Override
        public int getLaunchesUnknown() {
            return launchesMobileUnknown;
        }

        /**
         * Launched at least once in the period.
         */
        @Override
        public boolean isForeground() {
            return launchesWifi + launches2G + launches3G + launches4G + launchesMobileUnknown > 0;
        }

        @Override
        public String getLabel() {
            return appName;
        }

        // Not kept per app: the period row holds them (AppUsageEntity).

        @Override
        public boolean hasUsageStatsPermission() {
            return false;
        }

        @Override
        public String getCategory() {
            return null;
        }

        @Override
        public int getMnc() {
            return 0;
        }

        @Override
        public int getRelationLinePlanId() {
            return 0;
        }

        @Override
        public int getState() {
            return 0;
        }

        @Override
        public int getImportance() {
            return 0;
        }

        @Override
        public String getAppVersion() {
            return null;
        }

        @Override
        public WeplanDate getDate3() {
            return null;
        }

        @Override
        public WeplanDate getDate() {
            return null;
        }
    }
}
