package com.zalrobex.weplansdk;

import com.zalrobex.sdk.core.repository.server.datasource.api.response.LoginResponse;
import com.zalrobex.sdk.core.repository.server.datasource.api.response.WifiProviderResponse;

import org.jetbrains.annotations.NotNull;

/**
 * Login, refresh and Wi-Fi provider calls. Each returns its response wrapped in a
 * SubscriptionOutcome.
 */
public interface WeplanLoginApi extends KpiSyncSource {

    @NotNull
    SubscriptionOutcome<LoginResponse> login(@NotNull SdkRequestInfo sdkRequestInfo);

    @NotNull
    SubscriptionOutcome<LoginResponse> refreshLogin(@NotNull SdkRequestInfo sdkRequestInfo);

    @NotNull
    SubscriptionOutcome<WifiProviderResponse> getWifiProviders(@NotNull String first, @NotNull String second);
}
