package com.zalrobex.sdk.stats.domain.cell.signal;

import com.zalrobex.sdk.stats.domain.cell.CellTypeStat;

public interface CellLteSignalStat extends CellSignalStat {
    int getCqi();

    int getRsrp();

    int getRsrq();

    int getRssnr();

    int getSignalStrength();

    int getTimingAdvance();

    final class DefaultImpls {
        /**
         * Resolved by the shared instanceof chain, where LTE ranks below only NR.
         */
        public static CellTypeStat getType(CellLteSignalStat cellLteSignalStat) {
            return CellSignalStat.DefaultImpls.getType(cellLteSignalStat);
        }
    }
}
