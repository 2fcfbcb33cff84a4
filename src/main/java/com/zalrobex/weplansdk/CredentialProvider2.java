/*
 * Holds an optional credential of a JwtTokenProvider subtype. get may return null, and
 * setCredential accepts null.
 */
package com.zalrobex.weplansdk;

import org.jetbrains.annotations.Nullable;

public interface CredentialProvider2<API_CREDENTIAL extends JwtTokenProvider> {

    @Nullable
    API_CREDENTIAL get();

    void setCredential(@Nullable JwtTokenProvider apiCredential);
}
