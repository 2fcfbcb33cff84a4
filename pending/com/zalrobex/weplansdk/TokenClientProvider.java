package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the interceptor of the Token service, cast to h.u.
 */
final class TokenClientProvider extends Lambda implements Function0<h.u> {
    final /* synthetic */ ServiceProvider $interceptorsProvider;

    TokenClientProvider(ServiceProvider serviceProvider) {
        super(0);
        this.$interceptorsProvider = serviceProvider;
    }

    @Override
    public final h.u invoke() {
        return (h.u) this.$interceptorsProvider.getService(ServiceType.Token).getInterceptor();
    }
}
