/*
 * Adapts an SDK EventSource to the stats EventDetectorStat interface. Subclasses supply the source
 * through getSdkDetector and convert each SDK event with parseEvent. Each stats listener gets one
 * NamedConsumer wrapper registered on the source, and listenerMap keeps that pairing so
 * removeListener can unregister the exact wrapper. getLatestStatus converts the source's last
 * timed status the same way, while isActive and refresh pass straight through.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.weplansdk.DataProvider.TimedStatus;

import com.zalrobex.sdk.stats.event.EventDetectorStat;
import com.zalrobex.sdk.stats.event.EventGetterStat;
import com.zalrobex.sdk.stats.event.EventListenerStat;
import com.zalrobex.utils.date.WeplanDate;
import java.util.HashMap;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class EventDetectorBase<SDK_EVENT, STATS_EVENT> implements EventDetectorStat<STATS_EVENT> {

    /**
     * Key is the caller's listener and value is the wrapper registered on the SDK source; a
     * listener appears at most once.
     */
    private final Map<EventListenerStat<STATS_EVENT>, NamedConsumer<SDK_EVENT>> listenerMap = new HashMap<>();

    public abstract STATS_EVENT parseEvent(SDK_EVENT event);

    public abstract EventSource<SDK_EVENT> getSdkDetector();


    @Override
    public EventListenerStat<STATS_EVENT> addListener(Function1<? super STATS_EVENT, Unit> onNewEvent) {
        Intrinsics.checkParameterIsNotNull(onNewEvent, "onNewEvent");
        return EventDetectorStat.DefaultImpls.addListener(this, onNewEvent);
    }

    @Override
    public void addListener(EventListenerStat<STATS_EVENT> listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");

        // A listener already in the map is ignored, so adding it twice does not deliver each event
        // twice.
        if (!listenerMap.containsKey(listener)) {
            NamedConsumer<SDK_EVENT> newListener = new NamedConsumer<SDK_EVENT>() {
                @Override
                public void accept(SDK_EVENT event) {
                    // parseEvent runs once per registered listener for every event, so an
                    // expensive parse is repeated for each listener.
                    listener.onNewEvent(parseEvent(event));
                }

                @Override
                public void accept(StatusResult error) {
                    // Errors from the source are dropped after the null check; stats listeners
                    // receive only parsed events.
                    Intrinsics.checkParameterIsNotNull(error, "error");
                }

                @Override
                public String getName() {
                    return NamedConsumer.DefaultImpls.getName(this);
                }

            };
            listenerMap.put(listener, newListener);
            // getSdkDetector is called again on every add, remove and clear, so it must return the
            // same source each time or a wrapper would be registered and unregistered on different
            // sources.
            getSdkDetector().registerListener(newListener);
        }
    }

    @Override
    public void clearListeners() {
        listenerMap.clear();
        getSdkDetector().clearListeners();
    }

    @Override
    public STATS_EVENT getCurrentData() {
        return EventDetectorStat.DefaultImpls.getCurrentData(this);
    }

    @Override
    public STATS_EVENT getData() {
        return EventDetectorStat.DefaultImpls.getData(this);
    }

    @Override
    public EventGetterStat.Status<STATS_EVENT> getLatestStatus() {
        TimedStatus<SDK_EVENT> latestStatus = getSdkDetector().getLatestStatus();
        // Null when the source has no status yet; otherwise the event is parsed now and keeps the
        // source's own detection date.
        EventStatus result = null;

        if (latestStatus != null) {
            result = new EventStatus(parseEvent(latestStatus.getStatus()), latestStatus.getDetectionDate());
        }

        return result;
    }

    /**
     * Declared as an inner class so it can use the enclosing type parameter STATS_EVENT.
     */
    final class EventStatus implements EventGetterStat.Status<STATS_EVENT> {

        private final STATS_EVENT event;
        private final WeplanDate detectionDate;

        @Override
        public STATS_EVENT getStatus() {
            return this.event;
        }

        @Override
        public WeplanDate getDetectionDate() {
            return this.detectionDate;
        }

        @Override
        public long getElapsedTimeInMillis() {
            return EventGetterStat.Status.DefaultImpls.getElapsedTimeInMillis(this);
        }

        public EventStatus(STATS_EVENT event, WeplanDate detectionDate) {
            this.event = event;
            this.detectionDate = detectionDate;
        }

    }

    @Override
    public boolean isActive() {
        return getSdkDetector().isActive();
    }

    @Override
    public void refresh() {
        getSdkDetector().refresh();
    }

    @Override
    public void removeListener(EventListenerStat<STATS_EVENT> listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        // Unknown listeners are ignored; a known listener's map entry is removed even if its
        // stored wrapper is null.
        if (listenerMap.containsKey(listener)) {
            NamedConsumer<SDK_EVENT> sdkListener = listenerMap.get(listener);
            if (sdkListener != null) {
                getSdkDetector().unregisterListener(sdkListener);
            }
            listenerMap.remove(listener);
        }
    }
}
