/*
 * NR signal readings whose defaults report NR as the network type and take dBm straight from RSRP.
 */
package com.zalrobex.weplansdk;

public interface NrSignalInfo extends CellSignal2 {

    int getRsrp();

    int getRsrq();

    int getSinr();

    @Override
    default int getDbm() {
        return DefaultImpls.getDbm(this);
    }

    @Override
    default NetworkType getNetworkType() {
        return DefaultImpls.getNetworkType(this);
    }

    final class DefaultImpls {
        public static NetworkType getNetworkType(NrSignalInfo signal) {
            return NetworkType.NR;
        }

        /**
         * For implementations using this helper, the dBm value just mirrors getRsrp().
         */
        public static int getDbm(NrSignalInfo signal) {
            return signal.getRsrp();
        }

        /**
         * Delegates to the shared CellSignal2 helper; nothing NR-specific is added here.
         */
        public static Class<?> getNetworkClass(NrSignalInfo signal) {
            return CellSignal2.CellSignalHelper.getNetworkClass(signal);
        }
    }

}
