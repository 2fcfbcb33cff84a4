/*
 * Supplies a new zero-length response body each time invoke runs. The interceptor wraps the shared
 * INSTANCE in a lazy holder, so one body is built per interceptor.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyBodyFactory extends Lambda<RefreshTokenInterceptor.EmptyResponseBody> implements Function0<RefreshTokenInterceptor.EmptyResponseBody> {
    public static final EmptyBodyFactory INSTANCE = new EmptyBodyFactory();

    EmptyBodyFactory() {
        super(0);
    }

    @Override
    public final RefreshTokenInterceptor.EmptyResponseBody invoke() {
        return new RefreshTokenInterceptor.EmptyResponseBody();
    }
}
