package com.zalrobex.sdk.stats.domain.cell.signal;

import com.zalrobex.sdk.stats.domain.cell.CellTypeStat;
import com.zalrobex.sdk.stats.domain.cell.identity.CellNrSignalStat;

public interface CellSignalStat {
    int getAsuLevel();

    int getDbm();

    int getLevel();

    CellTypeStat getType();

    final class DefaultImpls {
        public static CellTypeStat getType(CellSignalStat cellSignalStat) {
            // The order of checks decides the result when an object implements several signal
            // interfaces: NR, then LTE, WCDMA, GSM and CDMA. Anything else, including null, gives
            // UNKNOWN.
            if (cellSignalStat instanceof CellNrSignalStat) {
                return CellTypeStat.NR;
            }
            if (cellSignalStat instanceof CellLteSignalStat) {
                return CellTypeStat.LTE;
            }
            if (cellSignalStat instanceof CellWcdmaSignalStat) {
                return CellTypeStat.WCDMA;
            }
            if (cellSignalStat instanceof CellGsmSignalStat) {
                return CellTypeStat.GSM;
            }
            return cellSignalStat instanceof CellCdmaSignalStat ? CellTypeStat.CDMA : CellTypeStat.UNKNOWN;
        }
    }
}
