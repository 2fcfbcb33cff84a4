/*
 * Exposes per-uid app traffic as map values through the AppUsageStats2 interface. Each value is
 * read from a traffic collector that is built only when first needed. Each query asks the
 * collector for its usage map keyed by uid. It copies every record's name, package and byte counts
 * into a small value object and keeps the collector's iteration order.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.MapsKt;

public final class AppUsageStatsProvider implements AppUsageStats2 {

    /**
     * Kotlin's lazy runs the factory only once, on the first getCollector call, and reuses the
     * result afterwards.
     */
    private final Lazy<AppTrafficCollector> collectorLazy;

    public AppUsageStatsProvider(Context context) {
        // The fifth argument is the collector's default app flags. The context is captured by the
        // lambda until first use.
        collectorLazy = LazyKt.lazy(() -> new AppTrafficCollector(
                RepositoryProviderKt.getRepository(context).getLocationSource(),
                SyncFactory.Companion.createStorage(context),
                RepositoryProviderKt.getRepository(context).getDeviceInfo(),
                false,
                AppInfo4.AppCategory.getDefaultFlags()
        ));
    }

    private AppUsageStats2.AppUsage toAppUsage(AppUsageSource.AppUsage appUsage) {
        // Copies only the four fields the interface exposes, so callers do not keep a reference to
        // the collector's record.
        return new AppUsageData(appUsage.getAppName(), appUsage.getPackageName(), appUsage.getBytesIn(), appUsage.getBytesOut());
    }

    private AppUsageSource<AppTrafficCollector.AppTrafficRecord> getCollector() {
        return collectorLazy.getValue();
    }

    @Override
    public Map<Integer, AppUsageStats2.AppUsage> getForegroundUsage() {
        // The result is a LinkedHashMap with the same keys as the collector's map, so uids come
        // out in the order the source map gives them.
        Map<Integer, AppTrafficCollector.AppTrafficRecord> usageByUid = getCollector().getAppUsageByUid();
        // mapCapacity sizes the table so that inserting all entries does not trigger a rehash.
        Map<Integer, AppUsageStats2.AppUsage> result = new LinkedHashMap<>(MapsKt.mapCapacity(usageByUid.size()));
        for (Map.Entry<Integer, AppTrafficCollector.AppTrafficRecord> entry : usageByUid.entrySet()) {
            result.put(entry.getKey(), toAppUsage(entry.getValue()));
        }
        return result;
    }

    @Override
    public Map<Integer, AppUsageStats2.AppUsage> getBackgroundUsage() {
        Map<Integer, AppTrafficCollector.AppTrafficRecord> usageByUid = getCollector().getAppUsageByUid();
        Map<Integer, AppUsageStats2.AppUsage> result = new LinkedHashMap<>(MapsKt.mapCapacity(usageByUid.size()));
        for (Map.Entry<Integer, AppTrafficCollector.AppTrafficRecord> entry : usageByUid.entrySet()) {
            result.put(entry.getKey(), toAppUsage(entry.getValue()));
        }
        return result;
    }

    /**
     * An immutable value with no setters, so a returned map entry cannot change after it is built.
     */
    private static final class AppUsageData implements AppUsageStats2.AppUsage {
        private final String appName;
        private final String appPackage;
        private final long bytesIn;
        private final long bytesOut;

        public AppUsageData(String appName, String appPackage, long bytesIn, long bytesOut) {
            this.appName = appName;
            this.appPackage = appPackage;
            this.bytesIn = bytesIn;
            this.bytesOut = bytesOut;
        }

        @Override
        public String getAppName() {
            return appName;
        }

        @Override
        public String getAppPackage() {
            return appPackage;
        }

        @Override
        public long getBytesIn() {
            return bytesIn;
        }

        @Override
        public long getBytesOut() {
            return bytesOut;
        }
    }
}
