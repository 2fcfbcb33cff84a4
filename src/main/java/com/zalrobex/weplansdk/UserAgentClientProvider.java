/*
 * Function0 used as a Kotlin lazy initializer. It holds the ServiceProvider and asks it for the
 * UserAgent service only when invoked; both the UserApi and ServerApi clients in ServerRepository
 * use the result.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.weplansdk.ServiceProvider.ServiceType;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the interceptor of the UserAgent service, cast to okhttp3.Interceptor.
 */
final class UserAgentClientProvider extends Lambda<okhttp3.Interceptor> implements Function0<okhttp3.Interceptor> {
    final /* synthetic */ ServiceProvider $interceptorsProvider;

    UserAgentClientProvider(ServiceProvider serviceProvider) {
        super(0);
        this.$interceptorsProvider = serviceProvider;
    }

    @Override
    public final okhttp3.Interceptor invoke() {
        // A raw object of any other type makes this cast throw ClassCastException.
        return (okhttp3.Interceptor) this.$interceptorsProvider.getService(ServiceType.UserAgent).getRaw();
    }
}
