/*
 * Contract for handlers of KPI data events that can also be switched and act as a sync source. The
 * nested helper resolves a KPI object to a KpiType and forwards the event to handleEvent.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public interface KpiDataEventHandler extends Switchable, KpiSyncSource {

    CallbackRequest<Object> handleEvent(SdkEventData<Object> sdkEventData, KpiType kpiType);

    @Override
    @NotNull
    CallbackRequest<Object> createSyncTask(@NotNull DeviceNetworkInfo<Object> kpiDataEvent, @NotNull AppUsageResolver<?, ?> kpi);
    

    public final static class KpiDataEventHelper {
        public static CallbackRequest<Object> handleKpiDataEvent(@NotNull KpiDataEventHandler $receiver, @NotNull DeviceNetworkInfo<Object> kpiDataEvent, @NotNull AppUsageResolver<?, ?> kpi) {
            Intrinsics.checkParameterIsNotNull(kpiDataEvent, "kpiDataEvent");
            Intrinsics.checkParameterIsNotNull(kpi, "kpi");
            // The KpiType comes from KpiType.resolver.fromKpi. handleEvent therefore receives only
            // the resolved type, not the resolver object.
            return $receiver.handleEvent(kpiDataEvent, KpiType.resolver.fromKpi(kpi));
        }
    }
}
