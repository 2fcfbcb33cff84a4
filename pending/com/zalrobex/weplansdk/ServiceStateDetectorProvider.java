package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.sdk.stats.domain.event.MultiSimEventStat;
import com.zalrobex.sdk.stats.domain.model.ServiceStateStat;
import com.zalrobex.sdk.stats.event.EventDetectorStat;
import com.zalrobex.sdk.stats.event.SdkEventDetectorProvider;

import g.e_2;
import g.f_2;
import g.y.c.a;
import g.y.d.i_2;

/**
 * The constructor only keeps the context and a factory. The detector is built inside the factory
 * callback, not when this provider is constructed.
 */
public final class ServiceStateDetectorProvider implements SdkEventDetectorProvider {
    private final e_2 serviceStateDetector;

    public ServiceStateDetectorProvider(final Context context) {
        i_2.e(context, "context");
        this.serviceStateDetector = f_2.a(new a<ServiceStateEventDetector>() {
            @Override
            public final ServiceStateEventDetector invoke() {
                return new ServiceStateEventDetector(context, null, 2, null);
            }
        });
    }

    private final EventDetectorStat<MultiSimEventStat<ServiceStateStat>> resolveServiceStateDetector() {
        e_2 e = this.serviceStateDetector;
        return (EventDetectorStat<MultiSimEventStat<ServiceStateStat>>)e.getValue();
    }

    /**
     * Every call goes through resolveServiceStateDetector, which reads the value held for
     * serviceStateDetector.
     */
    @Override
    public EventDetectorStat<MultiSimEventStat<ServiceStateStat>> getServiceStateEventDetector() {
        return this.resolveServiceStateDetector();
    }
}
