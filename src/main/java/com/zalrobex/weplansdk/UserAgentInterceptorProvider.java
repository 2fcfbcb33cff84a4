/*
 * Zero-argument Kotlin function that builds a new UserAgentInterceptor from the captured Context
 * on each invoke. InterceptorFactory holds it in a Lazy, so the interceptor is created on its
 * first request.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UserAgentInterceptorProvider extends Lambda<UserAgentInterceptor> implements Function0<UserAgentInterceptor> {

    UserAgentInterceptorProvider(Context context) {
        super(0);
        this.context = context;
    }

    public final UserAgentInterceptor invoke() {
        return new UserAgentInterceptor(this.context);
    }

    final /* synthetic */ Context context;
}
