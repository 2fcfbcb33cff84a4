/*
 * Singleton factory whose createSource returns a new PowerSaveChecker for the given context, typed
 * as StatsSource2.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

public final class ProviderFactory3 {
    public static final ProviderFactory3 INSTANCE = new ProviderFactory3();

    private ProviderFactory3() {
    }

    public final StatsSource2 createSource(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        return new PowerSaveChecker(context);
    }
}
