/*
 * WCDMA signal readings whose network type is fixed to WCDMA through the Companion, which ignores
 * the instance. The Companion also obtains the raw cell class through SignalInfoUtils.
 */
package com.zalrobex.weplansdk;

public interface WcdmaSignalStrength extends SignalInfo {

    @Override
    default NetworkType getType() {
        return Companion.getType(this);
    }

    int getBitErrorRate();
    int getEcNo();
    int getRscp();
    int getRssi();

    final class Companion {

        public static Class<?> getCellClass(WcdmaSignalStrength data) {
            return SignalInfo.SignalInfoUtils.getRawType(data);
        }

        public static NetworkType getType(WcdmaSignalStrength data) {
            return NetworkType.WCDMA;
        }
    }
}
