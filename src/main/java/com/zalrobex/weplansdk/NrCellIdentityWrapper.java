/*
 * Adapts Android's CellIdentityNr to CellIdentityExtended. Channel, PCI, TAC and NCI come straight
 * from the platform object. MCC and MNC strings are parsed to ints, with -1 for absent or
 * unparseable values. Operator names are gated on AndroidVersion.canReadOperatorAlpha, and derived
 * values such as cell id, type and formatted id are computed by CellIdentityHelper from this
 * wrapper.
 */
package com.zalrobex.weplansdk;

import android.telephony.CellIdentityNr;

import kotlin.jvm.internal.Intrinsics;

public final class NrCellIdentityWrapper implements CellIdentityExtended {
    private final CellIdentityNr nrCellIdentity;

    public NrCellIdentityWrapper(CellIdentityNr cellIdentityNr) {
        Intrinsics.checkNotNullParameter(cellIdentityNr, "nrCellIdentity");
        this.nrCellIdentity = cellIdentityNr;
    }

    @Override
    public Class<?> getCellClass() {
        return CellIdentityExtended.CellIdentityHelper.getCellClass(this);
    }

    @Override
    public long getCellId() {
        // Computed by the helper, unlike getNci, which returns the platform value directly.
        return CellIdentityExtended.CellIdentityHelper.nciOf(this);
    }

    @Override
    public int getFrequencyChannel() {
        return this.nrCellIdentity.getNrarfcn();
    }

    @Override
    public int getMcc() {
        // A null string gives -1; otherwise "214" parses to 214 and "07" to 7, while a non-numeric
        // value is caught and turns into -1.
        String mccString = this.nrCellIdentity.getMccString();
        if (mccString == null) {
            return -1;
        }
        try {
            return Integer.parseInt(mccString);
        } catch (Exception unused) {
            return -1;
        }
    }

    @Override
    public int getMcc2() {
        return CellIdentityExtended.CellIdentityHelper.mccOf(this);
    }

    @Override
    public int getMnc() {
        // Same parsing as getMcc: null or non-numeric input becomes -1.
        String mncString = this.nrCellIdentity.getMncString();
        if (mncString == null) {
            return -1;
        }
        try {
            return Integer.parseInt(mncString);
        } catch (Exception unused) {
            return -1;
        }
    }

    @Override
    public int getMnc2() {
        return CellIdentityExtended.CellIdentityHelper.mncOf(this);
    }

    @Override
    public String getNonEncriptedCellId() {
        return CellIdentityExtended.CellIdentityHelper.formatId(this);
    }

    @Override
    public int getPci() {
        return this.nrCellIdentity.getPci();
    }

    @Override
    public String getPlmn() {
        String obj;
        // Returns an empty string, never null, when the version check fails or the platform gives
        // no long operator name.
        if (!AndroidVersion.canReadOperatorAlpha()) {
            return "";
        }
        CharSequence operatorAlphaLong = this.nrCellIdentity.getOperatorAlphaLong();
        return (operatorAlphaLong == null || (obj = operatorAlphaLong.toString()) == null) ? "" : obj;
    }

    @Override
    public int getTac() {
        return this.nrCellIdentity.getTac();
    }

    @Override
    public NetworkType getType() {
        return CellIdentityExtended.CellIdentityHelper.networkTypeOf(this);
    }

    @Override
    public long getNci() {
        return this.nrCellIdentity.getNci();
    }

    @Override
    public String getEncryptedCellId() {
        String obj;
        // Returns the short operator name from the platform object, or an empty string when the
        // version check fails or no name is available.
        if (!AndroidVersion.canReadOperatorAlpha()) {
            return "";
        }
        CharSequence operatorAlphaShort = this.nrCellIdentity.getOperatorAlphaShort();
        return (operatorAlphaShort == null || (obj = operatorAlphaShort.toString()) == null) ? "" : obj;
    }
}
