package com.zalrobex.sdk.stats.domain.cell.identity;

import com.zalrobex.sdk.stats.domain.cell.CellTypeStat;
import com.zalrobex.sdk.stats.domain.cell.signal.CellSignalStat;

public interface CellNrSignalStat extends CellSignalStat {
    int getCsiRsrp();

    int getCsiRsrq();

    int getCsiSinr();

    int getSsRsrp();

    int getSsRsrq();

    int getSsSinr();

    public static final class DefaultImpls {
        /**
         * CellTypeStat.NR names this interface as its signal class, so it must stay a
         * CellSignalStat.
         */
        public static CellTypeStat getType(CellNrSignalStat cellNrSignalStat) {
            return CellSignalStat.DefaultImpls.getType(cellNrSignalStat);
        }
    }
}
