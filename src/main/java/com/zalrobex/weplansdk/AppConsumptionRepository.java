/*
 * Builds per-app data usage reports for a date interval by joining raw usage records from the
 * detail provider with a uid-keyed map of installed apps. Each public query fetches records for
 * one network and one granularity (mobile or Wi-Fi, detail or summary) and wraps them in a
 * snapshot. The snapshot's per-app totals, per-record list and overall byte sums are each computed
 * lazily, once, on first access. A record whose uid has no installed app is attributed to a
 * placeholder app, so no record is dropped.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.utils.date.WeplanInterval;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppConsumptionRepository implements DataConsumptionSource {

    /**
     * Running totals for one uid. The constructor seeds the four counters from the first record,
     * and each later record is added into them. Byte counters come from the record's byte getters,
     * and the two mobile counters come from its rx and tx packet counts.
     */
    static final class ConsumptionAccumulator {

        private long bytesIn;
        private long bytesOut;
        private long mobileBytesIn;
        private long mobileBytesOut;

        public ConsumptionAccumulator(@NotNull NetworkUsage consumption) {
            this.bytesIn = consumption.getBytesIn();
            this.bytesOut = consumption.getBytesOut();
            this.mobileBytesIn = consumption.getRxPackets();
            this.mobileBytesOut = consumption.getTxPackets();
        }

        /**
         * Example: an accumulator seeded with 100 bytes in, then given a record with 50 bytes in,
         * reports getBytesIn() as 150.
         */
        public final void add(@NotNull NetworkUsage newConsumption) {
            this.bytesIn += newConsumption.getBytesIn();
            this.bytesOut += newConsumption.getBytesOut();
            this.mobileBytesIn += newConsumption.getRxPackets();
            this.mobileBytesOut += newConsumption.getTxPackets();
        }

        public long getBytesIn() {
            return this.bytesIn;
        }

        public long getBytesOut() {
            return this.bytesOut;
        }

        public long getMobileBytesIn() {
            return this.mobileBytesIn;
        }

        public long getMobileBytesOut() {
            return this.mobileBytesOut;
        }

    }

    /**
     * Per-uid view returned through getConsumptionBySlot. Byte totals are read live from the
     * shared accumulator, and the app info is wrapped lazily.
     */
    static final class AppConsumption implements TrafficCounters {

        private final ConsumptionAccumulator consumption;
        private final kotlin.Lazy marketShareLazy;

        public AppConsumption(@NotNull AppInfo4 rawAppMarketShare, @NotNull ConsumptionAccumulator consumption) {
            this.consumption = consumption;
            // The AppInfoProvider wrapper is built only on the first getNetworkInfo() call and is
            // reused for every later call.
            this.marketShareLazy = kotlin.LazyKt.lazy(() -> {
                return (AppInfo4) new AppInfoProvider(rawAppMarketShare);
            });
        }

        private final AppInfo4 getMarketShare() {
            return (AppInfo4) this.marketShareLazy.getValue();
        }

        @Override
        public long getStartTime() {
            return this.consumption.getMobileBytesIn();
        }

        @Override
        public long getEndTime() {
            return this.consumption.getMobileBytesOut();
        }

        @NotNull
        @Override
        public AppInfo4 getNetworkInfo() {
            return getMarketShare();
        }

        @Override
        public long getBytesIn() {
            return this.consumption.getBytesIn();
        }

        @Override
        public long getBytesOut() {
            return this.consumption.getBytesOut();
        }
    }

    /**
     * Snapshot of one interval. The constructor only stores the start date and sets up the lazy
     * values; no record is read until a getter runs.
     */
    static final class ConsumptionSnapshot implements DataConsumptionSource.DataConsumption2 {

        private final WeplanDate startDate;
        private final kotlin.Lazy appConsumptionMap;
        private final kotlin.Lazy consumptionList;
        private final kotlin.Lazy bytesInSum;
        private final kotlin.Lazy bytesOutSum;

        public ConsumptionSnapshot(@NotNull WeplanDate startDate,
                                   @NotNull WeplanDate endDate,
                                   @NotNull Map<Integer, ? extends AppInfo4> appsInstalledMap,
                                   @NotNull List<? extends NetworkUsage> appConsumptionList) {
            this.startDate = startDate;
            // Groups the records by uid, then resolves each uid against the installed-apps map. A
            // uid missing from the map gets an UnknownApp carrying that uid, so every uid seen in
            // the records has an entry.
            this.appConsumptionMap = kotlin.LazyKt.lazy(() -> {
                final Map<Integer, ConsumptionAccumulator> map = groupByUid(appConsumptionList);
                final Map<Integer, AppConsumption> result = new HashMap<>();

                for (Map.Entry<Integer, ConsumptionAccumulator> entry : map.entrySet()) {
                    final int uid = entry.getKey();
                    final ConsumptionAccumulator value = entry.getValue();
                    AppInfo4 app = appsInstalledMap.get(uid);
                    if (app == null) {
                        app = new UnknownApp(uid);
                    }

                    result.put(uid, new AppConsumption(app, value));
                }

                return result;
            });
            // Unlike the grouped map, this list holds one bucket per input record in input order,
            // so the same uid can appear several times.
            this.consumptionList = kotlin.LazyKt.lazy(() -> {
                List<AppDataUsageBucket> list = new ArrayList<>();
                for (NetworkUsage usage : appConsumptionList) {
                    AppInfo4 app = appsInstalledMap.get(usage.getUid());
                    if (app == null) {
                        app = new UnknownApp(usage.getUid());
                    }

                    list.add(createConsumption(usage, app));
                }

                return list;
            });
            // Both totals are summed over the grouped map, so reading either one forces the
            // grouping as well. Example: uid 10 records with 100 and 50 bytes in, plus a uid 20
            // record with 30, give slots of 150 and 30 and a total of 180.
            this.bytesInSum = kotlin.LazyKt.lazy(() -> {
                long sum = 0L;
                for (TrafficCounters slot : getConsumptionBySlot().values()) {
                    sum += slot.getBytesIn();
                }
                return sum;
            });
            this.bytesOutSum = kotlin.LazyKt.lazy(() -> {
                long sum = 0L;
                for (TrafficCounters slot : getConsumptionBySlot().values()) {
                    sum += slot.getBytesOut();
                }
                return sum;
            });
        }

        /**
         * Wraps a record as a bucket that forwards each getter to the record on every call. The
         * exception is getNetworkInfo, which returns the app resolved for the record's uid.
         */
        private final AppDataUsageBucket createConsumption(NetworkUsage consumption, AppInfo4 app) {
            final class ConsumptionDelegate implements AppDataUsageBucket {

                @NotNull
                final NetworkUsage consumption;
                @NotNull
                final AppInfo4 app;

                ConsumptionDelegate(NetworkUsage consumption, AppInfo4 app) {
                    this.consumption = consumption;
                    this.app = app;
                }

                @Override
                public long getStartTime() {
                    return consumption.getRxPackets();
                }

                @Override
                public long getEndTime() {
                    return consumption.getTxPackets();
                }

                @NotNull
                @Override
                public WeplanDate getEndDate() {
                    return consumption.getEndDate();
                }

                @Override
                public long getBytesIn() {
                    return consumption.getBytesIn();
                }

                @Override
                public long getBytesOut() {
                    return consumption.getBytesOut();
                }

                @NotNull
                @Override
                public WeplanDate getStartDate() {
                    return consumption.getStartDate();
                }

                @Nullable
                @Override
                public Boolean getRoaming() {
                    return consumption.getRoaming();
                }

                @NotNull
                @Override
                public AppUsageRecord.UsageData.ForegroundState getState() {
                    return consumption.getState();
                }

                @Nullable
                @Override
                public Boolean getMetered() {
                    return consumption.getMetered();
                }

                @NotNull
                @Override
                public AppInfo4 getNetworkInfo() {
                    return this.app;
                }
            }

            return (AppDataUsageBucket) (new ConsumptionDelegate(consumption, app));
        }

        private List<AppDataUsageBucket> getConsumptionList() {
            return (List) this.consumptionList.getValue();
        }

        /**
         * The first record for a uid creates its accumulator, and later records for the same uid
         * add into it. An empty list gives an empty map.
         */
        private Map<Integer, ConsumptionAccumulator> groupByUid(List<? extends NetworkUsage> list) {
            Map<Integer, ConsumptionAccumulator> map = new HashMap<>();
            for (NetworkUsage usage : list) {
                ConsumptionAccumulator accumulator = map.get(usage.getUid());
                if (accumulator != null) {
                    accumulator.add(usage);
                } else {
                    map.put(usage.getUid(), new ConsumptionAccumulator(usage));
                }

            }

            return map;
        }

        private Map<Integer, AppConsumption> getConsumptionMap() {
            return (Map) appConsumptionMap.getValue();
        }

        @Override
        public long getBytesIn() {
            return sumBytesIn();
        }

        @Override
        public long getBytesOut() {
            return sumBytesOut();
        }

        private long sumBytesIn() {
            return ((Number) bytesInSum.getValue()).longValue();
        }

        private long sumBytesOut() {
            return ((Number) bytesOutSum.getValue()).longValue();
        }

        @NotNull
        @Override
        public Map<Integer, TrafficCounters> getConsumptionBySlot() {
            // Returns the cached map itself through an unchecked cast. The cast holds because
            // every value is an AppConsumption, which implements TrafficCounters.
            return (Map) ((Map) getConsumptionMap());
        }

        @NotNull
        @Override
        public WeplanDate getStartDate() {
            return this.startDate;
        }

        @NotNull
        @Override
        public List<AppDataUsageBucket> getSessions() {
            return getConsumptionList();
        }

    }


    /**
     * Placeholder for a uid with no installed-app entry. Name, package and UNKNOWN category are
     * fixed; only the uid varies.
     */
    private static final class UnknownApp implements AppInfo4 {

        private final int uid;

        public UnknownApp(int uid) {
            this.uid = uid;
        }

        @NotNull
        @Override
        public String getAppName() {
            return "Unknown";
        }

        @NotNull
        @Override
        public String getPackageName() {
            return "com.unknown";
        }

        @Override
        public int getUid() {
            return this.uid;
        }

        @NotNull
        @Override
        public AppInfo4.AppCategory getCategory() {
            return AppInfo4.AppCategory.UNKNOWN;
        }

        @Override
        public int compare(@NotNull AppInfo4 lhs, @NotNull AppInfo4 rhs) {
            // Ordering is by app name through the shared comparator helper, and every UnknownApp
            // reports the same name.
            return AppInfo4.Comparator2.compareByName(this, lhs, rhs);
        }

    }

    /**
     * Queried with the category flags below to get the installed apps keyed by uid.
     */
    private final CellGroupingProvider marketShareRepository;
    private final SnapshotProvider2 dataDetailProvider;
    private final List<AppInfo4.AppCategory> appFlags;

    public AppConsumptionRepository(@NotNull CellGroupingProvider marketShareRepository,
                                    @NotNull SnapshotProvider2 internetDataDetailDataSourceProvider,
                                    @NotNull List<? extends AppInfo4.AppCategory> appFlags) {
        this.marketShareRepository = marketShareRepository;
        this.dataDetailProvider = internetDataDetailDataSourceProvider;
        this.appFlags = (List) appFlags;
    }

    // Uses the default app flags when bit 4 of the mask is set.
    public AppConsumptionRepository(CellGroupingProvider marketShareRepository,
                                    SnapshotProvider2 internetDataDetailDataSourceProvider,
                                    List appFlags,
                                    int mask,
                                    kotlin.jvm.internal.DefaultConstructorMarker marker
    ) {
        // Kotlin default-argument bridge: bit 2 of the mask (value 4) marks the third parameter as
        // defaulted. Example: mask 4 ignores the passed list and uses getDefaultFlags(), while
        // mask 0 keeps the passed list.
        this(marketShareRepository, internetDataDetailDataSourceProvider,
                (mask & 4) != 0 ? AppInfo4.AppCategory.getDefaultFlags() : appFlags);
    }

    /**
     * A fresh map is built on every query. The tethering entry is put after the copied apps, so it
     * replaces any app that groupCells returned for the same uid.
     */
    private Map<Integer, AppInfo4> getInstalledAppsMap() {
        Map<Integer, AppInfo4> map = this.marketShareRepository.groupCells(this.appFlags);
        Map<Integer, AppInfo4> result = new HashMap<>();
        result.putAll(map);
        result.put(AppInfo4.UserTetheringApp.INSTANCE.getUid(), AppInfo4.UserTetheringApp.INSTANCE);
        return result;
    }

    @Override
    public DataConsumptionSource.DataConsumption2 getMobileDataConsumptionDetail(@NotNull WeplanDate startDate, @NotNull WeplanDate endDate) {
        // The four queries differ only in which provider method supplies the records. The provider
        // is fetched anew through get() on each call, and the start and end dates form the
        // interval passed to it.
        return new ConsumptionSnapshot(startDate, endDate, getInstalledAppsMap(),
                this.dataDetailProvider.get().getMobileDetails(new WeplanInterval(startDate, endDate)));
    }

    @Override
    public DataConsumptionSource.DataConsumption2 getWifiDataConsumptionDetail(@NotNull WeplanDate startDate, @NotNull WeplanDate endDate) {
        return new ConsumptionSnapshot(startDate, endDate, getInstalledAppsMap(),
                this.dataDetailProvider.get().getWifiDetails(new WeplanInterval(startDate, endDate)));
    }

    @Override
    public DataConsumptionSource.DataConsumption2 getWifiDataConsumption(@NotNull WeplanDate startDate, @NotNull WeplanDate endDate) {
        return new ConsumptionSnapshot(startDate, endDate, getInstalledAppsMap(),
                this.dataDetailProvider.get().getWifiSummary(new WeplanInterval(startDate, endDate)));
    }

    @Override
    public DataConsumptionSource.DataConsumption2 getMobileDataConsumption(@NotNull WeplanDate startDate, @NotNull WeplanDate endDate) {
        return new ConsumptionSnapshot(startDate, endDate, getInstalledAppsMap(),
                this.dataDetailProvider.get().getMobileSummary(new WeplanInterval(startDate, endDate)));
    }

}
