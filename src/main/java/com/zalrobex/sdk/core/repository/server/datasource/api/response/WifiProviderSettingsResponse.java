/*
 * Holds the IP-provider settings of the server config as an IpProviderInfo; every field starts
 * from IpProviderInfo.Default, so missing keys keep those defaults.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.weplansdk.IpProviderInfo;

import java.util.List;

public final class WifiProviderSettingsResponse implements IpProviderInfo {

    @SerializedName("ssidInfoEnabled")
    @Expose
    private final boolean ssidInfoEnabled = IpProviderInfo.Default.INSTANCE.isSsidInfoEnabled();

    /**
     * The list object is returned as stored, whether it came from the default or from the payload.
     */
    @SerializedName("serviceList")
    @Expose
    private final List<String> serviceList = IpProviderInfo.Default.INSTANCE.getIpProviderUrlList();

    /**
     * The date is stored as epoch milliseconds to match a numeric JSON value, and
     * getRemoteDatabaseDate wraps it in a new WeplanDate on every call.
     */
    @SerializedName("databaseUpdateMillis")
    @Expose
    private final long databaseUpdateMillis = IpProviderInfo.Default.INSTANCE.getRemoteDatabaseDate().getMillis();

    @Override
    public List<String> getIpProviderUrlList() {
        return serviceList;
    }

    @Override
    public WeplanDate getRemoteDatabaseDate() {
        return new WeplanDate(databaseUpdateMillis);
    }

    @Override
    public boolean isSsidInfoEnabled() {
        return ssidInfoEnabled;
    }
}
