/*
 * Adapts Android's CDMA cell identity to the SDK's CdmaCellIdentity interface, mostly passing
 * values straight through. Operator names are read only on Oreo and later and otherwise fall back
 * to an empty string. The network-code slot returns the CDMA system id, and the country-code slot
 * is fixed at -1. Cell class, network type and the string cell id come from the interface's shared
 * defaults, which work on these getters.
 */
package com.zalrobex.weplansdk;

import android.telephony.CellIdentityCdma;

import kotlin.jvm.internal.Intrinsics;

public final class CdmaCellIdentityWrapper implements CdmaCellIdentity {

    private final CellIdentityCdma cellIdentityCdma;

    public CdmaCellIdentityWrapper(final CellIdentityCdma cellIdentityCdma) {
        Intrinsics.checkNotNullParameter(cellIdentityCdma, "cellIdentityCdma");
        this.cellIdentityCdma = cellIdentityCdma;
    }

    public Class<?> getCellClass() {
        return CdmaCellIdentity.Defaults.getCellClass(this);
    }

    public String getPlmn() {
        // The operator name getters exist only from API 26, so older releases get an empty string,
        // as does a null name.
        if (AndroidVersion.isAtLeastOreo()) {
            CharSequence operatorAlphaLong = this.cellIdentityCdma.getOperatorAlphaLong();
            if (operatorAlphaLong != null) {
                String string = operatorAlphaLong.toString();
                if (string != null) {
                    return string;
                }
            }
        }
        return "";
    }

    public String getEncryptedCellId() {
        // Returns the short operator name, under the same version and null rules as getPlmn.
        if (AndroidVersion.isAtLeastOreo()) {
            CharSequence operatorAlphaShort = this.cellIdentityCdma.getOperatorAlphaShort();
            if (operatorAlphaShort != null) {
                String string = operatorAlphaShort.toString();
                if (string != null) {
                    return string;
                }
            }
        }
        return "";
    }

    public int getMcc2() {
        return -1;
    }

    public int getMnc2() {
        return getSystemId();
    }

    public int getBasestationId() {
        return this.cellIdentityCdma.getBasestationId();
    }

    public long getCellId() {
        // Widened from the int base station id, so a negative id stays negative as a long.
        return (long) this.cellIdentityCdma.getBasestationId();
    }

    public int getLatitude() {
        return this.cellIdentityCdma.getLatitude();
    }

    public int getLongitude() {
        return this.cellIdentityCdma.getLongitude();
    }

    public int getNetworkId() {
        return this.cellIdentityCdma.getNetworkId();
    }

    public String getNonEncriptedCellId() {
        return CdmaCellIdentity.Defaults.cellIdAsString(this);
    }

    public int getSystemId() {
        return this.cellIdentityCdma.getSystemId();
    }


    public NetworkType getType() {
        return CdmaCellIdentity.Defaults.getNetworkType(this);
    }

    /**
     * Delegates to the platform object, so log output matches the framework's own format; a null
     * from the platform fails the not-null check and throws.
     */
    public String toString() {
        String cellIdentityCdma2 = this.cellIdentityCdma.toString();
        Intrinsics.checkNotNullExpressionValue(cellIdentityCdma2, "cellIdentityCdma.toString()");
        return cellIdentityCdma2;
    }
}
