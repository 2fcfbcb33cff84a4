/*
 * Singleton factory that assembles a credential provider for a context from an API credential
 * store, credential preferences, an access-token DAO and a lazily invoked config source.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

public final class SdkAuthRepositoryFactory {

    public static final SdkAuthRepositoryFactory INSTANCE = new SdkAuthRepositoryFactory();

    private SdkAuthRepositoryFactory() {
    }

    public final CredentialProvider createProvider(Context context) {
        // Each call builds fresh instances of all four collaborators, so providers made by
        // separate calls share none of them.
        return new CredentialRepository(
                (CredentialProvider2) new ApiCredentialStore(context),
                (CredentialListener) new CredentialPreferences(context),
                (TokenHolder) new AccessTokenDao(context),
                new ConfigProvider(context));
    }
}
