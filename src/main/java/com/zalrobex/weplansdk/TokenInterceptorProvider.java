/*
 * Zero-argument Kotlin function that builds a new RefreshTokenInterceptor from the captured
 * Context and client credentials on each invoke. InterceptorFactory holds it in a Lazy, so there
 * it runs at most once per factory.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TokenInterceptorProvider extends Lambda<RefreshTokenInterceptor> implements Function0<RefreshTokenInterceptor> {

    TokenInterceptorProvider(Context context, Identifiers clientCredentials) {
        super(0);
        this.context = context;
        this.clientCredentials = clientCredentials;
    }

    public final RefreshTokenInterceptor invoke() {
        return new RefreshTokenInterceptor(this.context, this.clientCredentials, null, null, null, 28, null);
    }

    final /* synthetic */ Context context;
    final /* synthetic */ Identifiers clientCredentials;
}
