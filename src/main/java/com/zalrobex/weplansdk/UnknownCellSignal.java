/*
 * Single shared signal value whose dBm, ASU and level getters all return Integer.MAX_VALUE.
 * getType defers to CellSignalStat's default implementation.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.sdk.stats.domain.cell.CellTypeStat;
import com.zalrobex.sdk.stats.domain.cell.signal.CellSignalStat;

final class UnknownCellSignal implements CellSignalStat {
    public static final UnknownCellSignal INSTANCE = new UnknownCellSignal();

    private UnknownCellSignal() {
    }

    @Override
    public int getDbm() {
        return Integer.MAX_VALUE;
    }

    @Override
    public int getAsuLevel() {
        return Integer.MAX_VALUE;
    }

    @Override
    public int getLevel() {
        return Integer.MAX_VALUE;
    }

    @Override
    public CellTypeStat getType() {
        return CellSignalStat.DefaultImpls.getType(this);
    }
}
