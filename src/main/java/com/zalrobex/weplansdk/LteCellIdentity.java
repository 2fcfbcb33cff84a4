/*
 * LTE cell identity that maps the generic CellInfo3 accessors onto LTE fields: the channel is the
 * EARFCN, the physical cell id is the PCI, and the type is always LTE. The default methods
 * delegate to LteCellHelper.
 */
package com.zalrobex.weplansdk;

public interface LteCellIdentity extends CellInfo3 {
    int getPci();
    int getEarfcn();

    @Override
    default Class<?> getCellIdentity2() {
        return LteCellHelper.getCellClass(this);
    }

    @Override
    default int getChannel() {
        return getEarfcn();
    }

    @Override
    default NetworkType getCellType() {
        return LteCellHelper.getType(this);
    }

    @Override
    default int getPhysicalCellId() {
        return getPci();
    }

    final class LteCellHelper {
        public static int readEarfcn(LteCellIdentity cellIdentity) {
            return cellIdentity.getEarfcn();
        }

        public static int readPci(LteCellIdentity cellIdentity) {
            return cellIdentity.getPci();
        }

        public static NetworkType getType(LteCellIdentity cellIdentity) {
            return NetworkType.LTE;
        }

        public static Class<?> getCellClass(LteCellIdentity cellIdentity) {
            return CellInfo3.CellInfoUtils.getDefaultType(cellIdentity);
        }
    }
}
