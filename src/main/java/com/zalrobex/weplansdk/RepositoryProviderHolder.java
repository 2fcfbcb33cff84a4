/*
 * Lazily creates one SdkDependenciesImpl and caches it in a static field. Later calls return the
 * cached instance whatever context they pass.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

public final class RepositoryProviderHolder {

    public static final RepositoryProviderHolder INSTANCE = new RepositoryProviderHolder();

    private RepositoryProviderHolder() {
    }

    private static SdkDependencies repositoryProvider;

    public final SdkDependencies getRepositoryProvider(Context context) {
        SdkDependencies sdkDependencies = repositoryProvider;
        if(sdkDependencies == null || sdkDependencies == null) {
            // Built from the application context, which outlives any single Activity a caller
            // might pass.
            Context applicationContext = context.getApplicationContext();
            SdkDependenciesImpl instance = new SdkDependenciesImpl(applicationContext);
            repositoryProvider = instance;
            sdkDependencies = instance;

        }
        return sdkDependencies;
    }
}
