/*
 * Deferred lookup that fetches the repository for the captured Context and returns its SIM status
 * provider; DataRepositoryProvider caches it and hands it to WeplanAccountChecker.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SimStatusProviderFactory extends Lambda<SimStatusProvider> implements Function0<SimStatusProvider> {
    final Context $context;

    SimStatusProviderFactory(Context context) {
        super(0);
        this.$context = context;
    }

    @Override
    public final SimStatusProvider invoke() {
        return RepositoryProviderKt.getRepository(this.$context).getSimStatusProvider();
    }
}
