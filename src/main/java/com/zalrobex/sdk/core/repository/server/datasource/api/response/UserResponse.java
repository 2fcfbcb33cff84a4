/*
 * Carries the account id and app id from a user reply; when their keys are missing, Gson leaves
 * the id at 0 and the app id null.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class UserResponse {

    @SerializedName("idWeplanAccount")
    @Expose
    private int idWeplanAccount;

    @SerializedName("appId")
    @Expose
    private String appId;

    public final String getAppId() {
        return appId;
    }

    public final int getIdWeplanAccount() {
        return idWeplanAccount;
    }
}
