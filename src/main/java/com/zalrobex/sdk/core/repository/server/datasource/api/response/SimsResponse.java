/*
 * Turns one SIM slot entry of the server reply into an SdkSubscription. Only the slot index and
 * the two relation ids are read from JSON, and the other interface methods return fixed values.
 * The opt-in checks are handed to AccountExtraDataReadable's default implementations.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.zalrobex.user.domain.auth.model.AccountExtraDataReadable;
import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.utils.date.WeplanDateUtils;
import com.zalrobex.weplansdk.SdkSubscription;
import com.zalrobex.weplansdk.SimState;

public final class SimsResponse implements SdkSubscription {

    /**
     * The JSON "id" is the slot index, and both getSlot and getSlotIndex return it.
     */
    @SerializedName("id")
    @Expose
    private int slot;

    /**
     * Gson accepts either "rlp" or "rlpId" for this field, and rwd works the same way with
     * "rwdId". If both keys appear, the one read later in the JSON wins.
     */
    @Expose
    @SerializedName(alternate = {"rlpId"}, value = "rlp")
    private int rlp;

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

    // A slot of the login response carries only its index and relation ids; the SIM itself is
    // known from the phone, so the other fields are the empty values of an unknown SIM.

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public String getSubscriptionLabel() {
        return "";
    }

    @Override
    public SimState getSimState() {
        return SimState.Unknown;
    }

    @Override
    public int getSubscriptionId() {
        return -1;
    }

    @Override
    public int getTintColor() {
        return 0;
    }

    @Override
    public String getSimOperator() {
        return "";
    }

    @Override
    public String getSimSerial() {
        return "";
    }

    @Override
    public int getMcc() {
        return -1;
    }

    @Override
    public int getMnc() {
        return -1;
    }

    @Override
    public String getCountryIso() {
        return "";
    }

    @Override
    public String getCarrierName() {
        return "";
    }

    @Override
    public String getDisplayName() {
        return "";
    }

    /**
     * Builds a date through WeplanDateUtils.now on every call instead of storing one, so the value
     * is not fixed per object.
     */
    @Override
    public WeplanDate getCreationDate() {
        return WeplanDateUtils.Companion.now(true);
    }

    @Override
    public int getWeplanAccountId() {
        return 0;
    }

    /**
     * These three checks pass this object to AccountExtraDataReadable.DefaultImpls, so anything
     * they read from it comes from the getters here, for example getWeplanAccountId returning 0.
     */
    @Override
    public boolean isOptIn() {
        return AccountExtraDataReadable.DefaultImpls.isOptIn(this);
    }

    @Override
    public boolean isValid() {
        return AccountExtraDataReadable.DefaultImpls.isValid(this);
    }

    @Override
    public boolean isValidOptIn() {
        return AccountExtraDataReadable.DefaultImpls.isValidOptIn(this);
    }
}
