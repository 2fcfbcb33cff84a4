/*
 * Zero-argument Kotlin function that builds a new WeplanApiProvider on each invoke.
 * InterceptorFactory holds it in a Lazy, so there it runs at most once.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LoggerInterceptorProvider2 extends Lambda<WeplanApiProvider> implements Function0<WeplanApiProvider> {
    public static final LoggerInterceptorProvider2 INSTANCE = new LoggerInterceptorProvider2();

    LoggerInterceptorProvider2() {
        super(0);
    }

    public final WeplanApiProvider invoke() {
        return new WeplanApiProvider();
    }
}
