package com.zalrobex.sdk.stats.domain.cell.identity;

import com.zalrobex.sdk.stats.domain.cell.CellTypeStat;

import kotlin.text.StringsKt;

public interface CellNrIdentityStat extends CellIdentityStat {
    @Override
    long getCellId();

    int getMcc();

    int getMnc();

    long getNci();

    @Override
    String getNonEncriptedCellId();

    int getNrarfcn();

    int getPci();

    int getTac();

    public static final class DefaultImpls {
        public static CellTypeStat getType(CellNrIdentityStat cellNrIdentityStat) {
            return CellIdentityStat.DefaultImpls.getType(cellNrIdentityStat);
        }

        /**
         * MCC and MNC are formatted as in GSM, but the tail is getCellId() as plain decimal, which
         * the default below takes from getNci.
         */
        public static String getNonEncriptedCellId(CellNrIdentityStat cellNrIdentityStat) {
            return StringsKt.padStart(String.valueOf(cellNrIdentityStat.getMcc()), 3, '0') + '-' + StringsKt.padStart(String.valueOf(cellNrIdentityStat.getMnc()), 2, '0') + '-' + cellNrIdentityStat.getCellId();
        }

        /**
         * NR uses the NCI as its cell id.
         */
        public static long getCellId(CellNrIdentityStat cellNrIdentityStat) {
            return cellNrIdentityStat.getNci();
        }
    }
}
