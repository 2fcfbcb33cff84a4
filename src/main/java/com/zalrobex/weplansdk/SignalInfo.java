/*
 * Describes a signal reading and resolves its raw signal class from the reading's NetworkType.
 */
package com.zalrobex.weplansdk;

public interface SignalInfo {

    default Class<?> getRawType() {
        return SignalInfoUtils.getRawType(this);
    }

    int getAsuLevel();

    int getDbm();

    int getLevel();

    NetworkType getType();

    public static final class SignalInfoUtils {

        public static Class<?> getRawType(SignalInfo androidSignalData) {
            // The class comes from the network type's class set, so a reading of type UNKNOWN
            // resolves through the entry for NetworkType.UNKNOWN.
            return androidSignalData.getType().getClasses().getSignalClass();
        }
    }

    /**
     * Singleton placeholder in which asu, dBm and level all return Integer.MAX_VALUE and the type
     * is UNKNOWN, so callers get one fixed reading instead of null.
     */
    public static final class UnknownSignalInfo implements SignalInfo {
        public static final UnknownSignalInfo INSTANCE = new UnknownSignalInfo();

        private UnknownSignalInfo() {
        }

        @Override
        public Class<?> getRawType() {
            return SignalInfoUtils.getRawType(this);
        }

        @Override
        public int getAsuLevel() {
            return Integer.MAX_VALUE;
        }

        @Override
        public int getDbm() {
            return Integer.MAX_VALUE;
        }

        @Override
        public int getLevel() {
            return Integer.MAX_VALUE;
        }

        @Override
        public NetworkType getType() {
            return NetworkType.UNKNOWN;
        }
    }
}
