/*
 * Zero-argument function holding a Context that builds a new LazyStatusChecker on each invoke.
 * DataRepositoryProvider wraps it in a Lazy and exposes the result as its sync policy.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LazyStatusCheckerFactory extends Lambda<LazyStatusChecker> implements Function0<LazyStatusChecker> {
    final Context $context;

    LazyStatusCheckerFactory(Context context) {
        super(0);
        this.$context = context;
    }

    @Override
    public final LazyStatusChecker invoke() {
        return new LazyStatusChecker(this.$context);
    }
}
