package com.zalrobex.weplansdk;

import android.content.Context;

public final class SyncPolicyProviderKt {
    /**
     * Extension on Context that returns the SyncPolicyProvider held by the shared
     * RepositoryProvider instance.
     */
    public static final SyncPolicyProvider getSyncPolicyProvider(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "$this$getSyncPolicyProvider");
        return RepositoryProvider.instance.getOrCreateRepository(context);
    }
}
