/*
 * Kotlin zero-argument function that, on every invoke, builds a data manager for the context and
 * returns its config, or the empty identifiers singleton when the config is null.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ConfigProvider extends Lambda<Identifiers> implements Function0<Identifiers> {

    final Context context;

    ConfigProvider(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final Identifiers invoke() {
        Identifiers config = SdkRepositoryProvider3.Companion.createDataManager(context).getConfig();

        return (config == null) ? Identifiers.EmptyIdentifiers.INSTANCE : config;
    }

}
