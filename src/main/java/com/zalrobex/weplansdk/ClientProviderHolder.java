/*
 * Caches one process-wide DualSimSlots, built as a LifecycleDataSourceProvider on the first
 * getProvider call. Every later call returns the cached object and only checks its context for
 * null.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

public final class ClientProviderHolder {
    public static final ClientProviderHolder INSTANCE = new ClientProviderHolder();
    private static DualSimSlots provider;

    private ClientProviderHolder() {
    }

    public final DualSimSlots getProvider(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        DualSimSlots dualSimSlots = provider;
        if (dualSimSlots == null) {
            // The application context is stored so that the static cache does not hold on to the
            // caller's own context.
            Context applicationContext = context.getApplicationContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
            dualSimSlots = new LifecycleDataSourceProvider(applicationContext);
            provider = dualSimSlots;
        }
        return dualSimSlots;
    }
}
