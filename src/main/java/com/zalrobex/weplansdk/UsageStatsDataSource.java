package com.zalrobex.weplansdk;

import android.annotation.TargetApi;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.text.TextUtils;

import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.utils.logger.Logger;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A {@link IntervalStatsSource} implementation that retrieves data from android.app.usage.UsageStatsManager.
 */
public final class UsageStatsDataSource implements IntervalStatsSource {

    private final kotlin.Lazy statsManagerLazy;

    public UsageStatsDataSource(final Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.statsManagerLazy = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0<UsageStatsManager>() {
            @Override
            public final UsageStatsManager invoke() {
                // "usagestats" is Context.USAGE_STATS_SERVICE. The result may be null, and callers
                // check for that.
                return (UsageStatsManager) context.getSystemService("usagestats");
            }
        });
    }

    // Counts a launch only when the app differs from the previously foregrounded one
    private final void countAppLaunch(Map<String, Integer> counts, AppStateMonitor.AppStateEvent event, AppStateMonitor.AppStateEvent lastEvent) {
        Integer num;
        String trimProcessName = trimProcessName(event.getPackageName());
        // The first sighting of an app always counts as 1, whatever came before.
        if (counts.containsKey(trimProcessName)) {
            // A repeat with no earlier foreground event is not counted.
            if(lastEvent == null) {
                return;
            }
            // Compares full names, not trimmed keys. So "pkg:svc" after "pkg" counts again under
            // "pkg".
            if(event.getPackageName().compareTo(lastEvent.getPackageName()) == 0) {
                return;
            }
            Integer num2 = counts.get(trimProcessName);
            num = Integer.valueOf((num2 != null ? num2.intValue() : 0) + 1);
        } else {
            num = 1;
        }
        counts.put(trimProcessName, num);
    }

    private final UsageStatsManager getUsageStatsManager() {
        return (UsageStatsManager) this.statsManagerLazy.getValue();
    }

    private final boolean isForegroundEvent(AppStateMonitor.AppStateEvent event) {
        return event != null && event.getType() == AppStateMonitor.AppStateEvent.AppStateType.MOVE_TO_FOREGROUND;
    }

    @Override
    @TargetApi(21)
    public AppStateMonitor getSnapshot(long j, long j2) {
        // Never returns null. A missing service, null events or an IllegalStateException all give
        // an iterator with no events.
        try {
            UsageStatsManager usageStatsManager = getUsageStatsManager();
            UsageEvents queryEvents = usageStatsManager != null ? usageStatsManager.queryEvents(j, j2) : null;
            return queryEvents != null ? new UsageEventIterator(queryEvents) : new EmptyEventIterator();
        } catch (IllegalStateException e2) {
            Logger.Log.error(e2, "Error Trying to get Events from UsageStatsManager", new Object[0]);
            return new EmptyEventIterator();
        }
    }

    /**
     * Drops the ":process" suffix: "com.app:remote" becomes "com.app". A name without ':' comes
     * back unchanged.
     */
    public final String trimProcessName(String originalPackageName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(originalPackageName, "originalPackageName");
        String str = TextUtils.split(originalPackageName, ":")[0];
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "TextUtils.split(originalPackageName, \":\")[0]");
        return str;
    }

    /**
     * isForeground is always false, so loops over this end at once. Callers must not ask it for an
     * event.
     */
    private final class EmptyEventIterator implements AppStateMonitor {
        @Override
        public AppStateMonitor.AppStateEvent getLastEvent() {
            throw new kotlin.NotImplementedError("Shouldn't be called if hasNextEvent returns false");
        }

        @Override
        public boolean isForeground() {
            return false;
        }
    }

    @TargetApi(21)
    static final class UsageEventData implements AppStateMonitor.AppStateEvent {
        private final String packageName;
        private final AppStateMonitor.AppStateEvent.AppStateType type;
        private final kotlin.Lazy timestampLazy;

        public UsageEventData(final UsageEvents.Event event) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "rawEvent");
            // Type and package name are read when the object is built.
            this.type = AppStateMonitor.AppStateEvent.AppStateType.Companion.fromCode(event.getEventType());
            this.packageName = event.getPackageName();
            this.timestampLazy = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0() {
                public final long getTimeStamp() {
                    return event.getTimeStamp();
                }

                @Override
                public Object invoke() {
                    return getTimeStamp();
                }
            });
        }

        private final long getTimestampValue() {
            return ((Number) this.timestampLazy.getValue()).longValue();
        }

        @Override
        public long getTimestamp() {
            return getTimestampValue();
        }

        @Override
        public String getPackageName() {
            return this.packageName;
        }

        @Override
        public AppStateMonitor.AppStateEvent.AppStateType getType() {
            return this.type;
        }
    }

    /**
     * A one-pass cursor over UsageEvents. isForeground means another event remains, and
     * getLastEvent consumes it.
     */
    private static final class UsageEventIterator implements AppStateMonitor {
        private final UsageEvents events;

        public UsageEventIterator(UsageEvents rawUsageEvents) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rawUsageEvents, "rawUsageEvents");
            this.events = rawUsageEvents;
        }

        @Override
        public boolean isForeground() {
            return this.events.hasNextEvent();
        }

        @Override
        public AppStateMonitor.AppStateEvent getLastEvent() {
            // Needs a fresh Event on every call. getNextEvent fills the object in place, and
            // UsageEventData keeps a reference to it for the timestamp.
            UsageEvents.Event event = new UsageEvents.Event();
            this.events.getNextEvent(event);
            return new UsageEventData(event);
        }
    }

    /**
     * Maps UsageStats onto TimeWindow. getCellId gives total foreground-service time, getStartDate
     * the last foreground-service use, and getSimId total visible time. These three are null below
     * Android Q.
     */
    private final class UsageStatsItem implements TimeWindow {
        private final UsageStats stats;

        public UsageStatsItem(UsageStats rawUsageStats) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rawUsageStats, "rawUsageStats");
            this.stats = rawUsageStats;
        }

        @Override
        public Long getCellId() {
            // getTotalTimeForegroundServiceUsed needs API 29.
            if (AndroidVersion.isAtLeastQ()) {
                return Long.valueOf(this.stats.getTotalTimeForegroundServiceUsed());
            }
            return null;
        }

        @Override
        public WeplanDate getStartDate() {
            if (AndroidVersion.isAtLeastQ()) {
                return new WeplanDate(Long.valueOf(this.stats.getLastTimeForegroundServiceUsed()));
            }
            return null;
        }

        @Override
        public long getDuration() {
            return this.stats.getTotalTimeInForeground();
        }

        @Override
        public WeplanDate getEndDate() {
            return new WeplanDate(Long.valueOf(this.stats.getLastTimeUsed()));
        }

        @Override
        public WeplanDate getDate() {
            return new WeplanDate(Long.valueOf(this.stats.getLastTimeStamp()));
        }

        @Override
        public Long getSimId() {
            if (AndroidVersion.isAtLeastQ()) {
                return Long.valueOf(this.stats.getTotalTimeVisible());
            }
            return null;
        }

        @Override
        public WeplanDate getUpdateDate() {
            return new WeplanDate(Long.valueOf(this.stats.getFirstTimeStamp()));
        }
    }

    /**
     * Keyed by package name in query order. If a package appears twice, only its last UsageStats
     * is kept. Gives an empty map when the manager or the result is null.
     */
    @Override
    public Map<String, TimeWindow> getStatsByInterval(IntervalType intervalType, long startTime, long endTime) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(intervalType, "intervalType");
        Map<String, TimeWindow> map;
        UsageStatsManager usageStatsManager = getUsageStatsManager();
        if (usageStatsManager != null) {
            Iterable<UsageStats> queryUsageStats = usageStatsManager.queryUsageStats(intervalType.getCode(), startTime, endTime);
            if (queryUsageStats != null) {
                int capacity = kotlin.ranges.RangesKt.coerceAtLeast(kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(queryUsageStats, 10)), 16);
                map = new LinkedHashMap<>(capacity);
                for (UsageStats usageStats : queryUsageStats) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(usageStats, "it");
                    String packageName = usageStats.getPackageName();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(packageName, "it.packageName");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(usageStats, "it");
                    map.put(packageName, new UsageStatsItem(usageStats));
                }
                return map;
            }
        }
        map = Collections.emptyMap();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(map, "Collections.emptyMap()");
        return map;
    }

    /**
     * Walks every event in the range and remembers the last foreground event.
     */
    @Override
    public Map<String, Integer> getCounts(long startTime, long endTime) {
        AppStateMonitor.AppStateEvent appStateEvent;
        Map<String, Integer> hashMap = new HashMap<>();
        AppStateMonitor snapshot = getSnapshot(startTime,endTime);
        AppStateMonitor.AppStateEvent appStateEvent2 = null;
        while (snapshot.isForeground()) {
            AppStateMonitor.AppStateEvent lastEvent = snapshot.getLastEvent();
            if (isForegroundEvent(lastEvent)) {
                countAppLaunch(hashMap, lastEvent, appStateEvent2);
                appStateEvent = lastEvent;
            } else {
                // Other event types keep the previous foreground event. So A, background, A counts
                // A only once.
                appStateEvent = appStateEvent2;
            }
            appStateEvent2 = appStateEvent;
        }
        return hashMap;
    }

    @Override
    public List<AppStateMonitor.AppStateEvent> getEntries(long startTime, long endTime) {
        return IntervalStatsSource.StatsCollector.collectAll(this, startTime, endTime);
    }
}
