/*
 * Reads statistics over a time range given as two longs: a snapshot monitor, counts per string
 * key, a list of entries, and per-key time windows grouped by an IntervalType whose codes run from
 * 0 to 4.
 */
package com.zalrobex.weplansdk;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface IntervalStatsSource {

    @SuppressLint({"InlinedApi"})
    public enum IntervalType {
        INTERVAL_DAILY(0),
        INTERVAL_WEEKLY(1),
        INTERVAL_MONTH(2),
        INTERVAL_YEARLY(3),
        INTERVAL_BEST(4);

        private final int code;

        IntervalType(int i) {
            this.code = i;
        }

        public final int getCode() {
            return this.code;
        }
    }

    public static final class StatsCollector {
        public static List<AppStateMonitor.AppStateEvent> collectAll(IntervalStatsSource intervalStatsSource, long j, long j2) {
            List<AppStateMonitor.AppStateEvent> arrayList = new ArrayList<>();
            AppStateMonitor snapshot = intervalStatsSource.getSnapshot(j, j2);
            // Appends the monitor's last event on each pass for as long as isForeground reports
            // true, so the loop ends only once the monitor itself turns that flag off.
            while (snapshot.isForeground()) {
                arrayList.add(snapshot.getLastEvent());
            }
            return arrayList;
        }
    }

    AppStateMonitor getSnapshot(long j, long j2);

    Map<String, Integer> getCounts(long j, long j2);

    List<AppStateMonitor.AppStateEvent> getEntries(long j, long j2);

    Map<String, TimeWindow> getStatsByInterval(IntervalType intervalType, long j, long j2);
}
