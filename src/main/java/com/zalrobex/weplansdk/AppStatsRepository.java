package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.utils.date.WeplanDate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * The app stats KPI. Nothing is stored: every read builds, for the days, weeks and months the
 * DateRangeProvider has not sent yet, one record per network-stats bucket of each app (daily Wi-Fi
 * and mobile consumption) and one per usage-stats entry of each app (daily, weekly and monthly
 * usage). Once records are sent, the sent dates move forward to the latest of them.
 */
public final class AppStatsRepository implements SnapshotRepository2<Unit, AppUsageRecord> {

    private final SdkAccountRepository sdkAccountRepository;
    private final NetworkEventGetter<? extends SimConnectionStatus> simConnectionStatusGetter;
    private final DataConsumptionSource dataConsumptionSource;
    private final CellGroupingProvider marketShareRepository;
    private final DateRangeProvider appStatsStore;
    private final ValueProvider usageStatsProvider;
    private AggregationPolicy generationPolicy;
    private StorageLimits syncPolicy;

    public AppStatsRepository(Context context, SdkAccountRepository sdkAccountRepository,
                              NetworkEventGetter<? extends SimConnectionStatus> simConnectionStatusGetter,
                              DataConsumptionSource dataConsumptionSource, CellGroupingProvider marketShareRepository,
                              DateRangeProvider appStatsStore) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.sdkAccountRepository = sdkAccountRepository;
        this.simConnectionStatusGetter = simConnectionStatusGetter;
        this.dataConsumptionSource = dataConsumptionSource;
        this.marketShareRepository = marketShareRepository;
        this.appStatsStore = appStatsStore;
        this.usageStatsProvider = SyncFactory.Companion.createStorage(context);
    }

    @Override
    public AppUsageResolver<Unit, AppUsageRecord> getStorage() {
        return AppUsageResolver.AppStats.INSTANCE;
    }

    @Override
    public StorageLimits getFilter() {
        return StorageLimits.DefaultLimits.INSTANCE;
    }

    @Override
    public AggregationPolicy getSource2() {
        return AggregationPolicy.DailyAggregation.INSTANCE;
    }

    @Override
    public AggregationPolicy getSource() {
        AggregationPolicy policy = this.generationPolicy;
        return policy == null ? getSource2() : policy;
    }

    @Override
    public void setSource(AggregationPolicy aggregationPolicy) {
        this.generationPolicy = aggregationPolicy;
    }

    /**
     * The records are read from the system stats when they are sent, so a snapshot adds nothing.
     */
    @Override
    public void addSnapshot(Unit snapshot, SdkSubscription sdkSubscription) {
    }

    @Override
    public void addListener(StorageLimits storageLimits) {
        this.syncPolicy = storageLimits;
    }

    @Override
    public StorageLimits getSyncPolicy() {
        StorageLimits policy = this.syncPolicy;
        return policy == null ? getFilter() : policy;
    }

    /**
     * The last day whose consumption was sent.
     */
    @Override
    public WeplanDate getDate() {
        return this.appStatsStore.getDataLastDate();
    }

    /**
     * Due once a full granularity has passed since the last sent day.
     */
    @Override
    public boolean isSyncEnabled() {
        return isExpired();
    }

    @Override
    public List<AppUsageRecord> findBetween(long from, long to) {
        List<AppUsageRecord> records = new ArrayList<>();
        for (AppUsageRecord record : getAll()) {
            long start = record.getEndDate().getMillis();
            if (start >= from && start <= to) {
                records.add(record);
            }
        }
        return records;
    }

    @Override
    public List<AppUsageRecord> getAll() {
        SdkSubscription subscription = this.sdkAccountRepository.getSdkAccount().getMainSubscription();
        SimConnectionStatus simConnectionStatus = this.simConnectionStatusGetter.getData(subscription);
        if (simConnectionStatus == null) {
            simConnectionStatus = SimConnectionStatus.NetworkIdentityDefaults.INSTANCE;
        }
        int relationLinePlanId = subscription.getRelationLinePlanId();
        List<AppUsageRecord> records = new ArrayList<>();
        for (WeplanDate day : this.appStatsStore.getDailyDates()) {
            WeplanDate end = day.plusDays(1);
            addConsumption(records, this.dataConsumptionSource.getWifiDataConsumptionDetail(day, end),
                    AppUsageRecord.UsageData.DataConnection.Wifi, AppUsageRecord.UsageType.WifiConsumption,
                    day, end, relationLinePlanId, simConnectionStatus);
            addConsumption(records, this.dataConsumptionSource.getMobileDataConsumptionDetail(day, end),
                    AppUsageRecord.UsageData.DataConnection.Mobile, AppUsageRecord.UsageType.MobileConsumption,
                    day, end, relationLinePlanId, simConnectionStatus);
        }
        Map<String, AppInfo4> apps = new HashMap<>();
        for (AppInfo4 app : this.marketShareRepository.selectCells(AppInfo4.AppCategory.getDefaultFlags())) {
            apps.put(app.getPackageName(), app);
        }
        IntervalStatsSource usageStats = this.usageStatsProvider.get();
        for (WeplanDate day : this.appStatsStore.getUsageDates()) {
            addUsage(records, usageStats, apps, IntervalStatsSource.IntervalType.INTERVAL_DAILY, AppUsageRecord.UsagePeriod.Daily,
                    day, day.plusDays(1), relationLinePlanId, simConnectionStatus);
        }
        for (WeplanDate week : this.appStatsStore.getWeeklyDates()) {
            addUsage(records, usageStats, apps, IntervalStatsSource.IntervalType.INTERVAL_WEEKLY, AppUsageRecord.UsagePeriod.Weekly,
                    week, week.plusWeeks(1), relationLinePlanId, simConnectionStatus);
        }
        for (WeplanDate month : this.appStatsStore.getMonthlyDates()) {
            addUsage(records, usageStats, apps, IntervalStatsSource.IntervalType.INTERVAL_MONTH, AppUsageRecord.UsagePeriod.Monthly,
                    month, month.plusMonths(1), relationLinePlanId, simConnectionStatus);
        }
        return records;
    }

    private static void addConsumption(List<AppUsageRecord> records, DataConsumptionSource.DataConsumption2 consumption,
                                       AppUsageRecord.UsageData.DataConnection connection, AppUsageRecord.UsageType type,
                                       WeplanDate start, WeplanDate end, int relationLinePlanId, SimConnectionStatus simConnectionStatus) {
        for (AppDataUsageBucket bucket : consumption.getSessions()) {
            records.add(new AppStatsRecord(bucket.getNetworkInfo(), AppUsageRecord.UsagePeriod.Daily, type, start, end,
                    relationLinePlanId, simConnectionStatus, new BucketData(bucket, connection), null));
        }
    }

    private static void addUsage(List<AppUsageRecord> records, IntervalStatsSource usageStats, Map<String, AppInfo4> apps,
                                 IntervalStatsSource.IntervalType intervalType, AppUsageRecord.UsagePeriod period,
                                 WeplanDate start, WeplanDate end, int relationLinePlanId, SimConnectionStatus simConnectionStatus) {
        Map<String, Integer> launches = usageStats.getCounts(start.getMillis(), end.getMillis());
        for (Map.Entry<String, TimeWindow> entry : usageStats.getStatsByInterval(intervalType, start.getMillis(), end.getMillis()).entrySet()) {
            AppInfo4 app = apps.get(entry.getKey());
            if (app == null) {
                app = new UnlistedApp(entry.getKey());
            }
            records.add(new AppStatsRecord(app, period, AppUsageRecord.UsageType.Usage, start, end, relationLinePlanId,
                    simConnectionStatus, null, new WindowTimes(entry.getValue(), launches.get(entry.getKey()))));
        }
    }

    /**
     * Moves each sent date to the latest period start among the sent records of its kind; kinds
     * with no sent record keep their date.
     */
    @Override
    public void saveAll(List<? extends AppUsageRecord> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        WeplanDate dataDaily = this.appStatsStore.getDataLastDate();
        WeplanDate usageDaily = this.appStatsStore.getUsageLastDate();
        WeplanDate usageWeekly = this.appStatsStore.getLastWeekDate();
        WeplanDate usageMonthly = this.appStatsStore.getLastMonthDate();
        for (AppUsageRecord record : list) {
            WeplanDate start = record.getEndDate();
            if (record.getType() != AppUsageRecord.UsageType.Usage) {
                dataDaily = latest(dataDaily, start);
            } else if (record.getPeriod() == AppUsageRecord.UsagePeriod.Daily) {
                usageDaily = latest(usageDaily, start);
            } else if (record.getPeriod() == AppUsageRecord.UsagePeriod.Weekly) {
                usageWeekly = latest(usageWeekly, start);
            } else if (record.getPeriod() == AppUsageRecord.UsagePeriod.Monthly) {
                usageMonthly = latest(usageMonthly, start);
            }
        }
        this.appStatsStore.setRanges(dataDaily, usageDaily, usageWeekly, usageMonthly);
    }

    private static WeplanDate latest(WeplanDate current, WeplanDate candidate) {
        return candidate.isAfter(current) ? candidate : current;
    }

    /**
     * One record. Start and end are returned as AppUsageStatSerializer reads them: getEndDate is
     * written as the period's start ("timestampStart") and getStartDate as its end.
     */
    private static final class AppStatsRecord implements AppUsageRecord {
        private final AppInfo4 app;
        private final UsagePeriod period;
        private final UsageType type;
        private final WeplanDate start;
        private final WeplanDate end;
        private final int relationLinePlanId;
        private final SimConnectionStatus simConnectionStatus;
        private final UsageData data;
        private final UsageTimes times;

        AppStatsRecord(AppInfo4 app, UsagePeriod period, UsageType type, WeplanDate start, WeplanDate end,
                       int relationLinePlanId, SimConnectionStatus simConnectionStatus, UsageData data, UsageTimes times) {
            this.app = app;
            this.period = period;
            this.type = type;
            this.start = start;
            this.end = end;
            this.relationLinePlanId = relationLinePlanId;
            this.simConnectionStatus = simConnectionStatus;
            this.data = data;
            this.times = times;
        }

        @Override
        public String getAppName() {
            return app.getAppName();
        }

        @Override
        public String getAppPackage() {
            return app.getPackageName();
        }

        @Override
        public int getUid() {
            return app.getUid();
        }

        @Override
        public AppInfo4.AppCategory getSim() {
            return app.getCategory();
        }

        @Override
        public int getSimSlot() {
            return relationLinePlanId;
        }

        @Override
        public UsageData getData() {
            return data;
        }

        @Override
        public UsageTimes getTimeRange() {
            return times;
        }

        @Override
        public UsagePeriod getPeriod() {
            return period;
        }

        @Override
        public UsageType getType() {
            return type;
        }

        @Override
        public WeplanDate getEndDate() {
            return start;
        }

        @Override
        public WeplanDate getStartDate() {
            return end;
        }

        @Override
        public SimConnectionStatus getSdkSettings() {
            return simConnectionStatus;
        }
    }

    /**
     * One network-stats bucket, read as AppUsageStatSerializer writes it: isForeground is the
     * roaming flag, isDataRoaming the metered flag and the totals are the packet counts.
     */
    private static final class BucketData implements AppUsageRecord.UsageData {
        private final AppDataUsageBucket bucket;
        private final DataConnection connection;

        BucketData(AppDataUsageBucket bucket, DataConnection connection) {
            this.bucket = bucket;
            this.connection = connection;
        }

        @Override
        public DataConnection getConnection() {
            return connection;
        }

        @Override
        public long getBytesIn() {
            return bucket.getBytesIn();
        }

        @Override
        public long getBytesOut() {
            return bucket.getBytesOut();
        }

        @Override
        public Boolean isForeground() {
            return bucket.getRoaming();
        }

        @Override
        public Boolean isDataRoaming() {
            return bucket.getMetered();
        }

        @Override
        public ForegroundState getState() {
            return bucket.getState();
        }

        @Override
        public long getTotalBytesIn() {
            return bucket.getStartTime();
        }

        @Override
        public long getTotalBytesOut() {
            return bucket.getEndTime();
        }
    }

    /**
     * One usage-stats entry, read as AppUsageStatSerializer writes it: the elapsed time is the
     * foreground time, the rank the launches, the last timestamp the visible time, the first
     * timestamp the foreground-service time and the usage start the last foreground-service use.
     */
    private static final class WindowTimes implements AppUsageRecord.UsageTimes {
        private final TimeWindow window;
        private final Integer launches;

        WindowTimes(TimeWindow window, Integer launches) {
            this.window = window;
            this.launches = launches;
        }

        @Override
        public long getTimeElapsed() {
            return window.getDuration();
        }

        @Override
        public Integer getRank() {
            return launches;
        }

        @Override
        public WeplanDate getUsageEnd() {
            return window.getEndDate();
        }

        @Override
        public Long getLastTimestamp() {
            return window.getSimId();
        }

        @Override
        public Long getFirstTimestamp() {
            return window.getCellId();
        }

        @Override
        public WeplanDate getUsageStart() {
            return window.getStartDate();
        }
    }

    /**
     * A package the usage stats list but the installed apps do not, such as an app removed since.
     */
    private static final class UnlistedApp implements AppInfo4 {
        private final String packageName;

        UnlistedApp(String packageName) {
            this.packageName = packageName;
        }

        @Override
        public AppCategory getCategory() {
            return AppCategory.UNKNOWN;
        }

        @Override
        public String getAppName() {
            return packageName;
        }

        @Override
        public String getPackageName() {
            return packageName;
        }

        @Override
        public int getUid() {
            return -1;
        }

        @Override
        public int compare(AppInfo4 lhs, AppInfo4 rhs) {
            return AppInfo4.Comparator2.compareByName(this, lhs, rhs);
        }
    }
}
