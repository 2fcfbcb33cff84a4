package com.zalrobex.sdk.stats.domain.cell.signal;

import com.zalrobex.sdk.stats.domain.cell.CellTypeStat;

public interface CellCdmaSignalStat extends CellSignalStat {
    int getCdmaDbm();

    int getCdmaEcio();

    int getCdmaLevel();

    int getEvdoDbm();

    int getEvdoEcio();

    int getEvdoLevel();

    int getEvdoSnr();

    final class DefaultImpls {
        /**
         * The CDMA type comes from the shared instanceof chain. An object that also implements the
         * NR, LTE, WCDMA or GSM interface gets that type instead.
         */
        public static CellTypeStat getType(CellCdmaSignalStat cellCdmaSignalStat) {
            return CellSignalStat.DefaultImpls.getType(cellCdmaSignalStat);
        }
    }
}
