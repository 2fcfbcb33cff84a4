/*
 * Reports each slot's app traffic for the current day from a data consumption source that is
 * looked up in the repository on first use. Each getter builds today's window, from the start of
 * the day to one millisecond before the next day starts. It asks the source for Wi-Fi or mobile
 * consumption over that window. It then turns each slot's counters into an immutable AppTraffic
 * record kept under the same integer key. The two getters share nothing except the lazily resolved
 * source.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.utils.date.WeplanDateUtils;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

public final class AppTrafficProvider implements AppUsageStats2 {
    /**
     * Holds the source lookup. The repository is not touched until the first getter call, and the
     * Kotlin lazy caches the source for every later call.
     */
    private final Lazy statsLazy;

    public AppTrafficProvider(final Context context) {
        this.statsLazy = LazyKt.lazy(new Function0<DataConsumptionSource>() {
            @Override
            public final DataConsumptionSource invoke() {
                return RepositoryProviderKt.getRepository(context).getDataConsumptionSource();
            }
        });
    }

    private final AppTraffic toAppTraffic(TrafficCounters trafficCounters) {
        return new AppTraffic(trafficCounters.getNetworkInfo().getAppName(), trafficCounters.getNetworkInfo().getPackageName(), trafficCounters.getBytesIn(), trafficCounters.getBytesOut());
    }

    private final Map<Integer, AppUsageStats2.AppUsage> toAppTrafficMap(DataConsumptionSource.DataConsumption2 dataConsumption2) {
        Map<Integer, TrafficCounters> consumptionBySlot = dataConsumption2.getConsumptionBySlot();
        // Sized with the Kotlin map capacity helper so all entries fit without rehashing.
        // LinkedHashMap keeps the slots in the order the source map iterates them.
        Map<Integer, AppUsageStats2.AppUsage> appTrafficMap = new LinkedHashMap<>(MapsKt.mapCapacity(consumptionBySlot.size()));
        for (Map.Entry<Integer, TrafficCounters> entry : consumptionBySlot.entrySet()) {
            appTrafficMap.put(entry.getKey(), toAppTraffic(entry.getValue()));
        }
        return appTrafficMap;
    }

    private final DataConsumptionSource getStats() {
        return (DataConsumptionSource) this.statsLazy.getValue();
    }

    @Override
    public Map<Integer, AppUsageStats2.AppUsage> getBackgroundUsage() {
        // Background usage is the Wi-Fi traffic of today, the source's default window.
        WeplanDate start = WeplanDateUtils.Companion.now(true).withTimeAtStartOfDay();
        // The end bound is one millisecond before the next midnight, so a start of 00:00:00.000
        // gives an end of 23:59:59.999 and the whole day is covered inclusively.
        return toAppTrafficMap(getStats().getWifiDataConsumption(start, start.plusDays(1).minusMillis(1)));
    }

    @Override
    public Map<Integer, AppUsageStats2.AppUsage> getForegroundUsage() {
        // Foreground usage is the mobile traffic of today.
        WeplanDate start = WeplanDateUtils.Companion.now(true).withTimeAtStartOfDay();
        // Uses the same day window as the background getter, but over mobile consumption.
        return toAppTrafficMap(getStats().getMobileDataConsumption(start, start.plusDays(1).minusMillis(1)));
    }

    private static final class AppTraffic implements AppUsageStats2.AppUsage {
        private final String appName;
        private final String appPackage;
        private final long bytesIn;
        private final long bytesOut;

        public AppTraffic(String appName, String appPackage, long bytesIn, long bytesOut) {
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
