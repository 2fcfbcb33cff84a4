/*
 * Deferred lookup of the alarm detector. Each invoke asks the context's event detector provider
 * for it, typed as an EventSource of ConnectionType2, and DataRepositoryProvider caches the result
 * in a Lazy.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EventSourceFactory extends Lambda<EventSource<ConnectionType2>> implements Function0<EventSource<ConnectionType2>> {
    final Context $context;

    EventSourceFactory(Context context) {
        super(0);
        this.$context = context;
    }

    @Override
    public final EventSource<ConnectionType2> invoke() {
        return EventDetectorProviderKt.getEventDetectorProvider(this.$context).getAlarmDetector();
    }
}
