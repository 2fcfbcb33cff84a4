/*
 * Builds the Retrofit client for the migration endpoint and is handed to a Kotlin lazy holder in
 * RefreshTokenInterceptor, so the client is created on first use only. The constructor keeps the
 * context for that later call. invoke wires a plain Gson converter, a user agent interceptor and a
 * provider's raw interceptor, then binds the API base URL.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import com.google.gson.GsonBuilder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import retrofit2.converter.gson.GsonConverterFactory;

final class ApiServiceFactory extends Lambda<RefreshTokenInterceptor.MigrationApi> implements Function0<RefreshTokenInterceptor.MigrationApi> {

    final Context context;

    ApiServiceFactory(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final RefreshTokenInterceptor.MigrationApi invoke() {
        GsonConverterFactory converterFactory = GsonConverterFactory.create(new GsonBuilder().create());
        ApiServiceBuilder<RefreshTokenInterceptor.MigrationApi> builder = new ApiServiceBuilder<>(converterFactory);
        Context context = this.context;
        return builder
            .addInterceptor(new UserAgentInterceptor(context))
            .addInterceptor(new WeplanApiProvider().getRaw())
            .bindService(RefreshTokenInterceptor.MigrationApi.class)
            .create(com.zalrobex.sdk.core.BuildConfig.API_URL);
    }
}
