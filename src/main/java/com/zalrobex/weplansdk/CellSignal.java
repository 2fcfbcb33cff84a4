/*
 * Fills in the shared signal accessors for a signal that reports RSSI: the network type defaults
 * to GSM and the dBm reading is simply the RSSI value, with the default bodies kept in Defaults.
 */
package com.zalrobex.weplansdk;

public interface CellSignal extends CellSignal2 {
    int getRssi();

    @Override
    default NetworkType getNetworkType() {
        return Defaults.getNetworkType(this);
    }

    @Override
    default int getDbm() {
        // No conversion is applied: an RSSI of -75 comes back from getDbm as -75.
        return Defaults.getRssiValue(this);
    }

    public static final class Defaults {
        public static NetworkType getNetworkType(CellSignal cellSignal) {
            return NetworkType.GSM;
        }

        public static int getRssiValue(CellSignal cellSignal) {
            return cellSignal.getRssi();
        }

        public static Class<?> getEntityClass(CellSignal cellSignal) {
            return CellSignal2.CellSignalHelper.getNetworkClass(cellSignal);
        }
    }
}
