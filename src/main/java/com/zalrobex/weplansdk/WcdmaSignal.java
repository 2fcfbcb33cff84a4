/*
 * WCDMA cell signal whose default getNetworkType reports WCDMA through a helper.
 */
package com.zalrobex.weplansdk;

public interface WcdmaSignal extends CellSignal2 {

    public static final class WcdmaSignalHelper {
        public static NetworkType getNetworkType(WcdmaSignal wcdmaSignal) {
            return NetworkType.WCDMA;
        }

        public static Class<?> getSignalClass(WcdmaSignal wcdmaSignal) {
            // Defers to CellSignal2's shared helper instead of naming a WCDMA-specific class.
            return CellSignal2.CellSignalHelper.getNetworkClass(wcdmaSignal);
        }
    }

    @Override
    int getDbm();

    @Override
    default NetworkType getNetworkType() {
        return WcdmaSignalHelper.getNetworkType(this);
    }
}
