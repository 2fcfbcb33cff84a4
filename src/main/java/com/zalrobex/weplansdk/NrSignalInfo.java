package com.zalrobex.weplansdk;

public interface NrSignalInfo extends CellSignal2 {

    int getTypeCode();

    int getCode();

    int getSignalLevel();

    @Override
    default NetworkType getNetworkType() {
        return DefaultImpls.getNetworkType(this);
    }

    final class DefaultImpls {
        /**
         * Always NR, whatever the signal holds.
         */
        public static NetworkType getNetworkType(NrSignalInfo signal) {
            return NetworkType.NR;
        }

        /**
         * For implementations using this helper, the type code just mirrors getCode().
         */
        public static int getTypeCode(NrSignalInfo signal) {
            return signal.getCode();
        }

        public static Class<?> getNetworkClass(NrSignalInfo signal) {
            return CellSignal2.CellSignalHelper.getNetworkClass(signal);
        }
    }

}
