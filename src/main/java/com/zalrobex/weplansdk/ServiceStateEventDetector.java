/*
 * Adapts an SDK event source of CellSnapshot3 events to the stats detector interface.
 * getSdkDetector exposes the wrapped source, and parseEvent maps each event to a MultiSimEventStat
 * of ServiceStateStat via ServiceStateStatMapper.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.sdk.stats.domain.event.MultiSimEventStat;
import com.zalrobex.sdk.stats.domain.model.ServiceStateStat;
import com.zalrobex.sdk.stats.event.EventDetectorStat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceStateEventDetector extends EventDetectorBase<EventSource2<CellSnapshot3>, MultiSimEventStat<ServiceStateStat>> implements EventDetectorStat<MultiSimEventStat<ServiceStateStat>> {
    private final EventSource<EventSource2<CellSnapshot3>> eventDetector;

    public ServiceStateEventDetector(Context context, EventSource<EventSource2<CellSnapshot3>> eventSource) {
        super();
        // The context is checked but not stored; only the defaulting constructor uses it, to find
        // the network detector.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(eventSource, "eventDetector");
        this.eventDetector = eventSource;
    }

    // Kotlin default-arguments constructor: bit 2 of the mask selects the default event source.
    public ServiceStateEventDetector(Context context, EventSource eventSource, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // With i = 2 the passed eventSource is ignored and the context's network detector is used
        // instead; with i = 0 the given source is kept.
        this(context, (i & 2) != 0 ? EventDetectorProviderKt.getEventDetectorProvider(context).getNetworkDetector() : eventSource);
    }

    @Override
    public MultiSimEventStat<ServiceStateStat> parseEvent(EventSource2<CellSnapshot3> eventSource2) {
        Intrinsics.checkNotNullParameter(eventSource2, "sdkEvent");
        // Null events are rejected before mapping, and the mapper receives the whole event, not
        // only its payload.
        return ServiceStateStatMapper.toServiceStateStat(eventSource2);
    }

    @Override
    public EventSource<EventSource2<CellSnapshot3>> getSdkDetector() {
        return this.eventDetector;
    }
}
