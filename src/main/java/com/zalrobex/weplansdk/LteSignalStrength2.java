/*
 * LTE signal reading with RSSI, RSRQ and RSRP. Its default methods report NetworkType.LTE and use
 * RSRP as the dBm value, through static helpers in Defaults.
 */
package com.zalrobex.weplansdk;

public interface LteSignalStrength2 extends CellSignal2 {

    int getRssi();

    int getRsrq();

    int getRsrp();

    @Override
    default NetworkType getNetworkType() {
        return Defaults.getDefaultType(this);
    }

    @Override
    default int getDbm() {
        // Unless overridden, getDbm equals getRsrp; for example, an RSRP of -95 gives -95.
        return Defaults.getRsrpValue(this);
    }

    public final class Defaults {

		public static NetworkType getDefaultType(LteSignalStrength2 signal) {
			return NetworkType.LTE;
		}

		public static int getRsrpValue(LteSignalStrength2 signal) {
			return signal.getRsrp();
		}

		public static Class<?> getDefaultClass(LteSignalStrength2 signal) {
            return CellSignalHelper.getNetworkClass(signal);
        }
    }
}
