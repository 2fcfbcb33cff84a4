package com.zalrobex.weplansdk;

import kotlin.Lazy;
import kotlin.LazyKt;
import org.jetbrains.annotations.NotNull;

public final class WeplanApiProvider extends ParamsHolder<h.u> {

    /**
     * Created on the first getRaw call and then reused for as long as this provider lives.
     */
    private final Lazy apiLazy = LazyKt.lazy(ApiFactory.INSTANCE);

    private final h.u getCachedApi() {
        return (h.u) this.apiLazy.getValue();
    }

    @Override
    @NotNull
    public h.u getRaw() {
        return getCachedApi();
    }
}
