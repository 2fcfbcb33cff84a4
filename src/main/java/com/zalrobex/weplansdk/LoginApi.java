package com.zalrobex.weplansdk;

import com.zalrobex.sdk.core.repository.server.datasource.api.response.OldLoginResponse;

public interface LoginApi {
    /**
     * The result comes wrapped in a CallbackRequest, not as a bare login response.
     */
    CallbackRequest<OldLoginResponse> login(String username, String password);
}
