/*
 * Answers whether a feature is enabled by asking a Switchable that is fetched only on first use
 * and then reused.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class LazyStatusChecker implements FeatureToggle {
    private final Lazy<Switchable> lazyStatus;

    private final Switchable getStatus() {
        return this.lazyStatus.getValue();
    }

    @Override // com.zalrobex.weplansdk.FeatureToggle
    public boolean isEnabled() {
        return getStatus().isEnabled();
    }

    public LazyStatusChecker(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Construction does no repository work; the first isEnabled call runs the initializer, and
        // later calls reuse its result.
        this.lazyStatus = LazyKt.lazy(new LazyStatusInitializer(context));
    }
}
