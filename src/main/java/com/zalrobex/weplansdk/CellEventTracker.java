/*
 * Keeps, per line plan id, a list of the distinct cells the cell detector reports, and gives the
 * size and the median stored count of the largest list. resetAndRegister clears the map and
 * subscribes the listener, reset unsubscribes it and clears, and clearEventsBefore prunes old
 * entries without unsubscribing. The listener is built lazily once, so the instance that was
 * registered is the one later unregistered. The map is shared with the listener and
 * ClearAndAddCellEvent, which write into it directly.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class CellEventTracker {

    final kotlin.jvm.functions.Function1<SdkSubscription, TelephonyRepository> eventToPlanMapper;
    private final EventSource<EventSource2<CellIdentityStat2>> cellEventDetector;
    /**
     * Written by the listener on each event; within one list the entries have distinct cell ids.
     */
    Map<Integer, List<CellEventEntry>> cellEventsByPlanId = new HashMap<>();
    private final kotlin.Lazy eventListener;

    public CellEventTracker(EventDetectorProvider eventDetectorProvider,
                            SdkDependencies repositoryProvider) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventDetectorProvider, "eventDetectorProvider");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(repositoryProvider, "repositoryProvider");
        eventToPlanMapper = new CellEventMapper(repositoryProvider);
        cellEventDetector = eventDetectorProvider.getCellDetector();
        // Lazy so that the listener, which needs this tracker, is created on first use rather than
        // during construction.
        eventListener = kotlin.LazyKt.lazy(new CellEventListenerFactory(CellEventTracker.this));
    }

    public final void reset() {
        cellEventDetector.unregisterListener(getEventListener());
        cellEventsByPlanId.clear();
    }

    public final void clearEventsBefore(WeplanDate sinceDate) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sinceDate, "sinceDate");
        removeEventsBefore(cellEventsByPlanId, sinceDate);
    }

    private final void removeEventsBefore(Map<Integer, ? extends List<CellEventEntry>> map, WeplanDate date) {
        for (List<CellEventEntry> eventList : map.values()) {
            // Drops entries dated before the cutoff; a list emptied this way stays in the map, so
            // later events for that plan append to it instead of creating a new list.
            eventList.removeIf(new DatedEventPredicate<>(date));
        }
    }

    public final void resetAndRegister() {
        cellEventsByPlanId.clear();
        cellEventDetector.registerListener(getEventListener());
    }

    private final NamedConsumer<EventSource2<CellIdentityStat2>> getEventListener() {
        return (NamedConsumer<EventSource2<CellIdentityStat2>>) eventListener.getValue();
    }

    public final int getCellCount() {
        // Zero when no plan has events, since the largest list is then empty.
        return getLargestEventList().size();
    }

    public final double getAverageCellSignal() {
        List<CellEventEntry> events = getLargestEventList();
        // The list size is only a capacity hint; e.g. stored counts 3, 9 and 5 give a median of 5.
        Collection<Integer> counts = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(events, 10));
        for (CellEventEntry event : events) {
            counts.add(event.getCount());
        }
        return org.nield.kotlinstatistics.NumberStatisticsKt.median(counts);
    }

    /**
     * Returns the event list of the plan with the most recorded events, or an empty list.
     */
    private final List<CellEventEntry> getLargestEventList() {
        Iterator<Map.Entry<Integer, List<CellEventEntry>>> iterator = cellEventsByPlanId.entrySet().iterator();
        Map.Entry<Integer, List<CellEventEntry>> maxEntry = null;
        if (iterator.hasNext()) {
            maxEntry = iterator.next();
            int maxSize = maxEntry.getValue().size();
            while (iterator.hasNext()) {
                Map.Entry<Integer, List<CellEventEntry>> entry = iterator.next();
                // The strict comparison keeps the first of several equal-sized lists, and HashMap
                // iteration order decides which that is; e.g. plans with sizes 2 and 4 yield the
                // size-4 list.
                int size = entry.getValue().size();
                if (maxSize < size) {
                    maxEntry = entry;
                    maxSize = size;
                }
            }
        }
        if (maxEntry != null && maxEntry.getValue() != null) {
            return maxEntry.getValue();
        }
        return kotlin.collections.CollectionsKt.emptyList();
    }

    /**
     * Pairs a recorded cell-identity event with the repository cell count read when it was
     * recorded.
     */
    static final class CellEventEntry {

        private final CellIdentityStat2 cellIdentity;
        private final int count;

        public CellEventEntry(CellIdentityStat2 cellIdentity, int count) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cellIdentity, "cellIdentity");
            this.cellIdentity = cellIdentity;
            this.count = count;
        }

        public final CellIdentityStat2 getCellIdentity() {
            return cellIdentity;
        }

        public final int getCount() {
            return count;
        }
    }

}
