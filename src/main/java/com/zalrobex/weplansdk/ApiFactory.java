/*
 * Zero-argument Kotlin function that builds an OkHttp logging interceptor tagged "WeplanApi"
 * through LoggerInterceptorProvider; WeplanApiProvider hands INSTANCE to LazyKt.lazy.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.interceptor.LoggerInterceptorProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ApiFactory extends Lambda<okhttp3.Interceptor> implements Function0<okhttp3.Interceptor> {
    public static final ApiFactory INSTANCE = new ApiFactory();

    ApiFactory() {
        super(0);
    }

    @Override
    public final okhttp3.Interceptor invoke() {
        return LoggerInterceptorProvider.INSTANCE.create("WeplanApi", okhttp3.Interceptor.class);
    }
}
