package com.zalrobex.sdk.core.repository.server.datasource.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.zalrobex.weplansdk.SimInfo;

public final class SimsResponse implements SimInfo {

    @SerializedName("id")
    @Expose
    private int slot;

    /**
     * Gson reads either "rlp" or "rlpId" into this field and writes "rlp". A missing key leaves it
     * at 0.
     */
    @Expose
    @SerializedName(alternate = {"rlpId"}, value = "rlp")
    private int rlp;

    /**
     * Gson reads either "rwd" or "rwdId" and writes "rwd". A missing key leaves it at 0.
     */
    @Expose
    @SerializedName(alternate = {"rwdId"}, value = "rwd")
    private int rwd;

    @Override
    public int getRelationLinePlanId() {
        return rlp;
    }

    @Override
    public int getRelationWeplanDeviceId() {
        return rwd;
    }

    public final int getRlp() {
        return rlp;
    }

    public final int getRwd() {
        return rwd;
    }

    public final int getSlot() {
        return slot;
    }

    @Override
    public int getSlotIndex() {
        return slot;
    }
}
