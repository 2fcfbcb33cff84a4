/*
 * Holds per-SIM settings read from or written to JSON with Gson under the keys given by
 * SerializedName; the values are final and set only through the constructors.
 */
package com.zalrobex.weplansdk;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SimSettings {
    @Expose
    @SerializedName("enabled")
    private final boolean enabled;
    @Expose
    @SerializedName("mcc")
    private final int mcc;
    @Expose
    @SerializedName("mnc")
    private final int mnc;
    @Expose
    @SerializedName("countryIso")
    private final String countryIso;
    @Expose
    @SerializedName("carrier")
    private final String carrierName;
    /**
     * rlp and rwd are boxed Integers and may be null, unlike the other numeric fields.
     */
    @Expose
    @SerializedName("rlp")
    private final Integer rlp;
    @Expose
    @SerializedName("rwd")
    private final Integer rwd;
    @Expose
    @SerializedName("slot")
    private final int slot;

    /**
     * countryIso and carrierName must be non-null; the Integer arguments are not checked.
     */
    public SimSettings(boolean enabled, int mcc, int mnc, String countryIso, String carrierName, Integer rlp, Integer rwd, int slot) {
        Intrinsics.checkNotNullParameter(countryIso, "countryIso");
        Intrinsics.checkNotNullParameter(carrierName, "carrierName");
        this.enabled = enabled;
        this.mcc = mcc;
        this.mnc = mnc;
        this.countryIso = countryIso;
        this.carrierName = carrierName;
        this.rlp = rlp;
        this.rwd = rwd;
        this.slot = slot;
    }

    // Bit 0 of the mask selects the default value (true) for enabled
    public SimSettings(boolean enabled, int mcc, int mnc, String countryIso, String carrierName, Integer rlp, Integer rwd, int slot, int mask, DefaultConstructorMarker marker) {
        // Example: mask 1 forces enabled to true whatever was passed, while mask 0 or 2 keeps the
        // passed value, since only bit 0 is tested and the marker is ignored.
        this((1 & mask) != 0 ? true : enabled, mcc, mnc, countryIso, carrierName, rlp, rwd, slot);
    }
}
