package com.zalrobex.weplansdk;

import android.content.Context;

public final class SdkAuthRepositoryFactory {

    public static final SdkAuthRepositoryFactory INSTANCE = new SdkAuthRepositoryFactory();

    private SdkAuthRepositoryFactory() {
    }

    /**
     * Builds a new auth repository and new stores, each bound to the given context, on every call.
     * Nothing is cached.
     */
    public final SdkAuthRepository createProvider(Context context) {
        return new DefaultSdkAuthRepository(
                (ApiCredentialDataSource) new ApiCredentialStore(context),
                (AmazonCredentialDataSource) new AmazonCredentialStore(context),
                (AuthSettingsDataSource) new AuthSettingsStore(context),
                new ConfigProvider(context));
    }
}
