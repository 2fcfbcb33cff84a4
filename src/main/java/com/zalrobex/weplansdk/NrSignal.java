package com.zalrobex.weplansdk;

/**
 * 5G NR signal strength: SS and CSI reference signal values. Int.MAX_VALUE marks a value the
 * device does not report.
 */
public interface NrSignal extends SignalInfo {

    final class Defaults {
        public static NetworkType getTechnology(NrSignal nrSignal) {
            return NetworkType.NR;
        }
    }

    @Override
    default NetworkType getType() {
        return Defaults.getTechnology(this);
    }

    int getCsiRsrp();

    int getCsiRsrq();

    int getCsiSinr();

    int getSsRsrp();

    int getSsRsrq();

    int getSsSinr();
}
