/*
 * Function0 that, when invoked, returns the settings repository from the context's repository
 * provider as a Switchable; LazyStatusChecker runs it once through a Kotlin lazy.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LazyStatusInitializer extends Lambda<Switchable> implements Function0<Switchable> {
    final Context $context;

    public final Switchable invoke() {
        return RepositoryProviderKt.getRepository(this.$context).getFirehoseSettingsRepository();
    }

    LazyStatusInitializer(Context context) {
        super(0);
        this.$context = context;
    }
}
