/*
 * Describes a cell by identity class, channel, network type and physical cell id. UnknownCellInfo
 * is the shared placeholder whose type is UNKNOWN and whose numbers are -1, and CellInfoUtils
 * supplies the defaults it delegates to.
 */
package com.zalrobex.weplansdk;

public interface CellInfo3 {

    Class<?> getCellIdentity2();

    int getChannel();

    NetworkType getCellType();

    int getPhysicalCellId();

    public static final class UnknownCellInfo implements CellInfo3 {

        public static final UnknownCellInfo instance = new UnknownCellInfo();

        private UnknownCellInfo() {}

        @Override
        public Class<?> getCellIdentity2() {
            return CellInfoUtils.getDefaultType(this);
        }

        @Override
        public int getChannel() {
            return CellInfoUtils.getDefaultChannel(this);
        }

        @Override
        public NetworkType getCellType() {
            return NetworkType.UNKNOWN;
        }

        @Override
        public int getPhysicalCellId() {
            return -1;
        }
    }

    public static final class CellInfoUtils {

        public static Class<?> getDefaultType(CellInfo3 cellInfo) {
            // Derives the identity class from the cell's network type, so for UnknownCellInfo it
            // is whatever class the type of NetworkType.UNKNOWN reports.
            return cellInfo.getCellType().getType().getIdentityClass();
        }

        public static int getDefaultChannel(CellInfo3 cellInfo) {
            return -1;
        }
    }
}
