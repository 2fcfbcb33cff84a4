/*
 * Maps WCDMA fields onto generic CellInfo3 fields: the UARFCN is the channel, the PSC is the
 * physical cell id, and the cell type is always WCDMA. The identity class comes from
 * CellInfoUtils' default.
 */
package com.zalrobex.weplansdk;

public interface WcdmaCell extends CellInfo3 {
    int getPsc();
    int getUarfcn();

    @Override
    default Class<?> getCellIdentity2() {
        return WcdmaCellDefaults.getCellClass(this);
    }

    @Override
    default int getChannel() {
        return getUarfcn();
    }

    @Override
    default NetworkType getCellType() {
        return WcdmaCellDefaults.getTechnology(this);
    }

    @Override
    default int getPhysicalCellId() {
        return getPsc();
    }

    final class WcdmaCellDefaults {

        /**
         * Uses the shared default from CellInfo3 with no WCDMA-specific choice.
         */
        public static Class<?> getCellClass(WcdmaCell wcdmaCell) {
            return CellInfo3.CellInfoUtils.getDefaultType(wcdmaCell);
        }

        public static NetworkType getTechnology(WcdmaCell wcdmaCell) {
            return NetworkType.WCDMA;
        }

        /**
         * The read helpers only forward to the getters, giving the same values as getChannel and
         * getPhysicalCellId.
         */
        public static int readUarfcn(WcdmaCell wcdmaCell) {
            return wcdmaCell.getUarfcn();
        }

        public static int readPsc(WcdmaCell wcdmaCell) {
            return wcdmaCell.getPsc();
        }
    }

}
