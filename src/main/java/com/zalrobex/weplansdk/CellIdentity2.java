/*
 * Adds GSM style identity fields to CellIdentityWrapper, and its helper formats them into one zero
 * padded id string.
 */
package com.zalrobex.weplansdk;

public interface CellIdentity2 extends CellIdentityWrapper {

    final class CellIdentityHelper {
        public static Class<?> getDataClass(CellIdentity2 cellIdentity2) {
            return CellIdentityWrapper.CellClassHelper.getCellClass(cellIdentity2);
        }

        /**
         * Each part is left padded with zeros and is not truncated. For example, mcc 214, mnc 7,
         * lac 1234 and cid 56 give 214-07-01234-00056, while a cid of 123456 stays six digits.
         */
        public static String formatCellId(CellIdentity2 cellIdentity2) {
            StringBuilder sb = new StringBuilder();
            sb.append(kotlin.text.StringsKt.padStart(String.valueOf(cellIdentity2.getMcc()), 3, '0'));
            sb.append('-');
            sb.append(kotlin.text.StringsKt.padStart(String.valueOf(cellIdentity2.getMnc()), 2, '0'));
            sb.append('-');
            sb.append(kotlin.text.StringsKt.padStart(String.valueOf(cellIdentity2.getLac()), 5, '0'));
            sb.append('-');
            sb.append(kotlin.text.StringsKt.padStart(String.valueOf(cellIdentity2.getCid()), 5, '0'));
            return sb.toString();
        }

        /**
         * Returns GSM for any identity without reading its fields.
         */
        public static NetworkType getDefaultType(CellIdentity2 cellIdentity2) {
            return NetworkType.GSM;
        }

        public static int mccOf(CellIdentity2 cellIdentity2) {
            return cellIdentity2.getMcc();
        }

        public static int mncOf(CellIdentity2 cellIdentity2) {
            return cellIdentity2.getMnc();
        }
    }

    int getArfcn();

    int getBsic();

    int getCid();

    int getLac();

    int getMcc();

    int getMnc();
}
