package com.zalrobex.weplansdk;

import kotlin.text.StringsKt;

public interface CellIdentityExtended extends CellIdentityWrapper {

    int getFrequencyChannel();

    long getNci();

    int getMcc();

    int getMnc();

    @Override
    default long getCellId() {
        return CellIdentityHelper.nciOf(this);
    }

    @Override
    default Class<?> getCellClass() {
        return CellIdentityHelper.getCellClass(this);
    }

    @Override
    default int getMcc2() {
        return CellIdentityHelper.mccOf(this);
    }

    @Override
    default int getMnc2() {
        return CellIdentityHelper.mncOf(this);
    }

    @Override
    default String getNonEncriptedCellId() {
        return CellIdentityHelper.formatId(this);
    }

    @Override
    default NetworkType getType() {
        return CellIdentityHelper.networkTypeOf(this);
    }

    int getPci();

    int getTac();

    final class CellIdentityHelper {
        public static int mccOf(CellIdentityExtended x) {
            return x.getMcc();
        }

        public static int mncOf(CellIdentityExtended x) {
            return x.getMnc();
        }

        public static long nciOf(CellIdentityExtended x) {
            return x.getNci();
        }

        /**
         * The mcc is padded to 3 digits and the mnc to 2. padStart never truncates. For example,
         * mcc 7, mnc 1 and cell id 12345 give "007-01-12345". Uses getCellId, not getNci.
         */
        public static String formatId(CellIdentityExtended x) {
            return StringsKt.padStart(String.valueOf(x.getMcc()), 3, '0') + "-" + StringsKt.padStart(String.valueOf(x.getMnc()), 2, '0') + "-" + x.getCellId();
        }

        public static Class<?> getCellClass(CellIdentityExtended x) {
            return CellIdentityWrapper.CellClassHelper.getCellClass(x);
        }

        /**
         * Always returns NR, whatever x holds.
         */
        public static NetworkType networkTypeOf(CellIdentityExtended x) {
            return NetworkType.NR;
        }
    }
}
