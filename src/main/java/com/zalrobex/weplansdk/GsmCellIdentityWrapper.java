/*
 * Adapts an Android CellIdentityGsm to the CellIdentity2 interface, reading most values straight
 * from the wrapped object. Values that Android offers only on newer releases are guarded by
 * AndroidVersion checks. On older releases they fall back to an empty string or Integer.MAX_VALUE.
 * Cell class, network type and the formatted cell id come from CellIdentity2's helper rather than
 * from the wrapped identity.
 */
package com.zalrobex.weplansdk;

import android.telephony.CellIdentityGsm;

public final class GsmCellIdentityWrapper implements CellIdentity2 {
    private final CellIdentityGsm cellIdentityGsm;

    public GsmCellIdentityWrapper(CellIdentityGsm cellIdentityGsm) {
        this.cellIdentityGsm = cellIdentityGsm;
    }

    @Override
    public Class<?> getCellClass() {
        return CellIdentity2.CellIdentityHelper.getDataClass(this);
    }

    @Override
    public NetworkType getType() {
        return CellIdentity2.CellIdentityHelper.getDefaultType(this);
    }

    @Override
    public String getPlmn() {
        // Operator names exist only from Pie onward; below Pie, or when the name is null, the
        // result is the empty string.
        if(AndroidVersion.isAtLeastPie()) {
            CharSequence operatorAlphaLong = this.cellIdentityGsm.getOperatorAlphaLong();
            if(operatorAlphaLong != null) {
                String operatorName = operatorAlphaLong.toString();
                if(operatorName != null) {
                    return operatorName;
                }
            }
        }

        return "";
    }

    @Override
    public String getEncryptedCellId() {
        // Uses the same Pie check and empty-string fallback as getPlmn, but reads the short
        // operator name.
        if(AndroidVersion.isAtLeastPie()) {
            CharSequence operatorAlphaShort = this.cellIdentityGsm.getOperatorAlphaShort();
            if(operatorAlphaShort != null) {
                String operatorName = operatorAlphaShort.toString();
                if(operatorName != null) {
                    return operatorName;
                }
            }
        }

        return "";
    }

    @Override
    public String getNonEncriptedCellId() {
        return CellIdentity2.CellIdentityHelper.formatCellId(this);
    }

    @Override
    public int getArfcn() {
        // Below Nougat the framework has no ARFCN or BSIC, so Integer.MAX_VALUE marks the value as
        // unavailable.
        return AndroidVersion.isAtLeastNougat()?this.cellIdentityGsm.getArfcn():Integer.MAX_VALUE;
    }

    @Override
    public int getBsic() {
        return AndroidVersion.isAtLeastNougat()?this.cellIdentityGsm.getBsic():Integer.MAX_VALUE;
    }

    @Override
    public int getCid() {
        return this.cellIdentityGsm.getCid();
    }

    @Override
    public long getCellId() {
        // Widens the int CID to long without changing its value, so the same special values carry
        // through.
        return (long)this.cellIdentityGsm.getCid();
    }

    @Override
    public int getLac() {
        return this.cellIdentityGsm.getLac();
    }

    @Override
    public int getMcc() {
        return this.cellIdentityGsm.getMcc();
    }

    /**
     * getMnc2 and getMcc2 return exactly what getMnc and getMcc return.
     */
    @Override
    public int getMnc2() {
        return this.getMnc();
    }

    @Override
    public int getMcc2() {
        return this.getMcc();
    }

    @Override
    public int getMnc() {
        return this.cellIdentityGsm.getMnc();
    }

    @Override
    public String toString() {
        return this.cellIdentityGsm.toString();
    }
}
