/*
 * Deferred builder that asks ProviderFactory's companion for a PreferenceStore bound to the
 * captured Context; DataRepositoryProvider calls it once through a Lazy and feeds the result to
 * RemoteSettingsSyncPolicy.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PreferenceStoreFactory extends Lambda<PreferenceStore> implements Function0<PreferenceStore> {
    final Context $context;

    PreferenceStoreFactory(Context context) {
        super(0);
        this.$context = context;
    }

    @Override
    public final PreferenceStore invoke() {
        return ProviderFactory.Companion.createProvider(this.$context);
    }
}
