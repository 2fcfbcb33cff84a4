package com.zalrobex.weplansdk;

import org.jetbrains.annotations.Nullable;

/**
 * The credentials the backend hands out at login: the API JWT and the Firehose (AWS) keys. Either
 * may be missing.
 */
public interface SdkAuth {
    @Nullable
    JwtTokenProvider getApiCredential();

    @Nullable
    StreamCredentials getAmazonCredential();
}
