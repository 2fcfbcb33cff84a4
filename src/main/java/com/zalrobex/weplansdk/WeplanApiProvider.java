/*
 * A ParamsHolder that supplies the OkHttp interceptor built by ApiFactory, creating it on the
 * first getRaw and returning the cached instance afterwards.
 */
package com.zalrobex.weplansdk;

import kotlin.Lazy;
import kotlin.LazyKt;
import org.jetbrains.annotations.NotNull;

public final class WeplanApiProvider extends ParamsHolder<okhttp3.Interceptor> {

    /**
     * The field is per instance, not static, so each WeplanApiProvider builds its own interceptor.
     */
    private final Lazy apiLazy = LazyKt.lazy(ApiFactory.INSTANCE);

    private final okhttp3.Interceptor getCachedApi() {
        return (okhttp3.Interceptor) this.apiLazy.getValue();
    }

    @Override
    @NotNull
    public okhttp3.Interceptor getRaw() {
        return getCachedApi();
    }
}
