package com.zalrobex.sdk.core.repository.server.datasource.api.response.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.zalrobex.weplansdk.CanSyncMobileData;

/**
 * Syncing over mobile data is allowed unless the response turns it off.
 */
public final class FirehoseResponse implements CanSyncMobileData {

    @SerializedName("mobileData")
    @Expose
    private boolean mobileData = true;

    @Override
    public boolean canSyncToFirehoseWithMobileData() {
        return mobileData;
    }
}
