package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Holds the context. Each invoke creates a new UserAgentInterceptor from it.
 */
final class UserAgentInterceptorProvider extends Lambda implements Function0<UserAgentInterceptor> {
    final Context $context;

    UserAgentInterceptorProvider(Context context) {
        super(0);
        this.$context = context;
    }

    @Override
    public final UserAgentInterceptor invoke() {
        return new UserAgentInterceptor(this.$context);
    }
}
