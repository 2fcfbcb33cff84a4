/*
 * Lazily supplies a TelephonyRepository: on invoke it gets the SDK dependencies for the stored
 * context and takes the repository from them.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.jvm.functions.Function0;

final class ManagerInitializer implements Function0<TelephonyRepository> {
    @Override
    public final TelephonyRepository invoke() {
        SdkDependencies dependencies = RepositoryProviderKt.getRepository(this.context);
        return SdkDependencies.SdkDependencyDefaults.getAccountFromSdk(dependencies);
    }

    /**
     * Kept so the lookup runs at invoke time, not at construction.
     */
    final Context context;
    ManagerInitializer(Context context) {
        this.context = context;
    }
}
