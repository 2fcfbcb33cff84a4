package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Creates a data manager on each invoke. It falls back to EmptyIdentifiers when there is no
 * config, so the result is never null.
 */
final class ConfigProvider extends Lambda<SdkClientConfig> implements Function0<SdkClientConfig> {

    final Context context;

    ConfigProvider(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final SdkClientConfig invoke() {
        SdkClientConfig config = SdkRepositoryProvider3.Companion.createDataManager(context).getConfig();

        return (config == null) ? SdkClientConfig.EmptyIdentifiers.INSTANCE : config;
    }

}
