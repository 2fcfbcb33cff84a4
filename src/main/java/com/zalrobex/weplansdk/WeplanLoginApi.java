package com.zalrobex.weplansdk;

import com.zalrobex.sdk.core.repository.server.datasource.api.response.LoginResponse;
import com.zalrobex.sdk.core.repository.server.datasource.api.response.WifiProviderResponse;

import org.jetbrains.annotations.NotNull;

/**
 * Login, refresh and Wi-Fi provider calls. Each returns its response wrapped in a
 * CallbackRequest.
 */
public interface WeplanLoginApi extends KpiSyncSource {

    @NotNull
    CallbackRequest<LoginResponse> login(@NotNull SdkRequestInfo sdkRequestInfo);

    @NotNull
    CallbackRequest<LoginResponse> refreshLogin(@NotNull SdkRequestInfo sdkRequestInfo);

    @NotNull
    CallbackRequest<WifiProviderResponse> getWifiProviders(@NotNull String first, @NotNull String second);
}
