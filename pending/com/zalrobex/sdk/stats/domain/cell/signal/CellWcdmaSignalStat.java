package com.zalrobex.sdk.stats.domain.cell.signal;

import com.zalrobex.sdk.stats.domain.cell.CellTypeStat;

public interface CellWcdmaSignalStat extends CellSignalStat {
    int getBitErrorRate();

    int getEcNo();

    int getRscp();

    int getRssi();

    final class DefaultImpls {
        /**
         * Resolved by the shared instanceof chain, where WCDMA ranks below NR and LTE.
         */
        public static CellTypeStat getType(CellWcdmaSignalStat cellWcdmaSignalStat) {
            return CellSignalStat.DefaultImpls.getType(cellWcdmaSignalStat);
        }
    }
}
