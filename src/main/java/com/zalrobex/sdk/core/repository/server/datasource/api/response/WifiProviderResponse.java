/*
 * Reads a server reply that reports whether an IP-range lookup succeeded and, if it did, the
 * matched range and its provider. The nested ProviderInfo mirrors the "ipRange" object, and the
 * outer getters expose it through ResultStatus with fallbacks for a missing range.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.zalrobex.weplansdk.ResultStatus;

public final class WifiProviderResponse implements ResultStatus {

    private static final class ProviderInfo {

        @SerializedName("id")
        @Expose
        private int idIpRange;

        @SerializedName("ispName")
        @Expose
        private final String ispName;

        @SerializedName("rangeEnd")
        @Expose
        private final String rangeEnd;

        @SerializedName("rangeStart")
        @Expose
        private final String rangeStart;

        // Assigned here rather than inline so the values read back are the deserialized ones, not inlined constants
        public ProviderInfo() {
            ispName = "";
            rangeStart = "";
            rangeEnd = "";
        }

        public final int getIdIpRange() {
            return idIpRange;
        }

        public final String getIspName() {
            return ispName;
        }

        public final String getRangeEnd() {
            return rangeEnd;
        }

        public final String getRangeStart() {
            return rangeStart;
        }
    }

    @SerializedName("error")
    @Expose
    private String error;

    @SerializedName("success")
    @Expose
    private boolean success;

    @SerializedName("ipRange")
    @Expose
    private ProviderInfo providerInfo;

    @Override
    public String getRangeStart() {
        String rangeStart;
        ProviderInfo providerInfo = this.providerInfo;
        // With no ipRange object, or a null rangeStart inside it, the result is an empty string,
        // so callers always get a non-null value; getRangeEnd follows the same rule.
        return (providerInfo == null || (rangeStart = providerInfo.getRangeStart()) == null) ? "" : rangeStart;
    }

    @Override
    public String getRangeEnd() {
        String rangeEnd;
        ProviderInfo providerInfo = this.providerInfo;
        return (providerInfo == null || (rangeEnd = providerInfo.getRangeEnd()) == null) ? "" : rangeEnd;
    }

    @Override
    public String getIspName() {
        // Unlike the range getters, this returns null when ipRange is absent, and a null ispName
        // is passed through unchanged.
        ProviderInfo providerInfo = this.providerInfo;
        if (providerInfo != null) {
            return providerInfo.getIspName();
        }
        return null;
    }

    @Override
    public int getRemoteId() {
        ProviderInfo providerInfo = this.providerInfo;
        // Falls back to 0 when ipRange is absent, which is also the value Gson leaves when the id
        // key is missing.
        return providerInfo != null ? providerInfo.getIdIpRange() : 0;
    }

    /**
     * Maps the error label through ResultReason.resolver, or returns null when the reply has no
     * error key.
     */
    public ResultStatus.ResultReason getError() {
        String error = this.error;
        if (error != null) {
            return ResultStatus.ResultReason.resolver.fromLabel(error);
        }
        return null;
    }

    @Override
    public boolean isSuccessful() {
        return this.success;
    }
}
