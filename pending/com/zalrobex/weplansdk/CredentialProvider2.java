package com.zalrobex.weplansdk;

import org.jetbrains.annotations.Nullable;

/**
 * Holds an optional credential: get may return null, and null may be set.
 */
public interface CredentialProvider2<API_CREDENTIAL extends ApiCredential> {

    @Nullable
    API_CREDENTIAL get();

    void setCredential(@Nullable ApiCredential apiCredential);
}
