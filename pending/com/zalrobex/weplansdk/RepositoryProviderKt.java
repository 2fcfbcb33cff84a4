package com.zalrobex.weplansdk;

import android.content.Context;

public final class RepositoryProviderKt {
    public RepositoryProviderKt() {
    }

    /**
     * Each call goes through the shared RepositoryProviderHolder instance for the given context.
     */
    public static final SdkDependencies getRepository(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "$this$getRepositoryProvider");
        return RepositoryProviderHolder.INSTANCE.getRepositoryProvider(context);
    }
}
