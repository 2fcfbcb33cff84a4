/*
 * Hands out one process-wide KPI provider, created from the context passed on the first call.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class ContextBoundProvider {
    private static KpiSource2 cached = null;
    public static final ContextBoundProvider INSTANCE = new ContextBoundProvider();

    private ContextBoundProvider() {
    }

    public final KpiSource2 getProvider(Context context) {
        KpiSource2 kpiSource2;
        Intrinsics.checkNotNullParameter(context, "context");
        // Once cached, the same provider is returned for every later call, whatever context is
        // passed; the context only matters the first time.
        KpiSource2 kpiSource22 = cached;
        if (kpiSource22 == null) {
            kpiSource2 = null;
        } else {
            kpiSource2 = kpiSource22;
        }
        if (kpiSource2 == null) {
            KpiSource2 kpiProvider = new KpiProvider(context);
            cached = kpiProvider;
            return kpiProvider;
        }
        return kpiSource2;
    }
}
