/*
 * Specializes CellInfo3 for GSM. The generic channel and physical cell id accessors map to the
 * ARFCN and BSIC, the cell type is always GSM, and the identity class comes from the shared
 * default in CellInfo3.CellInfoUtils.
 */
package com.zalrobex.weplansdk;

public interface GsmCell extends CellInfo3 {
    public static final class GsmCellDefaults {
        public static NetworkType getType(GsmCell gsmCell) {
            return NetworkType.GSM;
        }

        public static Class<?> getJavaClass(GsmCell gsmCell) {
            return CellInfo3.CellInfoUtils.getDefaultType(gsmCell);
        }

        /**
         * These two helpers only call back into the instance's own getters.
         */
        public static int getArfcn(GsmCell gsmCell) {
            return gsmCell.getArfcn();
        }

        public static int getBsic(GsmCell gsmCell) {
            return gsmCell.getBsic();
        }
    }

    int getArfcn();

    int getBsic();

    @Override
    default Class<?> getCellIdentity2() {
        return GsmCellDefaults.getJavaClass(this);
    }

    @Override
    default int getChannel() {
        return getArfcn();
    }

    @Override
    default NetworkType getCellType() {
        return GsmCellDefaults.getType(this);
    }

    @Override
    default int getPhysicalCellId() {
        return getBsic();
    }
}
