/*
 * Adapts an Android CellIdentityWcdma to WcdmaCellIdentity2 and reads each value live from the
 * wrapped platform object. Calls added in later Android versions are guarded. The operator names
 * need Pie and uarfcn needs Nougat, and below those levels the code returns "" or
 * Integer.MAX_VALUE. Derived values such as the cell id string and the radio type come from
 * WcdmaCellIdentityDefaults.
 */
package com.zalrobex.weplansdk;

import android.telephony.CellIdentityWcdma;

public final class WcdmaCellIdentity implements WcdmaCellIdentity2 {

    private final CellIdentityWcdma cellIdentityWcdma;

    public WcdmaCellIdentity(CellIdentityWcdma cellIdentityWcdma) {
        this.cellIdentityWcdma = cellIdentityWcdma;
    }

    @Override
    public Class<?> getCellClass() {
        return CellIdentityWrapper.CellClassHelper.getCellClass(this);
    }

    @Override
    public String getPlmn() {
        CharSequence operatorAlphaLong;
        CharSequence charSequence = "";
        // Returns "" below Pie or when the platform gives no long name. The cast below holds
        // because only Strings are ever assigned.
        if (AndroidVersion.isAtLeastPie() && (operatorAlphaLong = cellIdentityWcdma.getOperatorAlphaLong()) != null) {
            String name = operatorAlphaLong.toString();
            if (name != null) {
                charSequence = name;
            }
        }
        return (String) charSequence;
    }

    @Override
    public String getEncryptedCellId() {
        CharSequence operatorAlphaShort;
        CharSequence charSequence = "";
        // Same rule for the short operator name. CellIdentitySerializer writes this value under
        // "operatorNameShort".
        if (AndroidVersion.isAtLeastPie() && (operatorAlphaShort = cellIdentityWcdma.getOperatorAlphaShort()) != null) {
            String name = operatorAlphaShort.toString();
            if (name != null) {
                charSequence = name;
            }
        }
        return (String) charSequence;
    }

    @Override
    public int getMcc2() {
        // Here the "2" variants just repeat getMcc and getMnc, whereas CellIdentityJson computes
        // them through WcdmaCellIdentityDefaults.
        return getMcc();
    }

    @Override
    public int getMnc2() {
        return getMnc();
    }

    @Override
    public long getCellId() {
        return (long) cellIdentityWcdma.getCid();
    }

    @Override
    public int getCid() {
        return cellIdentityWcdma.getCid();
    }

    @Override
    public int getLac() {
        return cellIdentityWcdma.getLac();
    }

    @Override
    public int getMcc() {
        return cellIdentityWcdma.getMcc();
    }

    @Override
    public int getMnc() {
        return cellIdentityWcdma.getMnc();
    }

    @Override
    public String getNonEncriptedCellId() {
        return WcdmaCellIdentityDefaults.INSTANCE.toCellIdString(this);
    }

    @Override
    public int getPsc() {
        return cellIdentityWcdma.getPsc();
    }

    @Override
    public NetworkType getType() {
        return WcdmaCellIdentityDefaults.INSTANCE.getRadioType(this);
    }

    @Override
    public int getUarfcn() {
        if (AndroidVersion.isAtLeastNougat()) {
            return cellIdentityWcdma.getUarfcn();
        }
        // Integer.MAX_VALUE follows the platform's convention for unavailable cell fields.
        // CellIdentityJson also uses it when the uarfcn key is missing.
        return Integer.MAX_VALUE;
    }

    @Override
    public String toString() {
        String description = cellIdentityWcdma.toString();
        return description;
    }
}
