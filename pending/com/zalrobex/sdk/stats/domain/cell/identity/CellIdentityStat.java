package com.zalrobex.sdk.stats.domain.cell.identity;

import com.zalrobex.sdk.stats.domain.cell.CellTypeStat;

public interface CellIdentityStat {
    long getCellId();

    String getNonEncriptedCellId();

    CellTypeStat getType();

    public static final class DefaultImpls {
        /**
         * The first interface matched wins, so an object implementing several gets the earliest in
         * NR, LTE, WCDMA, GSM, CDMA order.
         */
        public static CellTypeStat getType(CellIdentityStat cellIdentityStat) {
            if (cellIdentityStat instanceof CellNrIdentityStat) {
                return CellTypeStat.NR;
            }
            if (cellIdentityStat instanceof CellLteIdentityStat) {
                return CellTypeStat.LTE;
            }
            if (cellIdentityStat instanceof CellWcdmaIdentityStat) {
                return CellTypeStat.WCDMA;
            }
            if (cellIdentityStat instanceof CellGsmIdentityStat) {
                return CellTypeStat.GSM;
            }
            if (cellIdentityStat instanceof CellCdmaIdentityStat) {
                return CellTypeStat.CDMA;
            }
            return CellTypeStat.UNKNOWN;
        }
    }

    /**
     * This placeholder implements none of the typed interfaces, so getType gives UNKNOWN. Its id
     * is Integer.MAX_VALUE widened to long, which reads "2147483647".
     */
    public static final class FakeCellIdentity implements CellIdentityStat {
        public static final CellIdentityStat.FakeCellIdentity INSTANCE = new CellIdentityStat.FakeCellIdentity();

        private FakeCellIdentity() {
        }

        @Override
        public long getCellId() {
            return Integer.MAX_VALUE;
        }

        @Override
        public String getNonEncriptedCellId() {
            return String.valueOf(getCellId());
        }

        @Override
        public CellTypeStat getType() {
            return CellIdentityStat.DefaultImpls.getType(this);
        }
    }
}
