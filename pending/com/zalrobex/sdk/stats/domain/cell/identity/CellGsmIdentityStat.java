package com.zalrobex.sdk.stats.domain.cell.identity;

import com.zalrobex.sdk.stats.domain.cell.CellTypeStat;

import kotlin.text.StringsKt;

public interface CellGsmIdentityStat extends CellIdentityStat {
    int getArfcn();

    int getBsic();

    int getCid();

    int getLac();

    int getMcc();

    int getMnc();

    @Override
    String getNonEncriptedCellId();

    public static final class DefaultImpls {
        public static CellTypeStat getType(CellGsmIdentityStat cellGsmIdentityStat) {
            return CellIdentityStat.DefaultImpls.getType(cellGsmIdentityStat);
        }

        /**
         * Fields appear in MCC-MNC-LAC-CID order. Arfcn and bsic take no part, so cells that
         * differ only in those share an id.
         */
        public static String getNonEncriptedCellId(CellGsmIdentityStat cellGsmIdentityStat) {
            return StringsKt.padStart(String.valueOf(cellGsmIdentityStat.getMcc()), 3, '0') + '-' + StringsKt.padStart(String.valueOf(cellGsmIdentityStat.getMnc()), 2, '0') + '-' + StringsKt.padStart(String.valueOf(cellGsmIdentityStat.getLac()), 5, '0') + '-' + StringsKt.padStart(String.valueOf(cellGsmIdentityStat.getCid()), 5, '0');
        }
    }
}
