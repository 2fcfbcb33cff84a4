package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class KpiControllerKt {
    /**
     * Rejects a null context, then returns the provider bound to that context.
     */
    public static final KpiSource2 getKpiController(Context context) {
        Intrinsics.checkNotNullParameter(context, "$this$getKpiControllerProvider");
        return ContextBoundProvider.INSTANCE.getProvider(context);
    }
}
