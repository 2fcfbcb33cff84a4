package com.zalrobex.sdk.stats.domain.cell.signal;

import com.zalrobex.sdk.stats.domain.cell.CellTypeStat;

public interface CellGsmSignalStat extends CellSignalStat {
    int getBitErrorRate();

    int getSignalStrength();

    int getTimingAdvance();

    final class DefaultImpls {
        /**
         * Resolved by the shared instanceof chain, where GSM ranks below NR, LTE and WCDMA.
         */
        public static CellTypeStat getType(CellGsmSignalStat cellGsmSignalStat) {
            return CellSignalStat.DefaultImpls.getType(cellGsmSignalStat);
        }
    }
}
