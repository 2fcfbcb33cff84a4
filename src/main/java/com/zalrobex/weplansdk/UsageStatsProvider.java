/*
 * Supplies an IntervalStatsSource. It returns the real UsageStatsDataSource when usage stats are
 * supported and the USAGE_STATS permission is granted, and otherwise an empty implementation with
 * no data. The real source is created on the first permitted call and then kept in a field, so
 * later calls skip the check. The empty chain runs from EmptyUsageStatsProvider through
 * EmptyUsageStatsInterval to EmptyUsageStatsApp, each a singleton.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.sdk.core.permissions.model.SdkPermission;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class UsageStatsProvider implements ValueProvider {

    private final Context context;
    /**
     * Null until a call finds the permission granted. After that it is kept for the life of this
     * object, and permission is not checked again.
     */
    private IntervalStatsSource usageStatsProvider;

    public UsageStatsProvider(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    private boolean hasUsageStatsPermission() {
        // Platform support is checked first, and the && stops there, so the permission is never
        // queried on unsupported versions.
        boolean z = AndroidVersion.isUsageStatsSupported() && PermissionChecker.INSTANCE.isPermissionGranted(this.context, SdkPermission.USAGE_STATS.INSTANCE);
        return z;
    }

    @Override
    public IntervalStatsSource get() {
        if (this.usageStatsProvider == null) {
            if (hasUsageStatsPermission()) {
                this.usageStatsProvider = new UsageStatsDataSource(this.context);
            } else {
                // Not cached, so the permission is checked again on the next call
                return EmptyUsageStatsProvider.INSTANCE;
            }
        }
        return this.usageStatsProvider;
    }

    /**
     * Answers every query with no data: empty maps, an interval that is never in the foreground,
     * and an event with no real app behind it.
     */
    private static final class EmptyUsageStatsProvider implements IntervalStatsSource {
        public static final EmptyUsageStatsProvider INSTANCE = new EmptyUsageStatsProvider();

        @Override
        public AppStateMonitor getSnapshot(long j, long j2) {
            // The same singleton is returned whatever the time range.
            return EmptyUsageStatsInterval.INSTANCE;
        }

        @Override
        public Map<String, TimeWindow> getStatsByInterval(IntervalStatsSource.IntervalType intervalType, long j, long j2) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(intervalType, "intervalType");
            Map<String, TimeWindow> emptyMap = Collections.emptyMap();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(emptyMap, "Collections.emptyMap()");
            return emptyMap;
        }

        @Override
        public Map<String, Integer> getCounts(long j, long j2) {
            Map<String, Integer> emptyMap = Collections.emptyMap();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(emptyMap, "Collections.emptyMap()");
            return emptyMap;
        }

        @Override
        public List<AppStateMonitor.AppStateEvent> getEntries(long j, long j2) {
            // Goes through the shared StatsCollector helper with this object rather than building
            // a list here.
            return IntervalStatsSource.StatsCollector.collectAll(this, j, j2);
        }
    }

    private static final class EmptyUsageStatsInterval implements AppStateMonitor {
        public static final EmptyUsageStatsInterval INSTANCE = new EmptyUsageStatsInterval();

        @Override
        public boolean isForeground() {
            // Never reports the foreground, and its last event is the fixed empty event below.
            return false;
        }

        @Override
        public AppStateMonitor.AppStateEvent getLastEvent() {
            return EmptyUsageStatsApp.INSTANCE;
        }
    }

    private static final class EmptyUsageStatsApp implements AppStateMonitor.AppStateEvent {
        public static final EmptyUsageStatsApp INSTANCE = new EmptyUsageStatsApp();

        @Override
        public long getTimestamp() {
            // A timestamp of 0 and the NONE type mark the fixed event, whose package name is a
            // constant string.
            return 0;
        }

        @Override
        public String getPackageName() {
            return "com.package.fake";
        }

        @Override
        public AppStateMonitor.AppStateEvent.AppStateType getType() {
            return AppStateMonitor.AppStateEvent.AppStateType.NONE;
        }
    }
}
