/*
 * Supplies one service state event detector per provider instance, built from the given context on
 * first request and reused on every later call.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.sdk.stats.domain.event.MultiSimEventStat;
import com.zalrobex.sdk.stats.domain.model.ServiceStateStat;
import com.zalrobex.sdk.stats.event.EventDetectorStat;
import com.zalrobex.sdk.stats.event.SdkEventDetectorProvider;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceStateDetectorProvider implements SdkEventDetectorProvider {
    private final Lazy serviceStateDetector;

    public ServiceStateDetectorProvider(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Kotlin's lazy uses synchronized initialization by default, so concurrent first calls
        // still build a single detector.
        this.serviceStateDetector = LazyKt.lazy(new Function0<ServiceStateEventDetector>() {
            @Override
            public final ServiceStateEventDetector invoke() {
                return new ServiceStateEventDetector(context, null, 2, null);
            }
        });
    }

    private final EventDetectorStat<MultiSimEventStat<ServiceStateStat>> resolveServiceStateDetector() {
        Lazy e = this.serviceStateDetector;
        // Unchecked cast from the lazy value; ServiceStateEventDetector must implement this
        // EventDetectorStat type, or callers fail when they use the result.
        return (EventDetectorStat<MultiSimEventStat<ServiceStateStat>>)e.getValue();
    }

    @Override
    public EventDetectorStat<MultiSimEventStat<ServiceStateStat>> getServiceStateEventDetector() {
        return this.resolveServiceStateDetector();
    }
}
