/*
 * Adapts Android's CellIdentityLte to the CellIdentity3 interface, mostly by forwarding to the
 * wrapped object. Getters that need newer Android releases check AndroidVersion first, falling
 * back to an empty string or Integer.MAX_VALUE on older ones. Cell class, radio technology,
 * network type and the formatted cell id are computed by CellIdentity3.CellIdentityDefaults from
 * this wrapper's own getters.
 */
package com.zalrobex.weplansdk;

import android.telephony.CellIdentityLte;

public final class LteCellIdentityWrapper implements CellIdentity3 {
    /**
     * Never null after construction, because the constructor checks its argument.
     */
    private final CellIdentityLte cellIdentity;

    public LteCellIdentityWrapper(CellIdentityLte cellIdentityLte) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cellIdentityLte, "cellIdentityLte");
        this.cellIdentity = cellIdentityLte;
    }

    @Override
    public Class<?> getCellClass() {
        return CellIdentity3.CellIdentityDefaults.cellClassOf(this);
    }

    @Override
    public RadioTechnology getRadioTech() {
        return CellIdentity3.CellIdentityDefaults.radioTechOf(this);
    }

    @Override
    public String getPlmn() {
        // The operator long name is only read from Android P on. Before that, or when the platform
        // returns null, the result is the empty string.
        if (AndroidVersion.isAtLeastPie()) {
            CharSequence operatorAlphaLong = this.cellIdentity.getOperatorAlphaLong();
            String name = operatorAlphaLong != null ? operatorAlphaLong.toString() : null;
            if (name != null) {
                return name;
            }
        }
        return "";
    }

    @Override
    public String getEncryptedCellId() {
        if (AndroidVersion.isAtLeastPie()) {
            // Returns the operator short alpha name. It falls back to the empty string before
            // Android P or when the name is null.
            CharSequence operatorAlphaShort = this.cellIdentity.getOperatorAlphaShort();
            String name = operatorAlphaShort != null ? operatorAlphaShort.toString() : null;
            if (name != null) {
                return name;
            }
        }
        return "";
    }

    @Override
    public int getMcc2() {
        // getMcc2 and getMnc2 return exactly what getMcc and getMnc return.
        return getMcc();
    }

    @Override
    public int getMnc2() {
        return getMnc();
    }

    @Override
    public long getCellId() {
        // Widens the int CI to long without changing its value; for example, 12345 becomes 12345L.
        return (long) getCi();
    }

    @Override
    public int getCi() {
        return this.cellIdentity.getCi();
    }

    @Override
    public int getEarfcn() {
        // getEarfcn on the platform class exists from Android N on; older devices get
        // Integer.MAX_VALUE, the same fallback used by the other version-gated getters here.
        if (AndroidVersion.isAtLeastNougat()) {
            return this.cellIdentity.getEarfcn();
        }
        return Integer.MAX_VALUE;
    }

    @Override
    public int getMcc() {
        return this.cellIdentity.getMcc();
    }

    @Override
    public int getMnc() {
        return this.cellIdentity.getMnc();
    }

    @Override
    public String getNonEncriptedCellId() {
        return CellIdentity3.CellIdentityDefaults.formatCellId(this);
    }

    @Override
    public int getPci() {
        return this.cellIdentity.getPci();
    }

    @Override
    public int getTac() {
        return this.cellIdentity.getTac();
    }

    @Override
    public NetworkType getType() {
        return CellIdentity3.CellIdentityDefaults.cellTypeOf(this);
    }

    @Override
    public int getFrequencyBand() {
        if (AndroidVersion.isAtLeastPie()) {
            // Returns the platform's getBandwidth value, available from Android P on; earlier
            // releases get Integer.MAX_VALUE.
            return this.cellIdentity.getBandwidth();
        }
        return Integer.MAX_VALUE;
    }

    @Override
    public String toString() {
        String cellIdentityLte = this.cellIdentity.toString();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cellIdentityLte, "cellIdentityLte.toString()");
        return cellIdentityLte;
    }
}
