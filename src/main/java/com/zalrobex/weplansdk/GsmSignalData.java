/*
 * Signal readings for GSM cells, whose type is fixed to NetworkType.GSM by a default method backed
 * by static helpers in GsmSignalDefaults.
 */
package com.zalrobex.weplansdk;

public interface GsmSignalData extends SignalInfo {

    @Override
    default NetworkType getType() {
        return GsmSignalDefaults.getType(this);
    }

    int getBitErrorRate();

    int getRssi();

    int getSignalStrength();

    int getTimingAdvance();

    public final class GsmSignalDefaults {
        public static int getDbm(GsmSignalData $this) {
            return $this.getDbm();
        }

        public static Class<?> getDataClass(GsmSignalData $this) {
            // Resolved through the shared getRawType helper in SignalInfo.
            return SignalInfo.SignalInfoUtils.getRawType($this);
        }

        public static NetworkType getType(GsmSignalData $this) {
            return NetworkType.GSM;
        }
    }
}
