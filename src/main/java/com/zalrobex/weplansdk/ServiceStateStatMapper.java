/*
 * Wraps an event source of CellSnapshot3 items in a SimEventStatList, which is exposed as a
 * multi-SIM ServiceStateStat.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.sdk.stats.domain.event.MultiSimEventStat;
import com.zalrobex.sdk.stats.domain.model.ServiceStateStat;

public final class ServiceStateStatMapper {
    public static final MultiSimEventStat<ServiceStateStat> toServiceStateStat(EventSource2<CellSnapshot3> eventSource) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSource, "$this$toStat");
        return new SimEventStatList(eventSource);
    }
}
