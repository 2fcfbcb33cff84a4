/*
 * Signal info for LTE readings. Its getType default always reports NetworkType.LTE through
 * Defaults, and implementers provide the numeric readings.
 */
package com.zalrobex.weplansdk;

public interface LteSignal extends SignalInfo {

    final class Defaults {
        /**
         * Gets the raw class from SignalInfoUtils rather than returning a fixed type.
         */
        public static Class<?> getBaseClass(LteSignal lteSignal) {
            return SignalInfo.SignalInfoUtils.getRawType(lteSignal);
        }

        public static NetworkType getTechnology(LteSignal lteSignal) {
            return NetworkType.LTE;
        }
    }

    @Override
    default NetworkType getType() {
        return Defaults.getTechnology(this);
    }

    int getCqi();

    int getRsrp();

    int getRsrq();

    int getRssi();

    int getRssnr();

    int getSignalStrength();

    int getTimingAdvance();
}
