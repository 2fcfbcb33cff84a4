/*
 * Deferred builder for a ClientCredentialsInterceptor. It captures the context and client
 * identifiers at construction and creates a new interceptor each time invoke runs; the Lazy in
 * AuthRemoteDataSource limits that to once.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ClientCredentialsInterceptorProvider extends Lambda<ClientCredentialsInterceptor> implements Function0<ClientCredentialsInterceptor> {
    final Context $context;
    final Identifiers $clientCredentials;

    ClientCredentialsInterceptorProvider(Context context, Identifiers identifiers) {
        super(0);
        this.$context = context;
        this.$clientCredentials = identifiers;
    }

    @Override
    public final ClientCredentialsInterceptor invoke() {
        return new ClientCredentialsInterceptor(this.$context, this.$clientCredentials);
    }
}
