/*
 * Zero-argument function capturing a Context that builds a new NoWeplanAccountCheck on each
 * invoke; DataRepositoryProvider caches one behind a Lazy and returns it from getOctonarySource.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoWeplanAccountCheckFactory extends Lambda<NoWeplanAccountCheck> implements Function0<NoWeplanAccountCheck> {
    final Context $context;

    NoWeplanAccountCheckFactory(Context context) {
        super(0);
        this.$context = context;
    }

    @Override
    public final NoWeplanAccountCheck invoke() {
        return new NoWeplanAccountCheck(this.$context);
    }
}
